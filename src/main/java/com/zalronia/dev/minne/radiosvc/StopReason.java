package com.zalronia.dev.minne.radiosvc;

/**
 * Enumeration for reason stopping playback.
 */
public enum StopReason {
    // by user via notification
    NOTIFICATION(1),
    // by err while playing
    ERROR(2),
    // by streaming completion
    COMPLETION(3),
    // by loss of auidio focus
    AUDIO_LOST(4),
    // because of audio output changed - ex. head ptones unplugged
    AUDIO_NOISY(5);
    /**
     * Codes travel to MainActivity as an int intent extra, so they must stay stable and match
     * fromCode.
     */
    final private int code;

    StopReason(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static StopReason fromCode(int code) {
        StopReason stopReason;
        switch (code) {
            case 1:
                stopReason = NOTIFICATION;
                break;
            case 2:
                stopReason = ERROR;
                break;
            case 3:
                stopReason = COMPLETION;
                break;
            case 4:
                stopReason = AUDIO_LOST;
                break;
            case 5:
                stopReason = AUDIO_NOISY;
                break;
            // Any unknown code, for example 0 or 9, falls back to COMPLETION rather than failing.
            default:
                stopReason = COMPLETION;
        }
        return stopReason;
    }
}

package com.zalronia.dev.minne.player;

import android.view.View;

/**
 * OnClickListener for the play button
 * Delegates to the host fragment
 */
class PlayClickListener implements View.OnClickListener {

    /**
     * Holds the fragment for as long as the button keeps this listener.
     */
    final PlayerFragment fragment;

    PlayClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onPlayClicked(view);
    }
}

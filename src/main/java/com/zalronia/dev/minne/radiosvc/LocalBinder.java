package com.zalronia.dev.minne.radiosvc;

import android.os.Binder;

/**
 * <code>LocalBinder</code> constructed with and object of a type of {@link RadioControl} that is bound to.
 */
public class LocalBinder extends Binder {

    //The service that binds to
    final RadioService service;

    /**
     * Creates <code>LocalBinder</code> constructed with and object of a type of {@link RadioControl} that is bound to.
     *
     * @param service The service that binds to.
     */
    public LocalBinder(RadioService service) {
        this.service = service;
    }

    /**
     * Returns object of a type {@link RadioControl}
     *
     * @return object of a type {@link RadioControl}
     */
    public RadioControl getService() {
        // Same-process clients cast the IBinder from onBind to LocalBinder and call this; the
        // service is exposed only through RadioControl.
        return service;
    }
}

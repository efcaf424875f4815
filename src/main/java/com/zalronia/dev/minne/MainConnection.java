package com.zalronia.dev.minne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalronia.dev.minne.model.Station;
import com.zalronia.dev.minne.radiosvc.LocalBinder;

/**
 * Passes the binding result into MainActivity's fields. This is the only place where bound becomes
 * true.
 */
class MainConnection implements ServiceConnection {

	final MainActivity activity;
	
	MainConnection(MainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName className,
			IBinder service) {
		LocalBinder binder=(LocalBinder)service;
		activity.radioService=binder.getService();
		activity.bound=true;
		
		Station svcSt=activity.radioService.getCurrentStation();
		if (svcSt != null) {
			// The service's station is adopted when it is listed, or when the current one is: a
			// station that an updated list dropped stays current while the service plays it.
			if (activity. stations.contains(svcSt) || activity. stations.contains(activity. currentStation)) 
				activity. currentStation=svcSt;
				
			// The player UI is updated only once the fragment reports it is ready.
			if (activity. player.isReady()) {
				activity. player.showStation(svcSt, activity.favorites.contains(svcSt));
				
				if (activity.radioService.isPlaying()) {
					activity.player.showPlaying();
				} else {
					activity.player.showStopped();
				}
			}
		} else {
			if (activity.player.isReady())
				activity.player.showStopped();
		}
	}

	/**
	 * Android calls this only when the connection is lost unexpectedly, not on unbind. The flag is
	 * cleared and a rebind is requested.
	 */
	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		activity.bound=false;
		activity.bindRadioService();
	}


}

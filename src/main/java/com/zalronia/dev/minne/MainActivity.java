package com.zalronia.dev.minne;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.zalronia.dev.minne.player.PlayerFragment;
import com.zalronia.dev.minne.player.PlayerHost;
import com.zalronia.dev.minne.radio.FavoritesFragment;
import com.zalronia.dev.minne.radio.HistoryFragment;
import com.zalronia.dev.minne.radio.RadioCategory;
import com.zalronia.dev.minne.radio.RadioHost;
import com.zalronia.dev.minne.radio.RadioPagerAdapter;
import com.zalronia.dev.minne.radio.StationsFragment;
import com.zalronia.dev.minne.model.DefaultStationSource;
import com.zalronia.dev.minne.model.Station;
import com.zalronia.dev.minne.model.StationLoadTask;
import com.zalronia.dev.minne.model.StationRepository;
import com.zalronia.dev.minne.model.StationStorage;
import com.zalronia.dev.minne.radiosvc.RadioControl;
import com.zalronia.dev.minne.radiosvc.RadioService;
import com.zalronia.dev.minne.radiosvc.StopReason;
import com.zalronia.dev.minne.util.FontLoader;
import com.zalronia.dev.minne.util.NetworkUtils;
import com.zalronia.dev.minne.util.TypefaceSpan;
import com.google.android.gms.c.i;
import com.google.android.gms.c.j;
import com.google.android.gms.c.u;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

/**
 * The SIngle Activity as a hub of the App 
 * Launched visually by a user
 * Starts and stops radio service
 *
 */
public class MainActivity extends AppCompatActivity implements PlayerHost, RadioHost {
	
	/* Tags for each fragment in the UI*/
	private static final String TAG_PLAYER = "com.zalronia.dev.minne.frplayer";
	/**
	 * These tags are the bundle keys written in onSaveInstanceState and read back in onCreate.
	 * Both sides must use the same values.
	 */
	private static final String TAG_STATIONS = "com.zalronia.dev.minne.frstations";
	private static final String TAG_FAVORITES = "com.zalronia.dev.minne.frfavorites";
	private static final String TAG_HISTORY = "com.zalronia.dev.minne.frhistory";
	
	public static final String STOP_ACTION = "com.zalronia.dev.minne.mainactivity.stop";
	public static final String STOP_REASON_EXTRA = "com.zalronia.dev.minne.mainactivity.stop.reason";
	public static final String OPEN_ACTION = "com.zalronia.dev.minne.mainactivity.open";
	
	/**
	 * Storage keys for the persisted lists. Changing one leaves earlier saved data unread.
	 */
	public static final String KEY_STATIONS="dat001";
	public static final String KEY_FAVORITES="dat002";
	public static final String KEY_HISTORY="dat003";
	
	/**
	 * Locales whose language contains "zh" use the second URL, both here and for the default list.
	 */
	private static final String URL_STATIONS="http://stations.example/minne/stations/jsonStations";
	private static final String URL_STATIONS_ZH="http://stations.example/minne/stations/jsonStationszh";
	
	/* Radio service, playing in the background */
	RadioControl radioService;
	
	private Intent serviceIntent;
	
	/* START UI */
	//Fragment for current station, play control, volume level and mute
	PlayerFragment player;
	
	//Fragment for all available stations
	private StationsFragment stationsFragment;
	
	//Fragment for favorite stations
	private FavoritesFragment favoritesFragment;
	
	//Fragment for recently played stations
	private HistoryFragment historyFragment;
	/* END UI */
	
	/* START DATA */
	//All available stations; from iternal storage, web or default list
	List<Station> stations;
	
	//Favorites list
	List<Station> favorites;
	
	private List<Station> history;
	
	//Current station. Right now playing
	Station currentStation;
	
	StationRepository listCache;
	/* END DATA */
	boolean bound=false;
	
	private ServiceConnection connection=new MainConnection(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Apply font to the action bar title
		String str=getString(R.string.app_name);
		SpannableString s = new SpannableString(str);
		s.setSpan(new TypefaceSpan(FontLoader.getTexGyreChorus(this)), 0, str.length(), 
		    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(s);
		
		//Read stations lists, favotites and history
		this.stations=StationStorage.loadStations(this,KEY_STATIONS);
		// If nothing is stored, a built-in list chosen by language is used.
		if (this.stations.isEmpty()) {
			DefaultStationSource sProvider=
					(Locale.getDefault().getLanguage().contains("zh"))?new DefaultStationSource(true):new DefaultStationSource(false);
					
			this.stations=sProvider.fetch(null);
		}
		listCache=new StationRepository(this, stations);
		this.favorites=listCache.loadStations(KEY_FAVORITES);
		this.history=listCache.readStations(KEY_HISTORY);
		
		// The first station is the default current station. It stays null for an empty list, and
		// play() then does nothing.
		if (this.stations.size()>=1) {
			this.currentStation=this.stations.get(0);
		}
		
		//Restore persisted fragments or create new ones
		if (savedInstanceState == null) {
			player=PlayerFragment.newInstance();
		} else {
			player=(PlayerFragment) this.getSupportFragmentManager()
					.findFragmentByTag(MainActivity.TAG_PLAYER);
			if (player == null) {
				player= PlayerFragment.newInstance();
			}
		}
		
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.mainv_playerContainer, player, MainActivity.TAG_PLAYER).commit();
		}
		
		// On recreation the list fragments come back from the saved bundle under the keys written
		// in onSaveInstanceState. A new one is created if a lookup fails.
		if (savedInstanceState == null) {
			stationsFragment=new StationsFragment();
			historyFragment=new HistoryFragment();
			favoritesFragment=new FavoritesFragment();
		} else {
			stationsFragment=(StationsFragment) getSupportFragmentManager().getFragment(savedInstanceState,
					MainActivity.TAG_STATIONS);
			if (stationsFragment == null) stationsFragment=new StationsFragment();
			favoritesFragment=(FavoritesFragment) getSupportFragmentManager().getFragment(savedInstanceState,
					MainActivity.TAG_FAVORITES);
			if(favoritesFragment==null) favoritesFragment=new FavoritesFragment();
			historyFragment=(HistoryFragment) getSupportFragmentManager().getFragment(savedInstanceState,
					MainActivity.TAG_HISTORY);
			if(historyFragment==null) historyFragment=new HistoryFragment();
		}
		//Set titles of the lists used in pager strip
		stationsFragment.setTitle(getString(R.string.radioui_sta_name));
		historyFragment.setTitle(getString(R.string.radioui_his_name));
		favoritesFragment.setTitle(getString(R.string.radioui_fav_name));
		
		//Apply content view. After fragments are ready
		setContentView(R.layout.activity_main);
		
		//Prepare pager adapter, attach it to a view pager
		RadioPagerAdapter adapter= RadioPagerAdapter.create(
				getSupportFragmentManager(), stationsFragment, favoritesFragment, historyFragment);
		ViewPager pager=(ViewPager)this.findViewById(R.id.mainv_listContainer);
		pager.setOffscreenPageLimit(2);//keep all three lists in memory
		pager.setAdapter(adapter);
		
		//Hardware volume keys control the media stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		//Update stations from remote server
		String url;
		if (Locale.getDefault().getLanguage().contains("zh"))
			url=URL_STATIONS_ZH;
		else url=URL_STATIONS;
		// Runs on every creation, including after a configuration change. The URLs are constants,
		// so the exception is only logged.
		try {
			new StationLoadTask(this, KEY_STATIONS).execute(new URL[] {new URL(url)});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Get tracker.
	    u t = ((MinneApp) getApplication()).getTracker(
	        TrackerId.APP_TRACKER);

	    // Set screen name.
	    t.b(getString(R.string.app_name));

	    // Send a screen view.
	    t.a(new i().a());
	    
	    // Binding here is paired with unbinding in onStop.
	    this.bindRadioService();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A STOP_ACTION intent that carries no reason extra is handled as COMPLETION.
		if (intent != null && MainActivity.STOP_ACTION.equals(intent.getAction())) {
			this.handleStopReason(intent.getIntExtra(MainActivity.STOP_REASON_EXTRA, 
					StopReason.COMPLETION.getCode()));
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//Persist fragments
		this.getSupportFragmentManager().putFragment(outState, MainActivity.TAG_STATIONS, stationsFragment);
		this.getSupportFragmentManager().putFragment(outState, TAG_HISTORY, historyFragment);
		this.getSupportFragmentManager().putFragment(outState, MainActivity.TAG_FAVORITES, favoritesFragment);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The flag is cleared so onDestroy does not unbind a second time. Unbinding a connection
		// that is not bound throws IllegalArgumentException.
		if (bound) {
			unbindService(connection);
			bound=false;
		}
		//Save favorites and history
		listCache.saveStations(KEY_FAVORITES, this.favorites);
		listCache.writeStations(KEY_HISTORY, this.history);
	}
	
	@Override
	protected void onDestroy() {
		if (bound) {
			unbindService(connection);
			bound=false;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res=false;
		
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		case R.id.main_action_about:
			res=openAbout();
			break;
		case R.id.main_action_help:
			res=openHelp();
			break;
		case R.id.main_action_close:
			res=this.closeApp();
			break;
		default:
			res=super.onOptionsItemSelected(item);
		}
		
		return res;
	}
	
	private boolean openSettings() {
		Intent in=new Intent(this,SettingsActivity.class);
		this.startActivity(in);
		return true;
	}
	
	private boolean openAbout() {
		Intent in=new Intent(this, AboutActivity.class);
		this.startActivity(in);
		return true;
	}
	
	private boolean openHelp() {
		Intent in=new Intent(this, HelpActivity.class);
		this.startActivity(in);
		return true;
	}
	
	/**
	 * Both unbinds and stops the service. A started service keeps running after unbinding until it
	 * is stopped.
	 */
	private boolean closeApp() {
		if (bound) {
			this.unbindService(connection);
		}
		if (this.serviceIntent != null) {
			this.stopService(this.serviceIntent);
		}
		this.radioService=null;
		bound=false;
		this.finish();
		return true;
	}

	/**
	 * Bind radio service, start the service if necessary
	 */
	final void bindRadioService() {
		// The service is started as well as bound, so it outlives the unbind done in onStop and
		// playback can continue. The bound flag is set only in MainConnection.onServiceConnected.
		if (!bound) {
			this.serviceIntent=new Intent(this, RadioService.class);
			this.startService(this.serviceIntent);
			bindService(this.serviceIntent, connection, Context.BIND_AUTO_CREATE);		
		}
	}
	
	/*
	 * Processes request for stopping radio service
	 */
	private void handleStopReason(int stopReasonVal) {
		StopReason stopReason=StopReason.fromCode(stopReasonVal);
		
		// Every reason ends with the player shown as stopped. COMPLETION and ERROR also show a
		// no-internet or server-off message, depending on connectivity.
		switch (stopReason) {
		case AUDIO_LOST:
			this.player.showStopped();
			break;
		case AUDIO_NOISY:
			this.player.showStopped();
			break;
		case NOTIFICATION:
			this.player.showStopped();
			break;
		case COMPLETION:
		case ERROR:
			if (!NetworkUtils.isNetworkConnected(this)) {
				NetworkUtils.showNoInternetToast(this);
			} else {
				Toast.makeText(this, getString(R.string.radiosvc_server_off), Toast.LENGTH_SHORT).show();
			}
			this.player.showStopped();
			break;
		default:
			this.player.showStopped();
		}
	}
	
	/*
	 * Let radio service to start playing current station
	 */
	private void playCurrent() {
		// When bound, the station plays, is added to history and is reported as an event named
		// after the station.
		if (bound) {
			radioService.playStation(currentStation);
			this.historyFragment.addToHistory(currentStation);
			MinneApp myApp=(MinneApp) this.getApplication();
			u t=myApp.getTracker(TrackerId.APP_TRACKER);
			t.a(new j().a(getString(R.string.an_cat_radio)).b(getString(R.string.an_act_radioplay)).c(currentStation.getName()).a());
		}
		else {
			bindRadioService();
			if(bound) radioService.playStation(this.currentStation);
		}
	}
	
	/*
	 * <<<MODEL>>>
	 * Methods necessary to provide station list to UI; or storing station list
	 * 
	 */
	@Override
	public List<Station> getStations(RadioCategory category) {
		switch (category) {
		case STATIONS:
			return this.stations;
		case FAVORITES:
			return this.favorites;
		case HISTORY:
			return this.history;
		}
		// Any category not handled above falls back to all stations.
		return stations;
	}
	
	/*
	 * <<<VIEW CONTROLLER>>>
	 * User has selected a station fro list of all stations or favorites.
	 * Started station is a current station
	 */
	@Override
	public void onStationSelected(Station station) {
		this.currentStation=station;
		//Show the selected station in the player as playing
		player.showStation(station, favoritesFragment.isFavorite(station));
		player.showPlaying();
		this.playCurrent();
	}

	/*
	 * Command UI: Play button pressed, so start playing current station
	 */
	@Override
	public void play() {
		if (currentStation != null) {
			this.playCurrent();
		}
	}

	/*
	 * Command UI: Stop button pressed, so stop playing current station
	 */
	@Override
	public void stop() {
		if (bound) {
			radioService.stopPlayback();
		}
	}

	/*
	 * Method used to update PlayerFragment
	 */
	@Override
	public Station getStation() {
		return currentStation;
	}
	
	/*
	 * Method used o update PlayerFragment
	 */
	@Override
	public boolean isFavorite() {
		// Relies on Station.equals through List.contains.
		return favorites.contains(this.currentStation);
	}
	
	/*
	 * Method used o update PlayerFragment
	 */
	@Override
	public boolean isPlaying() {
		// Reports false while not bound.
		return bound?radioService.isPlaying():false;
	}
	
	/*
	 * Set or unset current station as favorite. Delegates processing to FavoritesFragment
	 */
	@Override
	public void toggleFavorite(Station station) {
		this.favoritesFragment.toggleFavorite(station);
	}
	
}

package com.zalronia.dev.minne.player;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalronia.dev.minne.R;
import com.zalronia.dev.minne.model.Station;
import com.zalronia.dev.minne.util.FontLoader;

/**
 * Keeps its own copies of station, favorite and playing state. They are read from the host once in
 * onActivityCreated(Bundle) and after that change only through clicks and the public methods below.
 */
public class PlayerFragment extends Fragment {

    private Activity activity;

    /**
     * Provided by the host activity
     */
    private PlayerHost host;

    private View root;
    private ImageButton playButton;
    private ImageButton favButton;
    private TextView titleView;

    private Station station;
    private boolean favorite;
    private boolean playing;

    /**
     * Set true only at the end of onActivityCreated(Bundle) and never reset, even after onDetach()
     * clears the host.
     */
    private boolean ready = false;


    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    public PlayerFragment() {
        // mandatory empty constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // so we can reference this later
        this.activity = activity;

        // we have to have a host
        try {
            // A host that does not implement PlayerHost fails here rather than at the first play
            // or favorite click.
            host = (PlayerHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PlayerHost.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_player, container, false);

        // set a click listener for the play button
        playButton = (ImageButton)root.findViewById(R.id.playerv_play);
        playButton.setOnClickListener(new PlayClickListener(this));
        // set a click listener for the add to favorites button
        favButton = (ImageButton)root.findViewById(R.id.playerv_fav);
        favButton.setOnClickListener(new FavClickListener(this));
        // set the TextView font
        titleView = (TextView)root.findViewById(R.id.playerv_display);
        titleView.setTypeface(FontLoader.getTexGyreChorusAlt(activity));
        
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // populate the fragment from the host
        station = host.getStation();
        if (station != null) {
            titleView.setText(station.getName());
        }
        favorite = host.isFavorite();
        if (favorite) {
            favButton.setImageResource(R.drawable.ic_favoritey);
        } else {
            favButton.setImageResource(R.drawable.ic_favoriten);
        }
        playing = host.isPlaying();
        if (playing) {
            playButton.setImageResource(R.drawable.ic_stopd);
        } else {
            playButton.setImageResource(R.drawable.ic_playd);
        }

        ready = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the host and containing activity references
        this.host = null;
        this.activity = null;
    }


    /**
     * Called when the play button is clicked
     *
     * @param view    The view that was clicked
     */
    void onPlayClicked(View view) {
        // Toggles from the local flag, not host.isPlaying(). If playback changes elsewhere,
        // showPlaying/showStopped must keep the flag in step, or a click sends the wrong
        // command.
        if (playing) {
            host.stop();
            playButton.setImageResource(R.drawable.ic_playd);
            playing = false;
        } else {
            host.play();
            playButton.setImageResource(R.drawable.ic_stopd);
            playing = true;
        }
    }

    /**
     * Called when the favorite button is clicked
     *
     * @param view    The view that was clicked
     */
    void onFavClicked(View view) {
        // Icon and flag flip before the host hears of it. The host gets only the station, not the
        // new state, so it must toggle the same way.
        if (favorite) {
            favButton.setImageResource(R.drawable.ic_favoriten);
            favorite = false;
        } else {
            favButton.setImageResource(R.drawable.ic_favoritey);
            favorite = true;
        }
        host.toggleFavorite(station);
    }

    /**
     * Shows the play button and marks playback as stopped
     */
    public void showStopped() {
        playButton.setImageResource(R.drawable.ic_playd);
        playing = false;
    }

    /**
     * Shows the stop button and marks playback as running
     */
    public void showPlaying() {
        playButton.setImageResource(R.drawable.ic_stopd);
        playing = true;
    }

    /**
     * Displays and highlights the current station and adjusts the favorite configuration
     *
     * @param station    The station to display
     * @param favorite    Whether the station is in the favorites
     */
    public void showStation(Station station, boolean favorite) {
        // set station
        this.station = station;
        // display
        titleView.setText(station.getName());
        titleView.startAnimation(AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.fadein));
        // set favorite state
        if (favorite) {
            favButton.setImageResource(R.drawable.ic_favoritey);
            this.favorite = true;
        } else {
            favButton.setImageResource(R.drawable.ic_favoriten);
            this.favorite = false;
        }
    }

    public Station getStation() {
        return station;
    }

    /**
     * Whether the PlayerFragment is ready to receive data from the host activity
     *
     * @return ready state
     */
    public boolean isReady() {
        return ready;
    }
}

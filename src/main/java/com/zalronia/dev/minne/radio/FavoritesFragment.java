package com.zalronia.dev.minne.radio;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalronia.dev.minne.R;
import com.zalronia.dev.minne.model.Station;
import com.zalronia.dev.minne.model.StationAdapter;

import java.util.List;

/**
 * Shows the list the host returns for FAVORITES and edits that same list object in place. Matching
 * uses Station.equals through List.contains and remove.
 */
public class FavoritesFragment extends Fragment implements Titled {

    private Activity activity;
    private final RadioCategory category = RadioCategory.FAVORITES;
    /**
     * Provided by the host activity
     */
    RadioHost host;
    private View root;
    private String title;

    /**
     * Favorites will be provided by the activity
     */
    List favorites;
    /**
     * The adapter for the favorites list
     */
    private StationAdapter adapter;

    public FavoritesFragment() { }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // so we can reference this later
        this.activity = activity;

        title = getString(R.string.radioui_fav_name);

        // we have to have a host
        try {
            host = (RadioHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement RadioHost.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_favorites, container, false);

        ListView listView = (ListView)root.findViewById(R.id.favoritesv_list);

        // set up this fragment's custom listener that delegates to the host
        listView.setOnItemClickListener(new FavoritesItemClickListener(this));

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // populate the fragment from the host
        favorites = host.getStations(category);

        // make the adapter
        adapter = new StationAdapter(activity, R.layout.station_item, favorites);

        // Looked up again from root, which onCreateView sets.
        ListView listView = (ListView)root.findViewById(R.id.favoritesv_list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the host and containing activity references
        this.host = null;
        this.activity = null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Adds the station if it isn't a favorite yet, removes it otherwise.
     *
     * @param station    The station to toggle
     */
    public void toggleFavorite(Station station) {
        // Each call flips membership, so two calls with the same station leave the list as it was.
        if (!favorites.contains(station)) {
            favorites.add(station);
        } else {
            favorites.remove(station);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Whether the station is a favorite.
     *
     * @param station    The station to check
     * @return true if it's listed as a favorite, false otherwise
     */
    public boolean isFavorite(Station station) {
        return favorites.contains(station);
    }

    /**
     * Adds a {@link com.zalronia.dev.minne.model.Station} to favorites.
     *
     * @param station    The station to add
     */
    public void addFavorite(Station station) {
        // Skips duplicates and redraws only when the list actually grew.
        if (!favorites.contains(station)) {
            favorites.add(station);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes a {@link com.zalronia.dev.minne.model.Station} from favorites.
     *
     * @param station    The station to remove
     */
    public void removeFavorite(Station station) {
        // remove(Object) drops only the first match and returns false when the station is absent,
        // in which case nothing is redrawn.
        if (favorites.remove(station)) {
            adapter.notifyDataSetChanged();
        }
    }
}

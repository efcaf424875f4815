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

public class HistoryFragment extends Fragment implements Titled {

    private Activity activity;
    private final RadioCategory category = RadioCategory.HISTORY;
    /**
     * Provided by the host activity
     */
    RadioHost host;
    /**
     * Cap on entries. The list is newest first, so the entry at index MAX_ENTRIES is the one
     * dropped.
     */
    private static final int MAX_ENTRIES = 4;
    private View root;
    private String title;

    /**
     * History will be provided by the activity
     */
    List history;
    /**
     * The adapter for the history list
     */
    private StationAdapter adapter;

    public HistoryFragment() { }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // so we can reference this later
        this.activity = activity;

        title = getString(R.string.radioui_his_name);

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
        // Get the fragment layout
        root = inflater.inflate(R.layout.fragment_history, container, false);

        ListView listView = (ListView)root.findViewById(R.id.historyv_list);

        // set up this fragment's custom listener that delegates to the host
        listView.setOnItemClickListener(new HistoryItemClickListener(this));

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // populate the fragment from the host
        history = host.getStations(category);

        // make the adapter
        adapter = new StationAdapter(activity, R.layout.station_item, history);

        ListView listView = (ListView)root.findViewById(R.id.historyv_list);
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
     * Moves the station to the top of the history and drops the oldest entry beyond the limit.
     *
     * @param station    The station to add
     */
    public void addToHistory(Station station) {
        // Removing an existing match first keeps each station listed once, and reselecting one
        // moves it to the top.
        if (history.contains(station)) {
            history.remove(station);
        }
        history.add(0, station);
        // Example: with A,B,C,D, adding E gives E,A,B,C,D; size 5 > 4, so D at index 4 goes. One
        // removal is enough only if the list was within the cap before the add.
        if (history.size() > MAX_ENTRIES) {
            history.remove(MAX_ENTRIES);
        }
        adapter.notifyDataSetChanged();
    }

    public int getMaxSize() {
        return MAX_ENTRIES;
    }
}

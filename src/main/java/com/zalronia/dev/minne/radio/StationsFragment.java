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
import com.zalronia.dev.minne.model.StationAdapter;

import java.util.List;

public class StationsFragment extends Fragment implements Titled {

    private Activity activity;
    private final RadioCategory category = RadioCategory.STATIONS;
    /**
     * Provided by the host activity
     */
    RadioHost host;
    private View root;
    private String title;
    /**
     * Stations will be provided by the activity
     */
    List stations;

    public StationsFragment() { }

    @Override
    public void onAttach(Activity activity) {
        // so we can reference this later
        this.activity = activity;

        // Unlike the sibling pages, the activity and title are set before super.onAttach(activity)
        // runs.
        title = getString(R.string.radioui_sta_name);

        super.onAttach(activity);

        // we have to have a host
        try {
            // A host that does not implement RadioHost fails here rather than at the first item
            // click.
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
        root = inflater.inflate(R.layout.fragment_stations, container, false);

        ListView listView = (ListView)root.findViewById(R.id.stationsv_list);

        // set up this fragment's custom listener that delegates to the host
        listView.setOnItemClickListener(new StationsItemClickListener(this));

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // populate the fragment from the host
        stations = host.getStations(category);

        // make the adapter
        StationAdapter adapter = new StationAdapter(activity, R.layout.station_item, stations);

        ListView listView = (ListView)root.findViewById(R.id.stationsv_list);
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
}

/*
 * Binds a list of Station objects to rows of an Android AdapterView, inflating a row layout and
 * filling its header, description, detail and thumbnail views. Rows are recycled: the first time a
 * row is inflated, its child views are looked up once and kept in a StationViewHolder stored as
 * the row's tag, and later calls reuse them. Thumbnails load through AQuery, and a bundled
 * fallback drawable is shown when a station has no image address.
 */
package com.zalronia.dev.minne.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zalronia.dev.minne.R;
import com.zalronia.dev.minne.util.FontLoader;

import java.util.List;

public class StationAdapter
    extends ArrayAdapter
{
    private final Activity activity;
    private final int layoutResId;
    private final AQuery imageLoader;
    private final List stations;

    public StationAdapter(Context context, int layoutResId, List stations)
    {
        super(context, layoutResId, stations);
        // The context must be an Activity, or this cast throws ClassCastException; the activity
        // supplies the layout inflater and the header font.
        activity = (Activity)context;
        this.layoutResId = layoutResId;
        this.stations = stations;
        imageLoader = new AQuery(context);
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        TextView headerView;
        TextView detailView;
        TextView descriptionView;
        ImageView thumbnailView;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // A non-null convertView is a row this adapter inflated earlier, so its tag already holds
        // the holder and no findViewById lookups are needed.
        if(convertView != null)
        {
            StationViewHolder holder = (StationViewHolder)convertView.getTag();
            headerView = holder.headerView;
            descriptionView = holder.descriptionView;
            detailView = holder.detailView ;
            thumbnailView = holder.thumbnailView;
        } else
        {
            convertView = layoutInflater.inflate(layoutResId, parent, false);
            headerView = (TextView)convertView.findViewById(R.id.stationv_itemhdr);
            descriptionView = (TextView)convertView.findViewById(R.id.stationv_itemdes);
            detailView = (TextView)convertView.findViewById(R.id.stationv_itemdtl) ;
            thumbnailView = (ImageView)convertView.findViewById(R.id.stationv_itemthumb);
            StationViewHolder holder = new StationViewHolder();
            holder.headerView = headerView;
            holder.detailView = detailView;
            holder.thumbnailView = thumbnailView;
            holder.descriptionView = descriptionView;
            convertView.setTag(holder);
        }
        Station station = (Station)stations.get(position);

        headerView.setText(station.getName());
        headerView.setTypeface(FontLoader.getIndiraK(activity));
        descriptionView.setText(station.getDescription());
        // The detail line shows the station's language field.
        detailView.setText(station.getLanguage());

        // A null image address goes straight to the fallback drawable. Otherwise AQuery loads the
        // image at a 200-pixel target size, with the fallback drawable passed for a failed load.
        if (station.getImageUrl() != null) {
            imageLoader.id(thumbnailView).image(station.getImageUrl(), true, false, THUMBNAIL_SIZE, FALLBACK_IMAGE);
        }
        else 
        	imageLoader.id(thumbnailView).image(FALLBACK_IMAGE);
        
        return convertView;
    }

    private static final boolean ANIMATE = false;
    private static final boolean CENTER_CROP = true;
    private static final int THUMBNAIL_SIZE = 200;
    private static final int FALLBACK_IMAGE = R.drawable.ic_station_fallback;
}

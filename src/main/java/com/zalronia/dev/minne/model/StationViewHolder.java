/*
 * Holds one row's child views so StationAdapter can reuse them through the row's tag.
 */
package com.zalronia.dev.minne.model;

import android.widget.ImageView;
import android.widget.TextView;

public class StationViewHolder {

	 TextView headerView;
    TextView detailView;
    ImageView thumbnailView;
    TextView descriptionView;
    
}

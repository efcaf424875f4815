package com.zalronia.dev.minne.player;

import android.view.View;

/**
 * OnClickListener for the favorite button
 * Delegates to the host fragment
 */
class FavClickListener implements View.OnClickListener {

    /**
     * Holds the fragment for as long as the button keeps this listener.
     */
    final PlayerFragment fragment;

    FavClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFavClicked(view);
    }
}

/*
 * Each tap switches between two states. When the category strip is open, the tap closes it along
 * with the sticker grid and the effect strip. When it is closed, the tap hides the effects,
 * rebuilds the sixteen-entry category list and shows it in a horizontal row, then loads an
 * interstitial if the network is available or hides the banner view if not.
 */
package com.beldarex.perfil;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.beldarex.perfil.model.StickerItem;

import java.util.ArrayList;

/**
 * Toggles the sticker category strip; isCategoryListOpen tracks whether it is currently open.
 */
class ToggleStickerListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleStickerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Closing also clears isEffectListOpen, so neither flag marks a strip that is now hidden.
        if (activity.isCategoryListOpen) {
            activity.isEffectListOpen = false;
            activity.isCategoryListOpen = false;
            activity.stickerRecycler.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.effectRecycler.setVisibility(View.GONE);

        } else {
            activity.isEffectListOpen = false;
            activity.effectRecycler.setVisibility(View.GONE);
            activity.isCategoryListOpen = true;

            activity.recyclerView.setVisibility(View.VISIBLE);
            // Order matters here: an entry's index is the category position, which
            // ThumbnailClickListener maps to asset folder position + 1, so the c1 entry reads
            // folder 1 and the c16 entry reads folder 16.
            ArrayList<StickerItem> list = new ArrayList<>();
            list.add(new StickerItem(R.drawable.c1, 101));
            list.add(new StickerItem(R.drawable.c2, 101));
            list.add(new StickerItem(R.drawable.c3, 101));
            list.add(new StickerItem(R.drawable.c4, 51));
            list.add(new StickerItem(R.drawable.c5, 51));
            list.add(new StickerItem(R.drawable.c6, 51));
            list.add(new StickerItem(R.drawable.c7, 51));
            list.add(new StickerItem(R.drawable.c8, 51));
            list.add(new StickerItem(R.drawable.c9, 51));
            list.add(new StickerItem(R.drawable.c10, 51));
            list.add(new StickerItem(R.drawable.c11, 51));
            list.add(new StickerItem(R.drawable.c12, 51));
            list.add(new StickerItem(R.drawable.c13, 51));
            list.add(new StickerItem(R.drawable.c14, 51));
            list.add(new StickerItem(R.drawable.c15, 51));
            list.add(new StickerItem(R.drawable.c16, 51));
            // The adapter and layout manager are recreated on every open, so the list is rebuilt
            // each time.
            activity.stickerCategoryAdapter = activity.new StickerCategoryAdapter(list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            activity.recyclerView.setLayoutManager(layoutManager);
            activity.recyclerView.setAdapter(activity.stickerCategoryAdapter);
            if (activity.isNetworkAvailable())
                activity.loadInterstitial();
            else
                activity.adView.setVisibility(View.GONE);
        }
    }
}

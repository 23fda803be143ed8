/*
 * Tapping a sticker category shows the sticker grid and fills it with a new StickerGridAdapter for
 * that category, built from the category's count and its asset folder number. The adapter is also
 * kept on the activity.
 */
package com.beldarex.perfil;

import android.util.Log;
import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
    final int position;
    final MainActivity.StickerCategoryAdapter adapter;
    ThumbnailClickListener(MainActivity.StickerCategoryAdapter stickerCategoryAdapter, int i) {
        adapter = stickerCategoryAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.stickerRecycler.setVisibility(View.VISIBLE);
        // Asset folders are numbered from 1, so category 0 maps to 1 and 4 maps to 5.
        int folder = position + 1;
        adapter.activity.stickerGridAdapter = adapter.activity.new StickerGridAdapter(adapter.activity, adapter.stickers.get(position).count, folder);
        adapter.activity.stickerRecycler.setAdapter( adapter.activity.stickerGridAdapter);
        Log.e("position", position+"");
    }
}

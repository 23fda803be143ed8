package com.beldarex.perfil;

import android.util.Log;
import android.view.View;

import com.beldarex.perfil.model.StickerItem;

/**
 * Opens the sticker grid for the tapped category.
 */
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
        int pp=0;
        // Both branches give position + 1, so category 0 maps to 1 and 4 maps to 5.
        if (position==0){pp=1;}
        else {pp=position+1;}
        // The count comes from the StickerItem at the same position in the category list.
        adapter.activity.stickerGridAdapter = adapter.activity.new StickerGridAdapter(adapter.activity,((StickerItem) adapter.stickers.get(position)).count, pp);
        adapter.activity.stickerRecycler.setAdapter( adapter.activity.stickerGridAdapter);
        Log.e("position", position+"");
    }
}

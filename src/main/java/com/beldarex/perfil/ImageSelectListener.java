/*
 * Tapping a sticker thumbnail hides the sticker grid, records its index in the adapter, and adds
 * the matching PNG asset from the adapter's folder to the shared sticker view.
 */
package com.beldarex.perfil;

import android.view.View;

class ImageSelectListener implements View.OnClickListener {
    final MainActivity.StickerGridAdapter adapter;
    final int position;

    ImageSelectListener(MainActivity.StickerGridAdapter stickerGridAdapter, int i) {
        adapter = stickerGridAdapter; position = i;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.stickerRecycler.setVisibility(View.GONE);
        adapter.selectedPosition = position;
        MainActivity.stickerView.setVisibility(View.VISIBLE);
        // For folder 2 and position 5, the asset path is "2/5.png".
        MainActivity.stickerView.addSticker(MainActivity.loadAsset(adapter.activity,adapter.folder+"/"+position+".png") , null);

    }


}

package com.beldarex.perfil;

import android.view.View;

/**
 * Adds the tapped sticker from the current category folder to the canvas.
 */
class ImageSelectListener implements View.OnClickListener {
    final MainActivity.StickerGridAdapter holder;
    final int position;

    ImageSelectListener(MainActivity.StickerGridAdapter stickerGridAdapter, int i) {
        holder = stickerGridAdapter; position = i;
    }
    @Override
    public void onClick(View v) {
        holder.activity.stickerRecycler.setVisibility(View.GONE);
        // loadCount is set to the tapped position.
        holder.loadCount = position;
        MainActivity.stickerView.setVisibility(View.VISIBLE);
        // Asset files are named by position, e.g. position 3 in folder f loads f/3.png.
        MainActivity.stickerView.addSticker(MainActivity.loadAsset(holder.activity,holder.folder+"/"+position+".png") , null);

    }


}

package com.beldarex.perfil;

import android.view.View;

/**
 * Applies the effect at this adapter position to photoView.
 */
class StickerClickListener implements View.OnClickListener {
    final MainActivity.EffectAdapter holder;
    final int position;

    StickerClickListener(MainActivity.EffectAdapter effectAdapter, int i) {
        this.holder = effectAdapter;
        this.position=i;
    }

    @Override
    public void onClick(View v) {
        holder.activity.applyEffect(position, holder.activity.photoView, true);
    }
}

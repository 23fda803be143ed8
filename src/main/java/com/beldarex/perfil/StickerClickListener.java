/*
 * Effect thumbnail tap: applies the effect at this adapter position to photoView through the
 * activity's applyEffect, passing true as its last argument.
 */
package com.beldarex.perfil;

import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final MainActivity.EffectAdapter adapter;
    final int position;

    StickerClickListener(MainActivity.EffectAdapter effectAdapter, int i) {
        this.adapter = effectAdapter;
        this.position=i;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.applyEffect(position, adapter.activity.photoView, true);
    }
}

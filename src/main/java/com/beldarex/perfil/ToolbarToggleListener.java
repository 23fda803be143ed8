package com.beldarex.perfil;

import android.view.View;

class ToolbarToggleListener implements View.OnClickListener {
 final MainActivity mainActivity;

 ToolbarToggleListener(MainActivity mainActivity) {

  this.mainActivity = mainActivity;
 }

 /**
  * Toggles the effects list. Both branches hide the other two lists and clear isCategoryListOpen,
  * so at most effectRecycler stays visible.
  */
 @Override
 public void onClick(View view) {
  if (mainActivity.isEffectListOpen) {
    mainActivity.isEffectListOpen = false;
    mainActivity.isCategoryListOpen = false;
    mainActivity.stickerRecycler.setVisibility(View.GONE);
    mainActivity.recyclerView.setVisibility(View.GONE);
    mainActivity.effectRecycler.setVisibility(View.GONE);
  } else {
    mainActivity.effectRecycler.setVisibility(View.VISIBLE);
    mainActivity.isEffectListOpen = true;
    mainActivity.isCategoryListOpen = false;
    mainActivity.recyclerView.setVisibility(View.GONE);
    mainActivity.stickerRecycler.setVisibility(View.GONE);
  }
 }
}

/*
 * On focus loss, returns the current tag to its idle look, with the tagborder background and no
 * compound drawables, which removes the clear and delete icons TagEditTouchListener adds.
 */
package com.beldarex.perfil;

import android.view.View;

class TagFocusChangeListener implements View.OnFocusChangeListener {
 final AddTagClickListener tagController;

 TagFocusChangeListener(AddTagClickListener tagController) {

  this.tagController = tagController;
 }

 @Override
 public void onFocusChange(View view, boolean hasFocus) {
  if (!hasFocus) {
   tagController.mainActivity.inputText.setBackground(tagController.mainActivity.getResources().getDrawable(R.drawable.tagborder));
   tagController.mainActivity.inputText.setCompoundDrawables(null, null, null, null);
  }
 }
}

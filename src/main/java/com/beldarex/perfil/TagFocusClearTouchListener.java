/*
 * Touch listener for MainActivity's tag frame: each ACTION_DOWN restores the current tag's idle
 * look. A press outside that tag while it has focus also clears focus, deselects the EditText and
 * hides the keyboard.
 */
package com.beldarex.perfil;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class TagFocusClearTouchListener implements View.OnTouchListener {
 final AddTagClickListener tagController;
 final EditText tagEditText;

 TagFocusClearTouchListener(AddTagClickListener tagController, EditText tagEditText) {

  this.tagController = tagController;
  this.tagEditText = tagEditText;
 }

 @Override
 public boolean onTouch(View v, MotionEvent motionEvent) {
  if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
   tagController.mainActivity.inputText.setBackground(tagController.mainActivity.getResources().getDrawable(R.drawable.tagborder));
   tagController.mainActivity.inputText.setCompoundDrawables(null, null, null, null);
   if (tagController.mainActivity.inputText.isFocused()) {
    Rect outRect = new Rect();
    tagController.mainActivity.inputText.getGlobalVisibleRect(outRect);
    // The tag's visible rect is compared with the raw touch point; for example, a tag at
    // (0,200)-(1080,300) and a press at (500,600) lie apart, so editing ends.
    if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
     tagController.mainActivity.inputText.setBackground(tagController.mainActivity.getResources().getDrawable(R.drawable.tagborder));
     tagController.mainActivity.inputText.setCompoundDrawables(null, null, null, null);
     tagController.mainActivity.inputText.clearFocus();
     tagEditText.setSelected(false);
     InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
     imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
   }
  }
  // Returning false leaves the event unconsumed, so normal touch handling continues.
  return false;
 }
}

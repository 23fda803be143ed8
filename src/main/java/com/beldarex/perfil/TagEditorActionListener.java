/*
 * Ends editing of the current tag when the keyboard sends search, done, next, go or send, or an
 * Enter key event: the keyboard is hidden and focus cleared.
 */
package com.beldarex.perfil;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TagEditorActionListener implements TextView.OnEditorActionListener {
 final AddTagClickListener tagController;

 TagEditorActionListener(AddTagClickListener tagController) {

  this.tagController = tagController;
 }

 @Override
 public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
  // keyEvent is null for plain IME actions, so it is checked before the key code is read;
  // returning false lets other actions get default handling.
  if (actionId == EditorInfo.IME_ACTION_SEARCH ||
          actionId == EditorInfo.IME_ACTION_DONE ||
          actionId == EditorInfo.IME_ACTION_NEXT ||
          actionId == EditorInfo.IME_ACTION_GO ||
          actionId == EditorInfo.IME_ACTION_SEND ||
          (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
   tagController.mainActivity.hideKeyboard(tagController.mainActivity);
   tagController.mainActivity.inputText.clearFocus();
   return true;
  }
  return false;
 }
}

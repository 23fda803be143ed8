/*
 * Creates a new text tag on MainActivity when clicked: it closes all three lists, makes an
 * EditText from the tag layout the activity's current inputText, adds it to tagFrame and opens the
 * keyboard. It then wires four helper listeners that reach MainActivity through this object:
 * outside-tap focus clearing, idle restyling, select/drag/delete touches, and ending edits from
 * the keyboard.
 */
package com.beldarex.perfil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

class AddTagClickListener implements View.OnClickListener {
 final MainActivity mainActivity;

 AddTagClickListener(MainActivity mainActivity) {

  this.mainActivity = mainActivity;
 }

 @SuppressLint("NewApi")
 @Override
 public void onClick(View view) {
  // Both list flags are cleared along with hiding the recyclers, so a later toolbar toggle starts
  // from the closed state.
  mainActivity.isCategoryListOpen = false;
  mainActivity.isEffectListOpen = false;
  mainActivity.stickerRecycler.setVisibility(View.GONE);
  mainActivity.effectRecycler.setVisibility(View.GONE);
  mainActivity.recyclerView.setVisibility(View.GONE);
  LayoutInflater inflater = (LayoutInflater)
          mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  View addView = inflater.inflate(R.layout.taglayout, null);
  EditText editText = addView.findViewById(R.id.edtTag);
  // The previous tag loses focus while inputText still points at it, so its focus listener
  // restyles that old tag and not the new one.
  if (mainActivity.inputText != null) {
   mainActivity.inputText.clearFocus();
  }
  mainActivity.inputText = editText;
  addView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  mainActivity.inputText.requestFocus();
  mainActivity.inputText.setBackground(mainActivity.getResources().getDrawable(R.drawable.edtborder));
  mainActivity.tagFrame.addView(mainActivity.inputText);
  mainActivity.tagFrame.bringToFront();
  InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
  imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  mainActivity.inputText.setBackground(mainActivity.getResources().getDrawable(R.drawable.tagborder));
  mainActivity.inputText.setCompoundDrawables(null, null, null, null);
  FrameLayout frameLayout = (FrameLayout) mainActivity.findViewById(R.id.tagframe);
  // setOnTouchListener replaces any earlier frame listener, so the frame only holds the newest
  // tag's EditText.
  frameLayout.setOnTouchListener(new TagFocusClearTouchListener(this, editText));
  mainActivity.inputText.setOnFocusChangeListener(new TagFocusChangeListener(this));
  editText.setOnTouchListener(new TagEditTouchListener(this, editText, addView));
  mainActivity.inputText.setOnEditorActionListener(new TagEditorActionListener(this));
 }
}

package com.beldarex.perfil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touch handler on one tag field. Any touch makes it the active inputText with icons shown.
 * Dragging moves it vertically within tagFrame.
 */
class TagEditTouchListener implements View.OnTouchListener {
 final AddTagClickListener tagController;
 final EditText tagEditText;
 final View tagView;

 TagEditTouchListener(AddTagClickListener tagController, EditText tagEditText, View tagView) {

  this.tagController = tagController;
  this.tagEditText = tagEditText;
  this.tagView = tagView;
 }

 @SuppressLint("ClickableViewAccessibility")
 @Override
 public boolean onTouch(View view, MotionEvent motionEvent) {
  tagController.mainActivity.inputText.clearFocus();
  tagEditText.clearFocus();
  // Rebinding inputText makes this tag the one the frame and editor listeners act on.
  tagController.mainActivity.inputText = tagEditText;
  tagController.mainActivity.inputText.requestFocus();
  Drawable clearIcon = tagController.mainActivity.getResources().getDrawable(R.drawable.ic_delete);
  Drawable deleteIcon = tagController.mainActivity.getResources().getDrawable(R.drawable.ic_clear_black_24dp);
  // The right drawable, index 2, must be set here because the ACTION_UP test reads its bounds.
  tagController.mainActivity.inputText.setCompoundDrawablesWithIntrinsicBounds(deleteIcon, null, clearIcon, null);
  tagController.mainActivity.inputText.setBackground(tagController.mainActivity.getResources().getDrawable(R.drawable.edtborder));
  // The raw X is a screen coordinate, while getRight is measured in the parent. The test therefore
  // treats the parent's left edge as the screen's.
  if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
   // Released over the right-hand drawable: ask whether to delete the tag
   if (motionEvent.getRawX() >= tagController.mainActivity.inputText.getRight() - tagController.mainActivity.inputText.getCompoundDrawables()[2].getBounds().width()) {
    AlertDialog.Builder alertDialog;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
     alertDialog = new AlertDialog.Builder(tagController.mainActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
    } else {
     alertDialog = new AlertDialog.Builder(tagController.mainActivity);
    }
    alertDialog.setTitle(R.string.menutagtitulo);
    alertDialog.setMessage(R.string.menutagmensaj);
    alertDialog.setPositiveButton(R.string.menutagaceptar, new TagDeleteConfirmListener(this));
    alertDialog.setNegativeButton(R.string.menutexto_cancelar, new TagDeleteCancelListener(this));
    alertDialog.create().show();
    tagController.mainActivity.hideKeyboard(tagController.mainActivity);
   }
  }
  int eventaction = motionEvent.getAction();
  DisplayMetrics displaymetrics = new DisplayMetrics();
  tagController.mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
  int height = displaymetrics.heightPixels;
  int width = displaymetrics.widthPixels;
  switch (eventaction) {
   case MotionEvent.ACTION_DOWN:
    // startX holds the view's Y at press and serves only to measure drag distance. startY is the
    // finger's offset from the view's top.
    tagController.mainActivity.startX = view.getY();
    tagController.mainActivity.initialized = false;
    tagController.mainActivity.startY = motionEvent.getRawY() - view.getY();
    tagController.mainActivity.startTime = System.currentTimeMillis();
    break;

   case MotionEvent.ACTION_MOVE:
    tagController.mainActivity.initialized = true;
    float newY = motionEvent.getRawY() - tagController.mainActivity.startY;
    float tempX = tagController.mainActivity.startX - view.getY();
    float tearX = Math.abs(tempX);
    // Moves of 3 pixels or less count as not dragged. For example, Y going from 100 to 102 leaves
    // initialized false.
    if (tearX<=3){
     tagController.mainActivity.initialized = false;
    } else tagController.mainActivity.initialized = true;
    // newY must stay strictly inside the frame. For example, a frame of 800 and a field of 100
    // allow 1 to 699; any other value leaves the view where it is.
    if (newY <= 0 || newY >= (tagController.mainActivity.tagFrame.getHeight() - tagController.mainActivity.inputText.getHeight())) {
     break;
    } else
     view.setY(newY);

    break;

   case MotionEvent.ACTION_UP:
    break;

   case MotionEvent.ACTION_POINTER_DOWN:
    break;

   case MotionEvent.ACTION_POINTER_UP:
    break;

   default:
    break;
  }
  // Always consumes the event, so the EditText's own touch handling does not run.
  return true;
 }
}

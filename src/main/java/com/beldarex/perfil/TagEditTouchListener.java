/*
 * Handles each touch on a tag EditText. It makes the touched tag MainActivity's current inputText,
 * with clear and delete icons and the editing border, and asks for delete confirmation when a
 * finger lifts over the right icon. It also drags the tag vertically inside tagFrame, using the
 * start position, offset and drag flag stored on MainActivity.
 */
package com.beldarex.perfil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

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
  // The old tag is cleared while inputText still refers to it, so its focus listener restyles it
  // before the touched tag takes over.
  tagController.mainActivity.inputText.clearFocus();
  tagEditText.clearFocus();
  tagController.mainActivity.inputText = tagEditText;
  tagController.mainActivity.inputText.requestFocus();
  Drawable deleteIcon = tagController.mainActivity.getResources().getDrawable(R.drawable.ic_delete);
  Drawable clearIcon = tagController.mainActivity.getResources().getDrawable(R.drawable.ic_clear_black_24dp);
  tagController.mainActivity.inputText.setCompoundDrawablesWithIntrinsicBounds(clearIcon, null, deleteIcon, null);
  tagController.mainActivity.inputText.setBackground(tagController.mainActivity.getResources().getDrawable(R.drawable.edtborder));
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
    // The keyboard is hidden while the dialog is up; the dialog's buttons decide whether tagView
    // is removed.
    tagController.mainActivity.hideKeyboard(tagController.mainActivity);
   }
  }
  switch (motionEvent.getAction()) {
   case MotionEvent.ACTION_DOWN:
    // startViewY serves only to measure the drag distance.
    tagController.mainActivity.startViewY = view.getY();
    tagController.mainActivity.isDragged = false;
    // The finger-to-view offset keeps the tag from jumping: a view at Y 300 touched at raw Y 500
    // gives 200, so a move to 560 puts the view at 360.
    tagController.mainActivity.touchOffsetY = motionEvent.getRawY() - view.getY();
    tagController.mainActivity.startTime = System.currentTimeMillis();
    break;

   case MotionEvent.ACTION_MOVE:
    tagController.mainActivity.isDragged = true;
    float newY = motionEvent.getRawY() - tagController.mainActivity.touchOffsetY;
    // Compares the position saved at ACTION_DOWN with the position before this move is applied.
    float dragDelta = tagController.mainActivity.startViewY - view.getY();
    float dragDistance = Math.abs(dragDelta);
    // Moves of 3 pixels or less count as not dragged. For example, Y going from 100 to 102 leaves
    // isDragged false.
    if (dragDistance<=3){
     tagController.mainActivity.isDragged = false;
    } else tagController.mainActivity.isDragged = true;
    // newY must stay strictly between 0 and the frame height minus the tag height; with a 1000
    // frame and a 100 tag, 950 is rejected and the tag stays put.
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
  // Every event is consumed, so the EditText's own touch handling does not run.
  return true;
 }
}

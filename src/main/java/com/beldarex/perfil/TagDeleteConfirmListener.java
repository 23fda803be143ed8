/*
 * Positive button of the tag delete dialog: it removes the held listener's tagView from
 * MainActivity's tagFrame and then dismisses the dialog.
 */
package com.beldarex.perfil;

import android.content.DialogInterface;

class TagDeleteConfirmListener implements DialogInterface.OnClickListener {
 final TagEditTouchListener tagTouchListener;

 TagDeleteConfirmListener(TagEditTouchListener tagTouchListener) {

  this.tagTouchListener = tagTouchListener;
 }

 @Override
 public void onClick(DialogInterface dialogInterface, int i) {

  tagTouchListener.tagController.mainActivity.tagFrame.removeView(tagTouchListener.tagView);
  dialogInterface.dismiss();
 }
}

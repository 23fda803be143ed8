/*
 * Negative button of the tag delete dialog that TagEditTouchListener builds; it only dismisses the
 * dialog, so the tag stays.
 */
package com.beldarex.perfil;

import android.content.DialogInterface;

class TagDeleteCancelListener implements DialogInterface.OnClickListener {
 final TagEditTouchListener tagTouchListener;

 TagDeleteCancelListener(TagEditTouchListener tagTouchListener) {

  this.tagTouchListener = tagTouchListener;
 }

 @Override
 public void onClick(DialogInterface dialogInterface, int i) {
  dialogInterface.dismiss();
 }
}

/*
 * Click handler that closes the main activity by calling finish on it.
 */
package com.beldarex.perfil;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MainActivity activity;

    FinishClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

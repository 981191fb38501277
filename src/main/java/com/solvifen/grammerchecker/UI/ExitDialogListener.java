/*
 * Handles the two buttons of a text-less confirmation dialog for the camera activity: yes closes
 * the dialog and finishes that activity, no only closes the dialog.
 */
package com.solvifen.grammerchecker.UI;

import android.app.Dialog;
import android.view.View;

import com.solvifen.grammerchecker.Utility.NoTextDialogFragment;

class ExitDialogListener implements NoTextDialogFragment.NoTextDialogListener {
    final IGrammerCameraActivity activity;

    ExitDialogListener(IGrammerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYesClick(View view, Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onNoClick(View view, Dialog dialog) {
        dialog.dismiss();
    }
}

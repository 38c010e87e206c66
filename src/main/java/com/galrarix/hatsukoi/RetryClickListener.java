/*
 * Dialog button listener that forwards a click to onPositiveClick of the activity hosting the
 * error dialog fragment; that host must be a SplashActivity, or the cast fails.
 */
package com.galrarix.hatsukoi;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final SplashActivity.MessageDialogFragment errorDialog;

    RetryClickListener(SplashActivity.MessageDialogFragment errorDialogFragment) {
        this.errorDialog = errorDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ((SplashActivity) this.errorDialog.getActivity()).onPositiveClick();
    }
}

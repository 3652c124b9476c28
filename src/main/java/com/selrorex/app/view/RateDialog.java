package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.model.application.Rate;
import com.selrorex.view.IRateView;

/**
 * Asks whether the user likes the app and keeps the answer as the application's Rate. Closing it
 * otherwise (back, outside tap) leaves the rate as it was.
 */
public final class RateDialog extends BaseDialog implements IRateView, DialogInterface.OnClickListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(getContext().getApplicationInfo().labelRes)
                .setMessage(R.string.rate_question)
                .setPositiveButton(R.string.rate_yes, this)
                .setNegativeButton(R.string.rate_no, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        getApplicationComponent().getApplicationUseCase()
                .setRate(DialogInterface.BUTTON_POSITIVE == which ? Rate.YES : Rate.NO);
    }
}

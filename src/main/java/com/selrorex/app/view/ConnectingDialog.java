/*
 * A non-cancelable dialog that shows the VPN client's progress text while a connection is being
 * set up. When shown, it finds the status label, renders the client's current state at once and
 * registers as an observer, so later Connecting states update the text. Dismissal unregisters it.
 * Its Cancel button asks the client to disconnect instead of closing the dialog; closing is left
 * to the host.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.model.client.IVpnClientUseCase;

public final class ConnectingDialog extends BaseDialog implements DialogInterface.OnClickListener, DialogInterface.OnShowListener, IVpnClientUseCase.Observer {


    private static final boolean CANCELABLE = false;
    private static final int BUTTON_CANCEL = AlertDialog.BUTTON_NEGATIVE;

    private TextView tvStatus;
    private IVpnClientUseCase clientUseCase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(CANCELABLE);
        // The client is fetched here, before onShow and onClick first use it.
        clientUseCase = getApplicationComponent().getClientUseCase();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(CANCELABLE);
        builder.setTitle(getContext().getApplicationInfo().labelRes);
        builder.setView(R.layout.dialog_connecting);

        AlertDialog dialog = builder.create();
        dialog.setButton(BUTTON_CANCEL, getContext().getString(android.R.string.cancel), this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (BUTTON_CANCEL == which) {
            clientUseCase.disconnect(true);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        tvStatus = getDialog().findViewById(R.id.tv_status);
        // Rendering the current state first fills the label at once, without waiting for the next
        // change.
        onVpnClientStateChanged(clientUseCase.getState());
        clientUseCase.register(this);

        ((AlertDialog) getDialog()).getButton(BUTTON_CANCEL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectingDialog.this.onClick(getDialog(), BUTTON_CANCEL);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Balances the register call in onShow, so no observer is kept after the dialog goes away.
        clientUseCase.unregister(this);
    }

    @Override
    public void onVpnClientTimerTick(long duration, long leftTime, long warningTime) {
        // do nothing
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        // Only Connecting states carry status text; other states leave the label as it was, and
        // nothing is written before onShow has found the view.
        if (state instanceof VpnState.Connecting && tvStatus != null) {
            tvStatus.setText(((VpnState.Connecting) state).getStatus());
        }
    }
}

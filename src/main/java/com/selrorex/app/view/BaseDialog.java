package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

/**
 * A dialog of this app, shown and dismissed by tag with at most one dialog per tag.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Does nothing when a dialog with this tag exists. The transaction runs at once, so a second
     * call in the same pass (several Connecting states) finds the first dialog.
     */
    public static void show(@NonNull final FragmentManager manager, @NonNull final String tag,
                            @NonNull final Class<? extends BaseDialog> dialogClass) {
        if (null == manager.findFragmentByTag(tag)) {
            final BaseDialog dialog;
            try {
                dialog = dialogClass.newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                // java.lang's: Fragment has a nested InstantiationException
                throw new IllegalArgumentException(dialogClass + " needs a public no-arg constructor", e);
            }
            manager.beginTransaction().add(dialog, tag).commitNowAllowingStateLoss();
        }
    }

    /**
     * Does nothing when no dialog has this tag.
     */
    public static void dismiss(@NonNull final FragmentManager manager, @NonNull final String tag) {
        final Fragment dialog = manager.findFragmentByTag(tag);

        if (null != dialog) {
            manager.beginTransaction().remove(dialog).commitNowAllowingStateLoss();
        }
    }

    @NonNull
    protected ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getApplicationComponent();
    }
}

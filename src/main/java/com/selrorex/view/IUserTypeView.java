/*
 * Callback through which a view receives the user's current type.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;

import com.android.support.mvp.IView;
import com.selrorex.model.user.UserType;

public interface IUserTypeView extends IView {
    void onUserTypeChanged(@NonNull UserType userType);
}

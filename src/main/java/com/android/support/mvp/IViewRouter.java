package com.android.support.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the screen, dialog or action that stands for a view type.
 */
public interface IViewRouter {
    void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data);
}

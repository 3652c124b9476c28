package com.android.support.mvp;

/**
 * Marker for anything a presenter can be attached to or a router can open.
 */
public interface IView {
}

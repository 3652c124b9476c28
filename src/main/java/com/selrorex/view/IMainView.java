package com.selrorex.view;

/**
 * The main activity.
 */
public interface IMainView extends IVpnStateView, IUserTypeView {
}

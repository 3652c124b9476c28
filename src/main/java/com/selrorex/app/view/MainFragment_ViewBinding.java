/*
 * Binds the views of a MainFragment's layout to the fragment's fields and routes their events to
 * its handler methods, as a ButterKnife Unbinder. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it onto the target. Buttons get click listeners and
 * the switches and toggles get checked-change listeners, each forwarding to one handler on the
 * fragment. The views that carry listeners are also kept here, so that unbind can null the
 * fragment's fields and detach every listener it attached.
 */
package com.selrorex.app.view;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selrorex.app.R;

/**
 * Holds the fragment until unbind, and one View per view that received a listener; views without a
 * listener are only assigned onto the fragment.
 */
public final class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * These views are kept only so unbind can remove the listeners attached in the constructor,
   * since by then the fragment's own fields have been nulled.
   */
  private View btnLocationView;

  private View btnWhatIsMyIpView;

  private View btnConnectionView;

  private View btnProtocolView;

  private View swcSplitTunnelingView;

  private View swcConnectOnBootView;

  private View swcConnectOnAppStartView;

  private View btnConnectView;

  private View btnTurnView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, with the quoted
   * description naming the field and method in the message.
   */
  public MainFragment_ViewBinding(final MainFragment target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click source, so it is found once and then
    // cast to the field's type.
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onLocationClick'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
    btnLocationView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps do not all reach
    // onLocationClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    // Display-only text views get no listener, so no View reference is kept for them.
    target.statusTop = finder.findRequiredViewAsType(source, R.id.status_top, "field 'statusTop'", TextView.class);
    target.statusBottom = finder.findRequiredViewAsType(source, R.id.status_bottom, "field 'statusBottom'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_what_is_my_ip, "field 'btnWhatIsMyIP' and method 'onWhatIsMyIpClick'");
    target.btnWhatIsMyIP = finder.castView(view, R.id.btn_what_is_my_ip, "field 'btnWhatIsMyIP'", AppCompatButton.class);
    btnWhatIsMyIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatIsMyIpClick();
      }
    });
    target.smrLocation = finder.findRequiredViewAsType(source, R.id.summary_location, "field 'smrLocation'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_connection, "field 'btnConnection' and method 'onConnectionClick'");
    target.btnConnection = finder.castView(view, R.id.btn_connection, "field 'btnConnection'", LinearLayout.class);
    btnConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectionClick();
      }
    });
    target.smrConnection = finder.findRequiredViewAsType(source, R.id.summary_connection, "field 'smrConnection'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_protocol, "field 'btnProtocol' and method 'onProtocolClick'");
    target.btnProtocol = finder.castView(view, R.id.btn_protocol, "field 'btnProtocol'", LinearLayout.class);
    btnProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
    target.smrProtocol = finder.findRequiredViewAsType(source, R.id.summary_protocol, "field 'smrProtocol'", TextView.class);
    // Switches are bound through CompoundButton's checked-change listener, so the handler receives
    // only the new checked state and not the button.
    view = finder.findRequiredView(source, R.id.swc_enable_split_tunneling, "field 'swcEnableSplitTunneling' and method 'onSplitTunnelingCheckedChanged'");
    target.swcEnableSplitTunneling = finder.castView(view, R.id.swc_enable_split_tunneling, "field 'swcEnableSplitTunneling'", SwitchCompat.class);
    swcSplitTunnelingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The handler runs on every checked change, including changes the fragment itself makes
        // through setChecked.
        target.onSplitTunnelingCheckedChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.swc_connect_on_boot, "field 'swcConnectOnBoot' and method 'onConnectOnBootCheckedChanged'");
    target.swcConnectOnBoot = finder.castView(view, R.id.swc_connect_on_boot, "field 'swcConnectOnBoot'", SwitchCompat.class);
    swcConnectOnBootView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onConnectOnBootCheckedChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.swc_connect_on_app_start, "field 'swcConnectOnAppStart' and method 'onOneClickConnectCheckedChanged'");
    target.swcConnectOnAppStart = finder.castView(view, R.id.swc_connect_on_app_start, "field 'swcConnectOnAppStart'", SwitchCompat.class);
    swcConnectOnAppStartView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOneClickConnectCheckedChanged(p1);
      }
    });
    target.tvSessionTimer = finder.findRequiredViewAsType(source, R.id.tv_session_timer, "field 'tvSessionTimer'", TextView.class);
    // The connect and turn ToggleButtons are also CompoundButtons and are bound the same way as
    // the switches.
    view = finder.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectChanged'");
    target.btnConnect = finder.castView(view, R.id.btn_connect, "field 'btnConnect'", ToggleButton.class);
    btnConnectView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onConnectChanged(p1);
      }
    });
    target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_turn, "field 'btnTurn' and method 'onTurnChanged'");
    target.btnTurn = finder.castView(view, R.id.btn_turn, "field 'btnTurn'", ToggleButton.class);
    btnTurnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTurnChanged(p1);
      }
    });
  }

  /**
   * Releases all references so the fragment's views can be collected; it may run only once per
   * binding.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call finds the target already cleared and throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call fails at the check above even though the work
    // below has already run.
    this.target = null;

    // All sixteen bound fields are nulled, including the display-only ones that have no stored
    // View.
    target.btnLocation = null;
    target.statusTop = null;
    target.statusBottom = null;
    target.btnWhatIsMyIP = null;
    target.smrLocation = null;
    target.btnConnection = null;
    target.smrConnection = null;
    target.btnProtocol = null;
    target.smrProtocol = null;
    target.swcEnableSplitTunneling = null;
    target.swcConnectOnBoot = null;
    target.swcConnectOnAppStart = null;
    target.tvSessionTimer = null;
    target.btnConnect = null;
    target.tvError = null;
    target.btnTurn = null;

    // Removing the listeners stops the views' anonymous listeners, which capture the fragment,
    // from keeping it reachable.
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    btnWhatIsMyIpView.setOnClickListener(null);
    btnWhatIsMyIpView = null;
    btnConnectionView.setOnClickListener(null);
    btnConnectionView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
    ((CompoundButton) swcSplitTunnelingView).setOnCheckedChangeListener(null);
    swcSplitTunnelingView = null;
    ((CompoundButton) swcConnectOnBootView).setOnCheckedChangeListener(null);
    swcConnectOnBootView = null;
    ((CompoundButton) swcConnectOnAppStartView).setOnCheckedChangeListener(null);
    swcConnectOnAppStartView = null;
    ((CompoundButton) btnConnectView).setOnCheckedChangeListener(null);
    btnConnectView = null;
    ((CompoundButton) btnTurnView).setOnCheckedChangeListener(null);
    btnTurnView = null;
  }
}

/*
 * Links LocationDialog's annotated fields to views found in a given source and sends clicks on the
 * add-more button to onAddMoreLocations. The constructor does the lookups and casts, and fails if
 * a required view is missing. unbind clears the fields and the click listener, and it may run only
 * once.
 */
package com.selrorex.app.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selrorex.app.R;

public final class LocationDialog_ViewBinding implements Unbinder {

  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  private LocationDialog target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View addMoreLocationsView;

  public LocationDialog_ViewBinding(final LocationDialog target, Finder finder, Object source) {
    this.target = target;

    target.progress = finder.findRequiredViewAsType(source, R.id.pb_location, "field 'progress'", ProgressBar.class);
    target.lvLocations = finder.findRequiredViewAsType(source, R.id.lv_locations, "field 'lvLocations'", ListView.class);
    View view;
    // The button is looked up once, and that view serves both as the field value and as the click
    // target.
    view = finder.findRequiredView(source, R.id.btn_add_more_locations, "field 'btnAddMoreLocations' and method 'onAddMoreLocations'");
    target.btnAddMoreLocations = finder.castView(view, R.id.btn_add_more_locations, "field 'btnAddMoreLocations'", Button.class);
    addMoreLocationsView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onAddMoreLocations once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMoreLocations();
      }
    });
  }

  @Override
  public void unbind() {
    final LocationDialog target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.lvLocations = null;
    target.btnAddMoreLocations = null;

    addMoreLocationsView.setOnClickListener(null);
    addMoreLocationsView = null;

    this.target = null;
  }
}

/*
 * Connects MainFragment to ButterKnife binding by returning a MainFragment_ViewBinding built from
 * the target, finder and source.
 */
package com.selrorex.app.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragment_ViewBinding(target, finder, source);
  }
}

/*
 * Implements ViewBinding by returning its SmartRefreshLayout field as the root view.
 */
package com.meldedex.jijiangongzi.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPulldownWebBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout refreshLayout;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return refreshLayout;
  }
}

/*
 * ButterKnife view binding for StorefrontFragment: the constructor looks up three views in the
 * inflated layout by id and assigns them to the fragment's fields, failing if one is missing or
 * has the wrong type. unbind clears the target reference and nulls those fields, and a second
 * unbind call throws IllegalStateException.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app5860.R;

public class StorefrontFragment_ViewBinding implements Unbinder {
  private StorefrontFragment target;

  public StorefrontFragment_ViewBinding(StorefrontFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStubErrorView = Utils.findRequiredViewAsType(source, R.id.viewstub_error_view, "field 'viewStubErrorView'", ViewStub.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StorefrontFragment target = this.target;
    // The target is cleared before the fields are, so this check turns a repeated unbind into an
    // immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.viewStubErrorView = null;
    target.recyclerView = null;
  }
}

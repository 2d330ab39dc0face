/*
 * Abstract binding for the progress layout that exposes a ProgressBar, a TextView and a
 * RelativeLayout as final fields, with no data variables. In the subclass the RelativeLayout is
 * the layout root itself. Inflate overloads without a component pass DataBindingUtil's default one
 * and forward to the overload that inflates R.layout.progress and casts the result. bind wraps a
 * view already inflated from this layout.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.company.R;

public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the root view of the layout, as the subclass passes slot 0 here.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView textView1;

  protected ProgressBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progress, RelativeLayout progressLayout, TextView textView1) {
    // The local field count goes to the base class; the subclass passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.textView1 = textView1;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the layout id, here
    // progress.
    return (ProgressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.progress, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false leaves the root unattached, and its layout params are not resolved
    // against a parent.
    return (ProgressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.progress, null, false, bindingComponent);
  }

  public static ProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProgressBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ProgressBinding)bind(bindingComponent, view, R.layout.progress);
  }
}

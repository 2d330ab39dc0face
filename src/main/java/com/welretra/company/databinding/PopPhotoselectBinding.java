/*
 * Abstract binding for the pop_photoselect layout that exposes a LinearLayout and two TextViews as
 * final fields and has no data variables. The subclass constructor hands the views, found by id,
 * to the protected constructor. Inflate overloads without a component pass DataBindingUtil's
 * default one and forward to the overload that inflates R.layout.pop_photoselect and casts the
 * result. bind wraps a view already inflated from this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.company.R;

public abstract class PopPhotoselectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView noSpeak;

  protected PopPhotoselectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout baseLayout, TextView cancel, TextView noSpeak) {
    // The local field count goes to the base class; the subclass passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.cancel = cancel;
    this.noSpeak = noSpeak;
  }

  @NonNull
  public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the layout id, here
    // pop_photoselect.
    return (PopPhotoselectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.pop_photoselect, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false leaves the root unattached, and its layout params are not resolved
    // against a parent.
    return (PopPhotoselectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.pop_photoselect, null, false, bindingComponent);
  }

  public static PopPhotoselectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopPhotoselectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (PopPhotoselectBinding)bind(bindingComponent, view, R.layout.pop_photoselect);
  }
}

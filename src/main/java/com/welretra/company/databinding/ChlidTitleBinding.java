package com.welretra.company.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welretra.company.R;

import library.commonModel.TitleOptions;

/**
 * Base binding for chlid_title, the title bar itself. It has no view fields; the centre
 * title shows the bindable TitleOptions.
 */
public abstract class ChlidTitleBinding extends ViewDataBinding {
  /**
   * Only the implementation's setTitle writes this field. getTitle reads it for every
   * implementation.
   */
  @Bindable
  protected TitleOptions mTitle;

  protected ChlidTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation registers the options for change notices and schedules a rebind.
   */
  public abstract void setTitle(@Nullable TitleOptions title);

  @Nullable
  public TitleOptions getTitle() {
    return mTitle;
  }

  @NonNull
  public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while chlid_title is a data binding layout mapped to this class.
    return (ChlidTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chlid_title, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return (ChlidTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.chlid_title, null, false, bindingComponent);
  }

  public static ChlidTitleBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChlidTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated chlid_title layout.
    return (ChlidTitleBinding)bind(bindingComponent, view, R.layout.chlid_title);
  }
}

package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welretra.company.R;

/**
 * Base binding for dialog_set_premission, the permission notice. It has no view fields or variables,
 * so views are reached through getRoot().
 */
public abstract class DialogSetPremissionBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass watches. The implementation
   * passes 0.
   */
  protected DialogSetPremissionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The default component is whatever was last set on DataBindingUtil, and it may be null.
   */
  @NonNull
  public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while dialog_set_premission is a data binding layout mapped to this class.
    return (DialogSetPremissionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_set_premission, parent, attachToParent, bindingComponent);
  }

  /**
   * Same as the overload below, with the default component.
   */
  @NonNull
  public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against. The caller
   * must supply layout params when adding the view.
   */
  @NonNull
  public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (DialogSetPremissionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_set_premission, null, false, bindingComponent);
  }

  /**
   * Uses the default component, like the inflate overloads, so adapters match a freshly inflated
   * copy.
   */
  public static DialogSetPremissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSetPremissionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated dialog_set_premission layout.
    return (DialogSetPremissionBinding)bind(bindingComponent, view, R.layout.dialog_set_premission);
  }
}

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
 * Base binding for dialog_item, a one-line dialog entry. It has no view fields or variables,
 * so views are reached through getRoot().
 */
public abstract class DialogItemBinding extends ViewDataBinding {
  protected DialogItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which stays null while no default is set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while dialog_item is a data binding layout mapped to this class.
    return (DialogItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root gets no layout params from a parent.
    return (DialogItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_item, null, false, bindingComponent);
  }

  public static DialogItemBinding bind(@NonNull View view) {
    // Same as bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated dialog_item layout.
    return (DialogItemBinding)bind(bindingComponent, view, R.layout.dialog_item);
  }
}

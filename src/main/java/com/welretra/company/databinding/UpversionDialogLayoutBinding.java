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
 * Base binding for upversion_dialog_layout, the new-version notice. It has no view fields or variables,
 * so views are reached through getRoot().
 */
public abstract class UpversionDialogLayoutBinding extends ViewDataBinding {
  /**
   * Nothing is observed here. Any caller-supplied count only reserves slots that stay unused.
   */
  protected UpversionDialogLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Forwards the default component, which may be null.
   */
  @NonNull
  public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while upversion_dialog_layout is a data binding layout mapped to this class.
    return (UpversionDialogLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.upversion_dialog_layout, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent and no attach. A dialog using it sets the root as its content itself.
   */
  @NonNull
  public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (UpversionDialogLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.upversion_dialog_layout, null, false, bindingComponent);
  }

  /**
   * For an existing root. Its views must be looked up through getRoot(), because this class
   * exposes none.
   */
  public static UpversionDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpversionDialogLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated upversion_dialog_layout layout.
    return (UpversionDialogLayoutBinding)bind(bindingComponent, view, R.layout.upversion_dialog_layout);
  }
}

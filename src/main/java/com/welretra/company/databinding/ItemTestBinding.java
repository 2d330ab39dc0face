/*
 * Abstract binding for the item_test layout that holds one bindable TestModel and offers static
 * factories for getting an instance. Each inflate overload that lacks a component supplies
 * DataBindingUtil's default component and forwards to the overload that takes one, which inflates
 * R.layout.item_test and casts the result. bind does the same for a view that is already inflated.
 * What setItem does with the model is left to the concrete subclass.
 */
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
import com.welretra.company.model.TestModel;

public abstract class ItemTestBinding extends ViewDataBinding {
  /**
   * Backing field for the item variable: getItem reads it, and the subclass assigns it in setItem.
   */
  @Bindable
  protected TestModel mItem;

  protected ItemTestBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TestModel item);

  @Nullable
  public TestModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the layout id, here
    // item_test.
    return (ItemTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_test, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false leaves the inflated root detached, and its layout params are not
    // resolved against any parent.
    return (ItemTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_test, null, false, bindingComponent);
  }

  public static ItemTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTestBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemTestBinding)bind(bindingComponent, view, R.layout.item_test);
  }
}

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
 * Base binding for fragment_test, a test page. It has no view fields or variables,
 * so views are reached through getRoot().
 */
public abstract class FragmentTestBinding extends ViewDataBinding {
  /**
   * _localFieldCount is 0 from the implementation, since nothing is observed.
   */
  protected FragmentTestBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates with the default component, which may be null.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while fragment_test is a data binding layout mapped to this class.
    return (FragmentTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_test, parent, attachToParent, bindingComponent);
  }

  /**
   * Same as the overload below, with the default component.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root comes back detached. Its layout_ attributes apply only once a caller adds it with
   * params.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_test, null, false, bindingComponent);
  }

  /**
   * The default component should match the one used when the layout was inflated.
   */
  public static FragmentTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTestBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated fragment_test layout.
    return (FragmentTestBinding)bind(bindingComponent, view, R.layout.fragment_test);
  }
}

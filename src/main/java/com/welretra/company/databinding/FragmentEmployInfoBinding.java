/*
 * Abstract binding for the job-position list page. It exposes the refresh container and its
 * RecyclerView as final fields that the concrete binding fills from the mapped views. The static
 * inflate overloads all end in DataBindingUtil.inflate with R.layout.fragment_employ_info. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). bind attaches to an
 * already inflated view instead.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welretra.company.R;

import library.utils.refreshLayout.listener.XRefreshLayout;

/**
 * Base binding for fragment_employ_info: the job-position list inside its refresh layout.
 */
public abstract class FragmentEmployInfoBinding extends ViewDataBinding {
  /**
   * This is the list inside xRefreshLayout. It is set once in the constructor.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This is the pull-to-refresh container wrapping recyclerview.
   */
  @NonNull
  public final XRefreshLayout xRefreshLayout;

  protected FragmentEmployInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview, XRefreshLayout xRefreshLayout) {
    // The subclass passes views it already found. They are stored as given, so their order must
    // match the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.xRefreshLayout = xRefreshLayout;
  }

  @NonNull
  public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout parameters. When it is true, the
    // new root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while fragment_employ_info is a data binding layout mapped to this class.
    return (FragmentEmployInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_employ_info, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // This is equal to the four-argument form with parent null and attachToParent false.
    return (FragmentEmployInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_employ_info, null, false, bindingComponent);
  }

  public static FragmentEmployInfoBinding bind(@NonNull View view) {
    // The default component is used, which may be null if none was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEmployInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated fragment_employ_info layout.
    return (FragmentEmployInfoBinding)bind(bindingComponent, view, R.layout.fragment_employ_info);
  }
}

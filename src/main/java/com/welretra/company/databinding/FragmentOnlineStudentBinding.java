/*
 * Abstract binding for the online-student page. It exposes two RecyclerViews, the join/leave feed
 * and the per-specialty bar chart, as final fields that the concrete binding fills from mapped
 * views. Every static inflate overload reaches DataBindingUtil.inflate with
 * R.layout.fragment_online_student. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view that is already inflated.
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

/**
 * Base binding for fragment_online_student: the join / leave feed (recyclerview) and the
 * per-specialty bar chart (mBarCharts).
 */
public abstract class FragmentOnlineStudentBinding extends ViewDataBinding {
  /**
   * This is the bar-chart list. Despite its prefix, it is a public final view field, not a member
   * variable.
   */
  @NonNull
  public final RecyclerView mBarCharts;

  /**
   * This is the join/leave feed list.
   */
  @NonNull
  public final RecyclerView recyclerview;

  protected FragmentOnlineStudentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mBarCharts, RecyclerView recyclerview) {
    // Both lists have the same type, so swapping the two arguments would still compile but would
    // give each field the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBarCharts = mBarCharts;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent is used only for layout parameters. When it is true,
    // the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while fragment_online_student is a data binding layout mapped to this class.
    return (FragmentOnlineStudentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_online_student, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the inflated root gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // This is equal to the four-argument form with parent null and attachToParent false.
    return (FragmentOnlineStudentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_online_student, null, false, bindingComponent);
  }

  public static FragmentOnlineStudentBinding bind(@NonNull View view) {
    // The default component may be null if none was ever set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOnlineStudentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated fragment_online_student layout.
    return (FragmentOnlineStudentBinding)bind(bindingComponent, view, R.layout.fragment_online_student);
  }
}

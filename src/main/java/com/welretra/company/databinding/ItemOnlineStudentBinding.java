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
import com.welretra.company.video.TRTCLiveRoomDef.TRTCLiveUserInfo;

/**
 * Base binding for item_online_student, one row of the join / leave feed. It has no view
 * fields; every view shows the bindable item.
 */
public abstract class ItemOnlineStudentBinding extends ViewDataBinding {
  /**
   * Plain object field. Changes inside it are not observed, so callers must call setItem again.
   */
  @Bindable
  protected TRTCLiveUserInfo mItem;

  /**
   * No view fields. The implementation passes 0 because it registers no observables.
   */
  protected ItemOnlineStudentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item, sets the item bit and schedules a rebind.
   */
  public abstract void setItem(@Nullable TRTCLiveUserInfo item);

  @Nullable
  public TRTCLiveUserInfo getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null.
   */
  @NonNull
  public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while item_online_student is a data binding layout mapped to this class.
    return (ItemOnlineStudentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_online_student, parent, attachToParent, bindingComponent);
  }

  /**
   * Not attached to any parent. The caller adds the root.
   */
  @NonNull
  public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemOnlineStudentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_online_student, null, false, bindingComponent);
  }

  /**
   * A root that already carries a binding returns that binding.
   */
  public static ItemOnlineStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOnlineStudentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_online_student layout.
    return (ItemOnlineStudentBinding)bind(bindingComponent, view, R.layout.item_online_student);
  }
}

/*
 * Abstract binding for the item_zhu_tu layout that exposes four views as final fields plus one
 * bindable ZhuTuModel item, along with static factories. The subclass constructor fills the fields
 * once by passing them through this constructor, together with the number of observed local
 * fields. Each inflate overload that lacks a component supplies DataBindingUtil's default one and
 * forwards to the overload that inflates R.layout.item_zhu_tu and casts the result. bind wraps a
 * view already inflated from that layout.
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
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.model.ZhuTuModel;

public abstract class ItemZhuTuBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  /**
   * Receives String.valueOf(item.count) in the subclass's executeBindings, which shows "0" when
   * there is no item.
   */
  @NonNull
  public final TextView countTv;

  /**
   * topView and bottomView carry no data and are found by id; they are reachable only through
   * these fields.
   */
  @NonNull
  public final View topView;

  /**
   * Receives item.zhuanye, or null when the item is null.
   */
  @NonNull
  public final TextView zhuanyeName;

  /**
   * Kept here so that getItem works; the subclass assigns this field and also observes the model.
   */
  @Bindable
  protected ZhuTuModel mItem;

  protected ItemZhuTuBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View bottomView, TextView countTv, View topView, TextView zhuanyeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.countTv = countTv;
    this.topView = topView;
    this.zhuanyeName = zhuanyeName;
  }

  public abstract void setItem(@Nullable ZhuTuModel item);

  @Nullable
  public ZhuTuModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the layout id, here
    // item_zhu_tu.
    return (ItemZhuTuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_zhu_tu, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false leaves the root unattached, so its layout params are not resolved
    // against a parent.
    return (ItemZhuTuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_zhu_tu, null, false, bindingComponent);
  }

  public static ItemZhuTuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemZhuTuBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemZhuTuBinding)bind(bindingComponent, view, R.layout.item_zhu_tu);
  }
}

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
import com.welretra.company.model.EmployModel;

/**
 * Base binding for item_employinfo, one job position. cv (place and education) and
 * monthlySalary are filled by the adapter; the other texts come from the bindable item.
 */
public abstract class ItemEmployinfoBinding extends ViewDataBinding {
  /**
   * Written only by the adapter. No binding expression touches it.
   */
  @NonNull
  public final TextView cv;

  @NonNull
  public final TextView monthlySalary;

  @Bindable
  protected EmployModel mItem;

  /**
   * The implementation passes 1 as _localFieldCount, one slot for the observed item.
   */
  protected ItemEmployinfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cv, TextView monthlySalary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
    this.monthlySalary = monthlySalary;
  }

  /**
   * The implementation registers the item for change notices, sets the item bit and schedules a
   * rebind.
   */
  public abstract void setItem(@Nullable EmployModel item);

  @Nullable
  public EmployModel getItem() {
    return mItem;
  }

  /**
   * Passes the default component, which may be null, to the four-argument form.
   */
  @NonNull
  public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while item_employinfo is a data binding layout mapped to this class.
    return (ItemEmployinfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_employinfo, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates detached from any parent. The caller attaches the root.
   */
  @NonNull
  public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemEmployinfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_employinfo, null, false, bindingComponent);
  }

  /**
   * A root that already carries a binding returns that binding.
   */
  public static ItemEmployinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEmployinfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_employinfo layout.
    return (ItemEmployinfoBinding)bind(bindingComponent, view, R.layout.item_employinfo);
  }
}

/*
 * Abstract binding for the login_activity layout that exposes its four buttons as final fields and
 * has no data variables. The subclass constructor supplies the buttons, found by id, through the
 * protected constructor. Inflate overloads without a component pass DataBindingUtil's default one
 * and forward to the overload that inflates R.layout.login_activity and casts the result. The
 * two-argument inflate leaves the root unattached with a null parent, and bind wraps a view
 * already inflated from this layout.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welretra.company.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button loginCompany;

  @NonNull
  public final Button loginStudent;

  @NonNull
  public final Button loginTeacher;

  @NonNull
  public final Button videoCall;

  protected LoginActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button loginCompany, Button loginStudent, Button loginTeacher,
      Button videoCall) {
    // The local field count goes to the base class; the subclass passes 0 because this layout
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginCompany = loginCompany;
    this.loginStudent = loginStudent;
    this.loginTeacher = loginTeacher;
    this.videoCall = videoCall;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class by layout id.
    return (LoginActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.login_activity, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.login_activity, null, false, bindingComponent);
  }

  /**
   * Uses the default component, like the inflate overloads that take none.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoginActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginActivityBinding)bind(bindingComponent, view, R.layout.login_activity);
  }
}

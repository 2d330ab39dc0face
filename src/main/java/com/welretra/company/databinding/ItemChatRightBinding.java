/*
 * Declares the typed binding for the item_chat_right layout. It holds the two views found by id
 * and the item variable, and offers static factories that inflate or bind the layout and cast the
 * result to this type. The overloads without a component pass DataBindingUtil's default component
 * to the overloads that take one. ItemChatRightBindingImpl supplies setItem and the rebind logic.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.model.TCChatEntity;

/**
 * Base binding for item_chat_right, the user's own message. The avatar and content views
 * are filled by the adapter; name and role come from the bindable item.
 */
public abstract class ItemChatRightBinding extends ViewDataBinding {
  /**
   * Message content view, passed in by the subclass from binding slot 4; this binding never writes
   * it.
   */
  @NonNull
  public final TextView rightContnet;

  /**
   * Avatar view from binding slot 3; set only outside this binding.
   */
  @NonNull
  public final ImageView rightImg;

  /**
   * Written only by the subclass's setItem; getItem returns null until an item is set.
   */
  @Bindable
  protected TCChatEntity mItem;

  /**
   * The subclass locates the views first, and _localFieldCount is the number of observed variables
   * (1 here, the item).
   */
  protected ItemChatRightBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView rightContnet, ImageView rightImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightContnet = rightContnet;
    this.rightImg = rightImg;
  }

  public abstract void setItem(@Nullable TCChatEntity item);

  @Nullable
  public TCChatEntity getItem() {
    return mItem;
  }

  /**
   * With attachToParent true the root is added to parent; the parent is also used to resolve the
   * root's layout params.
   */
  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while item_chat_right is a data binding layout mapped to this class.
    return (ItemChatRightBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_chat_right, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until it is added to
   * a container.
   */
  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemChatRightBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_chat_right, null, false, bindingComponent);
  }

  /**
   * Reuses the binding already tagged on the root if there is one; otherwise it creates one for
   * this layout.
   */
  public static ItemChatRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatRightBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_chat_right layout.
    return (ItemChatRightBinding)bind(bindingComponent, view, R.layout.item_chat_right);
  }
}

/*
 * Abstract binding for another user's chat message row. It exposes the avatar, the mute mark and
 * the content text as final views, and it holds the bound TCChatEntity in mItem. The concrete
 * subclass supplies setItem and fills the views. The static inflate and bind overloads reach
 * DataBindingUtil with R.layout.item_chat_left, and the overloads without a component use the
 * default one.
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
 * Base binding for item_chat_left, another user's message. The avatar, mute mark and
 * content views are filled by the adapter; name and role come from the bindable item.
 */
public abstract class ItemChatLeftBinding extends ViewDataBinding {
  /**
   * This is the mute-mark image.
   */
  @NonNull
  public final ImageView jinYan;

  /**
   * This is the message text view.
   */
  @NonNull
  public final TextView leftContnet;

  /**
   * This is the sender's avatar image.
   */
  @NonNull
  public final ImageView rightImg;

  @Bindable
  protected TCChatEntity mItem;

  protected ItemChatLeftBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView jinYan, TextView leftContnet, ImageView rightImg) {
    // The views are stored in parameter order, so a subclass must pass them as mute mark, content,
    // avatar.
    super(_bindingComponent, _root, _localFieldCount);
    this.jinYan = jinYan;
    this.leftContnet = leftContnet;
    this.rightImg = rightImg;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setItem(@Nullable TCChatEntity item);

  @Nullable
  public TCChatEntity getItem() {
    // This returns the last value passed to setItem, or null.
    return mItem;
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent supplies only layout parameters. When it is true, the
    // row is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while item_chat_left is a data binding layout mapped to this class.
    return (ItemChatLeftBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_chat_left, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the row gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemChatLeftBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_chat_left, null, false, bindingComponent);
  }

  public static ItemChatLeftBinding bind(@NonNull View view) {
    // The default component may be null if none was ever set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatLeftBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_chat_left layout.
    return (ItemChatLeftBinding)bind(bindingComponent, view, R.layout.item_chat_left);
  }
}

package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.model.TCChatEntity;

/**
 * Binds the sender's nickname (slot 1) and role (slot 2) to item. rightImg and
 * rightContnet are captured by id but never written here.
 */
public class ItemChatRightBindingImpl extends ItemChatRightBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Id-only views take indices after the three bound ones. Indices 3 and 4 must match the casts
    // in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rightImg, 3);
    sViewsWithIds.put(R.id.rightContnet, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  /**
   * -1 marks every bit dirty until invalidateAll in the constructor narrows it to the full-rebind
   * bit.
   */
  private long mDirtyFlags = -1L;

  public ItemChatRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root 0, nickname 1, role 2, rightImg 3, rightContnet 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemChatRightBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1: the item is the only observable, under local id 0. The arguments follow
    // the super order (rightContnet, rightImg), so slot 4 comes before slot 3.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the layout used to mark this view for mapBindings.
    this.rootLayout.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root so a later bind(view) reuses it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending item bit is replaced. This is harmless because every
      // check uses 0x3L.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 1 is the id of the "item" variable
      if (1 == variableId) {
        setItem((com.welretra.company.model.TCChatEntity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable TCChatEntity Item) {
    // Local id 0 routes the item's change notices to case 0 of onFieldChange.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 1 is the item variable id, the same id setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((TCChatEntity) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(TCChatEntity Item, int fieldId) {
    // field id 0 means all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Single-property notices are ignored. Only a notifyChange on the whole item, field id 0,
    // refreshes the row.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a change that arrives during this pass sets
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemNiceName = null;
    int itemIdentity = 0;
    java.lang.String itemIdentityRole = null;
    com.welretra.company.model.TCChatEntity item = mItem;

    // 0x3L covers the item bit and the full-rebind bit, so either one refreshes name and role.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item, the name is null and identity stays 0, so the row shows an empty name
        // with the student role.
        if (item != null) {
          // read item.niceName
          itemNiceName = item.getNiceName();
          // read item.identity
          itemIdentity = item.getIdentity();
        }


        // identity 0 is a student, 1 the company host and 3 a teacher; any other value (the
        // role 2 of messages from the room) shows no role.
        itemIdentityRole = ((itemIdentity) == (3)) ? ("老师") : (((itemIdentity) == (1)) ? ("企业") : (((itemIdentity) == (0)) ? ("学生") : ("")));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The avatar and the content are set by the adapter's changeStyle (image loading, emoji).
      TextViewBindingAdapter.setText(this.mboundView1, itemNiceName);
      TextViewBindingAdapter.setText(this.mboundView2, itemIdentityRole);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the two text views of item_zhu_tu from a ZhuTuModel. setItem stores and observes the
 * model, sets dirty bit 0 and requests a rebind, and a whole-object change notification from the
 * model sets the same bit through onFieldChange. executeBindings then takes and clears the flags
 * under the lock. If bit 0 or the full-invalidation bit 1 is set, it reads count and zhuanye and
 * writes them to countTv and zhuanyeName.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.model.ZhuTuModel;

public class ItemZhuTuBindingImpl extends ItemZhuTuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The id-only views get fixed slots 3 and 4 in the mapped array; slots 0 to 2 hold the root
    // and the two text views that carry data.
    sViewsWithIds.put(R.id.topView, 3);
    sViewsWithIds.put(R.id.bottomView, 4);
  }
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ItemZhuTuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array length: the root, the two text views and the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemZhuTuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; the item uses field 0.
    super(bindingComponent, root, 1
        , (View) bindings[4]
        , (TextView) bindings[1]
        , (View) bindings[3]
        , (TextView) bindings[2]
        );
    this.countTv.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.zhuanyeName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        setItem((com.welretra.company.model.ZhuTuModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ZhuTuModel Item) {
    // Registers the model at local field 0, so its change notifications come back to onFieldChange
    // with localFieldId 0.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that property 1, the item variable, has changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((ZhuTuModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(ZhuTuModel Item, int fieldId) {
    // field id 0 means all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemCount = 0;
    com.welretra.company.model.ZhuTuModel item = mItem;
    java.lang.String stringValueOfItemCount = null;
    java.lang.String itemZhuanye = null;

    // Mask 0x3 covers both flags, so both the 0x2 set by invalidateAll and the 0x1 set by setItem
    // pass this test. With a null item, count stays 0, countTv shows "0" and zhuanyeName gets
    // null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.count
          itemCount = item.getCount();
          // read item.zhuanye
          itemZhuanye = item.getZhuanye();
        }


        // read String.valueOf(item.count)
        stringValueOfItemCount = java.lang.String.valueOf(itemCount);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.countTv, stringValueOfItemCount);
      TextViewBindingAdapter.setText(this.zhuanyeName, itemZhuanye);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

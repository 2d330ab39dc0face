/*
 * Binds one job-position row: it watches an EmployModel and copies three of its texts into three
 * TextViews. setItem and whole-object change events set bit 0x1 in mDirtyFlags, and invalidateAll
 * sets 0x2. Each of these schedules a rebind through requestRebind. executeBindings then takes and
 * clears the flags under a lock and writes the texts when either bit is set. monthlySalary and cv
 * are only looked up and passed to the parent class.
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
import com.welretra.company.model.EmployModel;

/**
 * Binds the position name (slot 1), firm name (slot 2) and firm scale (slot 3) to item.
 * monthlySalary and cv are captured by id but never written here.
 */
public class ItemEmployinfoBindingImpl extends ItemEmployinfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts of bindings[4] and bindings[5] in the private
    // constructor.
    sViewsWithIds.put(R.id.monthlySalary, 4);
    sViewsWithIds.put(R.id.cv, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;

  public ItemEmployinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: root 0, positionName 1, firmName 2, firmScale 3, monthlySalary 4, cv 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemEmployinfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's order is (cv, monthlySalary), so slot 5 goes first; the 1 counts the single
    // observed variable, item.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Each found view's tag is cleared once mapBindings has used it to place the view in its slot.
    this.rootLayout.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Tags the root with this binding so a later bind(root) returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags uses this lock, so a setItem racing with executeBindings
    // is not lost.
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from any setItem or invalidateAll until executeBindings clears the flags.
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
        setItem((com.welretra.company.model.EmployModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable EmployModel Item) {
    // Moves the observer in local field slot 0 to the new item, so its change events reach
    // onFieldChange with localFieldId 0.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's own listeners that variable id 1 changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((EmployModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(EmployModel Item, int fieldId) {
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
      // Taking a snapshot and clearing it under the lock lets a change made during this pass set a
      // bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemPositionName = null;
    java.lang.String itemFirmName = null;
    java.lang.String itemFirmScale = null;
    com.welretra.company.model.EmployModel item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item all three locals stay null, and the views are set to null text.
        if (item != null) {
          // read item.positionName
          itemPositionName = item.getPositionName();
          // read item.firmName
          itemFirmName = item.getFirmName();
          // read item.firmScale
          itemFirmScale = item.getFirmScale();
        }
    }
    // Same mask as above, so the views are written only in a pass where the values were read.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, itemPositionName);
      TextViewBindingAdapter.setText(this.mboundView2, itemFirmName);
      TextViewBindingAdapter.setText(this.mboundView3, itemFirmScale);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

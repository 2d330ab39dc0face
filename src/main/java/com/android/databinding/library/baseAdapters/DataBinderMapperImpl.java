package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the data binding adapters library. The library ships binding adapters but no layout,
 * so every layout lookup yields null or 0, and the only BR id it knows is _all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // No layouts in this module: the caller keeps looking elsewhere.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This module has no layouts, so multi-view lookups also always yield null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "unknown layout" value.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id but 0, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The adapters library depends on no other data-binding module.
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerBrLookup {
    /**
     * Capacity 1 holds only key 0. The holder class builds the table on the first BR lookup, not
     * when the mapper is created.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}

/*
 * Holds typed references to the views of the salon_fragment layout: a ChatBottomInputGroup, a
 * RecyclerView, an XRefreshLayout and the RelativeLayout root. A subclass passes each view to the
 * protected constructor, and after that the four final fields never change. Callers get instances
 * only through the static inflate and bind overloads, which call DataBindingUtil with
 * R.layout.salon_fragment and cast the result to this type.
 */
package com.welretra.company.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welretra.company.R;
import com.welretra.company.widget.ChatBottomInputGroup;

import library.utils.refreshLayout.listener.XRefreshLayout;

public abstract class SalonFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ChatBottomInputGroup mChatBottomInputGroup;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final XRefreshLayout mXRefreshLayout;

    @NonNull
    public final RelativeLayout rlRoot;

    /**
     * localFieldCount is the number of observable fields the subclass watches. Every view argument
     * must already be found in the inflated tree, because each one is stored once in a final
     * field.
     */
    protected SalonFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ChatBottomInputGroup mChatBottomInputGroup
        , RecyclerView mRecyclerView
        , XRefreshLayout mXRefreshLayout
        , RelativeLayout rlRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mChatBottomInputGroup = mChatBottomInputGroup;
        this.mRecyclerView = mRecyclerView;
        this.mXRefreshLayout = mXRefreshLayout;
        this.rlRoot = rlRoot;
    }

    @NonNull
    public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // When no component is given, this uses the app-wide default from DataBindingUtil. If
        // attachToRoot is true, the inflated tree is added to root. If it is false, a non-null
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (SalonFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.salon_fragment
                , root, attachToRoot, component);
    }

    @NonNull
    public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates with a null parent and no attach, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable DataBindingComponent component) {
        return (SalonFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
                , R.layout.salon_fragment, null, false, component);
    }

    public static SalonFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This wraps a view that is already inflated. The view is expected to be the root of a
     * salon_fragment tree, because the layout id is what selects the binding class.
     */
    public static SalonFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (SalonFragmentBinding)bind(component, view, R.layout.salon_fragment);
    }
}

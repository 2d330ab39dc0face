/*
 * Gives typed access to the nine views of the activity_video_main layout. It has the same
 * structure as the main activity binding, but with one set of views and a plain VideoView for
 * mJCVideoPlayerStandard. The protected constructor stores views that a generated subclass has
 * already found. The static inflate overloads build the tree from the layout resource, and the
 * bind overloads wrap an existing tree.
 */
package com.welretra.company.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityVideoMainBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final library.widget.NoScrollViewPager MineAllOrderViewPager;
    @NonNull
    public final android.widget.RelativeLayout imageBack;
    @NonNull
    public final android.widget.TextView listCount;
    @NonNull
    public final android.widget.LinearLayout llPen;
    /**
     * Typed as android.widget.VideoView, so only the platform VideoView API is reachable through
     * this field.
     */
    @NonNull
    public final android.widget.VideoView mJCVideoPlayerStandard;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final android.widget.FrameLayout rlRoot;
    @NonNull
    public final android.widget.RelativeLayout rlViewPage;
    @NonNull
    public final android.widget.TextView tvPersonNumber;
    /**
     * Views are matched to fields by position alone, so the subclass must pass them in this exact
     * order. _localFieldCount is the number of observable fields the base class tracks.
     */
    protected ActivityVideoMainBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , library.widget.NoScrollViewPager MineAllOrderViewPager
        , android.widget.RelativeLayout imageBack
        , android.widget.TextView listCount
        , android.widget.LinearLayout llPen
        , android.widget.VideoView mJCVideoPlayerStandard
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , android.widget.FrameLayout rlRoot
        , android.widget.RelativeLayout rlViewPage
        , android.widget.TextView tvPersonNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MineAllOrderViewPager = MineAllOrderViewPager;
        this.imageBack = imageBack;
        this.listCount = listCount;
        this.llPen = llPen;
        this.mJCVideoPlayerStandard = mJCVideoPlayerStandard;
        this.magicIndicator = magicIndicator;
        this.rlRoot = rlRoot;
        this.rlViewPage = rlViewPage;
        this.tvPersonNumber = tvPersonNumber;
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityVideoMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for activity_video_main, which is why
        // the cast to this type succeeds.
        return (ActivityVideoMainBinding)android.databinding.DataBindingUtil.<ActivityVideoMainBinding>inflate(inflater, com.welretra.company.R.layout.activity_video_main, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and never attaches, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityVideoMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVideoMainBinding)android.databinding.DataBindingUtil.<ActivityVideoMainBinding>inflate(inflater, com.welretra.company.R.layout.activity_video_main, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_video_main; the layout id selects which binding
     * class is built.
     */
    public static ActivityVideoMainBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVideoMainBinding)bind(bindingComponent, view, com.welretra.company.R.layout.activity_video_main);
    }
}

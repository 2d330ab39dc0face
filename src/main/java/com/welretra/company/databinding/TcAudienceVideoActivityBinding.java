/*
 * Holds typed references to six views of the tc_audience_video_activity layout: a
 * JCVideoPlayerStandard, a NoScrollViewPager, a MagicIndicator, two RelativeLayouts and a
 * TextView. A subclass fills the final fields once through the protected constructor. The static
 * inflate and bind overloads call DataBindingUtil with R.layout.tc_audience_video_activity and
 * cast the result to this type. Several field names match those of TcAudienceActivityBinding, but
 * the two classes share no type, so one cannot stand in for the other.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.company.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TcAudienceVideoActivityBinding extends ViewDataBinding {
    @NonNull
    public final NoScrollViewPager MineAllOrderViewPager;

    @NonNull
    public final RelativeLayout imageBack;

    @NonNull
    public final TextView listCount;

    @NonNull
    public final JCVideoPlayerStandard mJCVideoPlayerStandard;

    /**
     * This field is filled from the view with id magic_indicator, so the field name and the id
     * differ.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout rlViewPage;

    /**
     * Each argument lands in a field by its position. The two RelativeLayout parameters could be
     * swapped at a call site without a compile error, and each would then hold the other's view.
     */
    protected TcAudienceVideoActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , NoScrollViewPager MineAllOrderViewPager
        , RelativeLayout imageBack
        , TextView listCount
        , JCVideoPlayerStandard mJCVideoPlayerStandard
        , MagicIndicator magicIndicator
        , RelativeLayout rlViewPage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.MineAllOrderViewPager = MineAllOrderViewPager;
        this.imageBack = imageBack;
        this.listCount = listCount;
        this.mJCVideoPlayerStandard = mJCVideoPlayerStandard;
        this.magicIndicator = magicIndicator;
        this.rlViewPage = rlViewPage;
    }

    @NonNull
    public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component, this uses the DataBindingUtil default. attachToRoot decides whether
        // the tree is added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (TcAudienceVideoActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
                , R.layout.tc_audience_video_activity, root, attachToRoot, component);
    }

    @NonNull
    public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates detached, with a null parent and no attach, and leaves it to the caller to
        // place the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable DataBindingComponent component) {
        return (TcAudienceVideoActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
                , R.layout.tc_audience_video_activity, null, false, component);
    }

    public static TcAudienceVideoActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TcAudienceVideoActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // This binds a view that is already inflated. The view should be the root of a
        // tc_audience_video_activity tree, because that layout id selects the binding class.
        return (TcAudienceVideoActivityBinding)bind(component, view, R.layout.tc_audience_video_activity);
    }
}

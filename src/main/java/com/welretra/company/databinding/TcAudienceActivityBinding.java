/*
 * Holds typed references to thirteen views of the tc_audience_activity layout. These are
 * RelativeLayouts, ImageViews, TextViews, a FrameLayout, a TXCloudVideoView, a NoScrollViewPager
 * and a MagicIndicator. A subclass supplies every view through the protected constructor, and the
 * final fields stay fixed after that. The layout's own root view is not one of these fields. The
 * static inflate and bind overloads call DataBindingUtil with R.layout.tc_audience_activity and
 * cast the result to this type, so instances come only from those factories.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.company.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TcAudienceActivityBinding extends ViewDataBinding {
    @NonNull
    public final NoScrollViewPager MineAllOrderViewPager;

    @NonNull
    public final RelativeLayout imageBack;

    @NonNull
    public final ImageView imgQuanPing;

    @NonNull
    public final ImageView imgVoice;

    @NonNull
    public final RelativeLayout ivAudio;

    @NonNull
    public final RelativeLayout ivScreen;

    @NonNull
    public final TextView listCount;

    /**
     * This field is filled from the view whose id is magic_indicator, so the field name and the
     * layout id differ.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * This is a FrameLayout inside the layout, not the layout's root view. The real root is a
     * LinearLayout that the subclass holds privately.
     */
    @NonNull
    public final FrameLayout rlRoot;

    @NonNull
    public final RelativeLayout rlViewPage;

    @NonNull
    public final TextView tvHuiFu;

    @NonNull
    public final TextView tvPause;

    @NonNull
    public final TXCloudVideoView videoViewAnchor;

    /**
     * Arguments are matched to fields by position, not by name. If two arguments of the same type
     * are swapped at the call site, such as the two ImageViews or the four RelativeLayouts, the
     * code still compiles but silently binds the wrong view.
     */
    protected TcAudienceActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , NoScrollViewPager MineAllOrderViewPager
        , RelativeLayout imageBack
        , ImageView imgQuanPing
        , ImageView imgVoice
        , RelativeLayout ivAudio
        , RelativeLayout ivScreen
        , TextView listCount
        , MagicIndicator magicIndicator
        , FrameLayout rlRoot
        , RelativeLayout rlViewPage
        , TextView tvHuiFu
        , TextView tvPause
        , TXCloudVideoView videoViewAnchor
    ) {
        super(bindingComponent, root, localFieldCount);
        this.MineAllOrderViewPager = MineAllOrderViewPager;
        this.imageBack = imageBack;
        this.imgQuanPing = imgQuanPing;
        this.imgVoice = imgVoice;
        this.ivAudio = ivAudio;
        this.ivScreen = ivScreen;
        this.listCount = listCount;
        this.magicIndicator = magicIndicator;
        this.rlRoot = rlRoot;
        this.rlViewPage = rlViewPage;
        this.tvHuiFu = tvHuiFu;
        this.tvPause = tvPause;
        this.videoViewAnchor = videoViewAnchor;
    }

    @NonNull
    public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component, this falls back to the default that DataBindingUtil holds.
        // attachToRoot decides whether the inflated tree is added to root or only sized by it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (TcAudienceActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
                , R.layout.tc_audience_activity, root, attachToRoot, component);
    }

    @NonNull
    public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates detached, with a null parent and no attach. The caller places the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable DataBindingComponent component) {
        return (TcAudienceActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
                , R.layout.tc_audience_activity, null, false, component);
    }

    public static TcAudienceActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TcAudienceActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // This binds a view that is already inflated. The layout id passed here selects the
        // binding class, so the view should be the root of a tc_audience_activity tree.
        return (TcAudienceActivityBinding)bind(component, view, R.layout.tc_audience_activity);
    }
}

/*
 * Gives typed access to the views of the activity_main layout through the data binding library.
 * Each view is held in a final field that the protected constructor sets once; a generated
 * subclass calls that constructor after finding and casting the views. The static inflate
 * overloads build the view tree from the layout resource and return its binding. The bind
 * overloads wrap a view tree that already exists. The overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.welretra.company.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Abstract so callers depend only on the fields; the generated implementation supplies view lookup
 * and rebinding, and DataBindingUtil returns that implementation through the casts below.
 */
public abstract class ActivityMainBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final library.widget.NoScrollViewPager MineAllOrderViewPager;
    @NonNull
    public final android.widget.TextView attention;
    @NonNull
    public final android.widget.TextView attention1;
    @NonNull
    public final android.widget.TextView attention2;
    @NonNull
    public final android.widget.RelativeLayout imageBack;
    @NonNull
    public final android.widget.RelativeLayout imageBack1;
    @NonNull
    public final android.widget.RelativeLayout imageBack2;
    @NonNull
    public final android.widget.ImageView imgQuanPing;
    @NonNull
    public final android.widget.ImageView imgQuanPing1;
    @NonNull
    public final android.widget.ImageView imgQuanPing2;
    @NonNull
    public final android.widget.TextView leave;
    @NonNull
    public final android.widget.TextView listCount;
    @NonNull
    public final android.widget.LinearLayout llPen;
    @NonNull
    public final android.widget.RelativeLayout llStartVideo;
    @NonNull
    public final com.welretra.company.widget.loading.LoadingView mLoadingView;
    @NonNull
    public final com.welretra.company.widget.CustomerVideoView mVideoView;
    /**
     * The name comes from the magic_indicator id in the layout, turned into camel case.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final android.widget.LinearLayout operateView;
    @NonNull
    public final android.widget.LinearLayout operateView1;
    @NonNull
    public final android.widget.LinearLayout operateView2;
    @NonNull
    public final android.widget.FrameLayout rlRoot;
    @NonNull
    public final android.widget.RelativeLayout rlViewPage;
    @NonNull
    public final android.widget.TextView tvPersonNumber;
    @NonNull
    public final android.widget.TextView tvPersonNumber1;
    @NonNull
    public final android.widget.TextView tvPersonNumber2;
    @NonNull
    public final android.widget.RelativeLayout tvScreen;
    @NonNull
    public final android.widget.RelativeLayout tvScreen1;
    @NonNull
    public final android.widget.RelativeLayout tvScreen2;
    @NonNull
    public final android.widget.TextView tvStartTime;
    @NonNull
    public final android.widget.TextView tvStartTime1;
    @NonNull
    public final android.widget.TextView tvStartTime2;
    @NonNull
    public final android.widget.ImageView tvStartVideo;
    @NonNull
    public final com.tencent.rtmp.ui.TXCloudVideoView videoViewAnchor;
    /**
     * Views are matched to fields purely by position, so the subclass's argument list must follow
     * this exact order. _localFieldCount tells the base class how many observable fields to track.
     */
    protected ActivityMainBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , library.widget.NoScrollViewPager MineAllOrderViewPager
        , android.widget.TextView attention
        , android.widget.TextView attention1
        , android.widget.TextView attention2
        , android.widget.RelativeLayout imageBack
        , android.widget.RelativeLayout imageBack1
        , android.widget.RelativeLayout imageBack2
        , android.widget.ImageView imgQuanPing
        , android.widget.ImageView imgQuanPing1
        , android.widget.ImageView imgQuanPing2
        , android.widget.TextView leave
        , android.widget.TextView listCount
        , android.widget.LinearLayout llPen
        , android.widget.RelativeLayout llStartVideo
        , com.welretra.company.widget.loading.LoadingView mLoadingView
        , com.welretra.company.widget.CustomerVideoView mVideoView
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , android.widget.LinearLayout operateView
        , android.widget.LinearLayout operateView1
        , android.widget.LinearLayout operateView2
        , android.widget.FrameLayout rlRoot
        , android.widget.RelativeLayout rlViewPage
        , android.widget.TextView tvPersonNumber
        , android.widget.TextView tvPersonNumber1
        , android.widget.TextView tvPersonNumber2
        , android.widget.RelativeLayout tvScreen
        , android.widget.RelativeLayout tvScreen1
        , android.widget.RelativeLayout tvScreen2
        , android.widget.TextView tvStartTime
        , android.widget.TextView tvStartTime1
        , android.widget.TextView tvStartTime2
        , android.widget.ImageView tvStartVideo
        , com.tencent.rtmp.ui.TXCloudVideoView videoViewAnchor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MineAllOrderViewPager = MineAllOrderViewPager;
        this.attention = attention;
        this.attention1 = attention1;
        this.attention2 = attention2;
        this.imageBack = imageBack;
        this.imageBack1 = imageBack1;
        this.imageBack2 = imageBack2;
        this.imgQuanPing = imgQuanPing;
        this.imgQuanPing1 = imgQuanPing1;
        this.imgQuanPing2 = imgQuanPing2;
        this.leave = leave;
        this.listCount = listCount;
        this.llPen = llPen;
        this.llStartVideo = llStartVideo;
        this.mLoadingView = mLoadingView;
        this.mVideoView = mVideoView;
        this.magicIndicator = magicIndicator;
        this.operateView = operateView;
        this.operateView1 = operateView1;
        this.operateView2 = operateView2;
        this.rlRoot = rlRoot;
        this.rlViewPage = rlViewPage;
        this.tvPersonNumber = tvPersonNumber;
        this.tvPersonNumber1 = tvPersonNumber1;
        this.tvPersonNumber2 = tvPersonNumber2;
        this.tvScreen = tvScreen;
        this.tvScreen1 = tvScreen1;
        this.tvScreen2 = tvScreen2;
        this.tvStartTime = tvStartTime;
        this.tvStartTime1 = tvStartTime1;
        this.tvStartTime2 = tvStartTime2;
        this.tvStartVideo = tvStartVideo;
        this.videoViewAnchor = videoViewAnchor;
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters for it.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was last registered with DataBindingUtil,
        // which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_main and builds the binding class registered for that
        // layout id. That is what makes the cast to this type hold.
        return (ActivityMainBinding)android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.welretra.company.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and never attaches, so the layout root's layout_ attributes are not
     * turned into layout parameters and the caller must add the view itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.welretra.company.R.layout.activity_main, null, false, bindingComponent);
    }
    public static ActivityMainBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)bind(bindingComponent, view, com.welretra.company.R.layout.activity_main);
    }
}

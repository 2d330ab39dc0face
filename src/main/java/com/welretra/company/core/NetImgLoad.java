/*
 * Provides a data-binding adapter, so a layout that sets the loadCirImg attribute on an ImageView
 * loads that URL as a circular image.
 */
package com.welretra.company.core;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.welretra.company.R;

import library.utils.glideTools.GlideUtils;

public class NetImgLoad {

    /**
     * 加载圆形网络图片
     */
    @BindingAdapter(value = "loadCirImg")
    public static void loadCirImg(ImageView iv, String url) {
        GlideUtils.LoadCircleImage(iv,url, R.mipmap.ic_launcher_round/*占位图*/);
    }
}

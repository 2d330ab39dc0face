/*
 * Loads a URL into an ImageView as a circle-cropped image, showing the placeholder resource while
 * loading and on failure. A null view, or a host activity that is finishing or destroyed, skips
 * the load, because Glide.with rejects a destroyed activity.
 */
package library.utils.glideTools;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * 圆形图片；加载中和失败时显示 placeholder
     */
    public static void LoadCircleImage(ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}

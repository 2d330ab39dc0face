/*
 * Builds a full-width popup whose action label is set by the caller. Tapping the label dismisses
 * the popup and then calls the given callback, and tapping cancel only dismisses it. Any
 * dismissal, including an outside touch, sets the activity background alpha back to 1.
 */
package library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welretra.company.databinding.PopPhotoselectBinding;

import library.interfaces.INoSpeak;
import library.utils.BackGroundUtils;

/**
 * 底部禁言/解除禁言弹窗（pop_photoselect 布局）：点文字执行 INoSpeak.noSpeak() 并关闭，点取消关闭；
 * 关闭时恢复页面背景亮度
 */
public class NoSpeakPopupWindow extends PopupWindow {

    public NoSpeakPopupWindow(final Context context, String text, final INoSpeak iNoSpeak) {
        super(context);
        PopPhotoselectBinding binding = PopPhotoselectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a non-null transparent background, lets a
        // touch outside the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.noSpeak.setText(text);
        binding.noSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the alpha reset runs before the callback. A null callback
                // only closes the popup.
                dismiss();
                if (iNoSpeak != null) {
                    iNoSpeak.noSpeak();
                }
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only an Activity context can have its background alpha restored, so any other
                // context skips that step.
                if (context instanceof Activity) {
                    BackGroundUtils.backgroundAlpha((Activity) context, 1f);
                }
            }
        });
    }
}

/*
 * Builds a dialog with no title and a transparent window background. It shows two counts taken
 * from the fragment arguments and closes through its close view. Counts are read as strings; a
 * missing bundle, a missing key or an empty value shows as "0".
 */
package com.welretra.company.ui.fragment.tabLive;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welretra.company.R;

/**
 * 直播结束详情：显示参数 anchor_heart_count（在线人数）与 total_audience_count（观看人数）
 */
public class FinishDetailDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog detailDialog = new Dialog(getActivity());
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setContentView(R.layout.screens_dialog_finish_detail);
        if (detailDialog.getWindow() != null) {
            detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Bundle args = getArguments();
        ((TextView) detailDialog.findViewById(R.id.scr_heart_count)).setText(getCount(args, "anchor_heart_count"));
        ((TextView) detailDialog.findViewById(R.id.scr_audience_count)).setText(getCount(args, "total_audience_count"));
        detailDialog.findViewById(R.id.scr_finish_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing through the fragment, not the dialog, also removes this fragment from
                // its manager.
                dismiss();
            }
        });
        return detailDialog;
    }

    private static String getCount(Bundle args, String key) {
        // A value stored with putInt under these keys is not returned by getString, so it also
        // shows as "0".
        String count = args == null ? null : args.getString(key);
        return TextUtils.isEmpty(count) ? "0" : count;
    }
}

/*
 * Keeps a static list and a filter-to-emoji map of the emoji bitmaps that ship with the app, and
 * draws bracketed tags in text as images. getEmojiList loads both on first use. isFaceChar and
 * handlerEmojiText read the map as it stands, so they match nothing until some load has run.
 */
package com.welretra.company.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.model.Emoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import library.App.AppContexts;

/**
 * 表情管理：启动时加载随应用附带的表情图（res/values/screens.xml 中 scr_emoji_filters 与 scr_emoji_icons 一一对应），
 * 并把文本中的 "[文字]" 显示为对应的表情图。
 */
public class FaceManager {
    public static final int EMOJI_SIZE_DP = 32;
    /**
     * Matches one or more non-bracket characters between '[' and ']'; in "[[smile]" the match is
     * "[smile]".
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final ArrayList<Emoji> emojiList = new ArrayList<>();
    private static final Map<String, Emoji> emojiMap = new HashMap<>();

    /**
     * 加载表情符号图；重复调用会重新加载
     */
    public static void loadFaceFiles() {
        Context context = AppContexts.App();
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        String[] filters = res.getStringArray(R.array.scr_emoji_filters);
        TypedArray icons = res.obtainTypedArray(R.array.scr_emoji_icons);
        emojiList.clear();
        emojiMap.clear();
        try {
            // Filters and icons are paired by index, and the loop stops at the shorter array, so
            // extra entries in either array are ignored.
            for (int i = 0; i < filters.length && i < icons.length(); i++) {
                int resId = icons.getResourceId(i, 0);
                // A missing resource id reads as 0 and is skipped instead of decoded.
                Bitmap bitmap = resId == 0 ? null : BitmapFactory.decodeResource(res, resId);
                if (bitmap == null) {
                    continue;
                }
                Emoji emoji = new Emoji();
                emoji.setFilter(filters[i]);
                emoji.setIcon(bitmap);
                emojiList.add(emoji);
                // For a repeated filter the list keeps every entry, but the map keeps only the
                // last.
                emojiMap.put(filters[i], emoji);
            }
        } finally {
            // Recycling in finally returns the typed array even if decoding throws.
            icons.recycle();
        }
    }

    public static ArrayList<Emoji> getEmojiList() {
        if (emojiList.isEmpty()) {
            loadFaceFiles();
        }
        return emojiList;
    }

    /**
     * 是否为已知表情文字，如 "[微笑]"
     */
    public static boolean isFaceChar(String faceChar) {
        return faceChar != null && emojiMap.containsKey(faceChar);
    }

    /**
     * 把 content 中每个已知的 "[文字]" 显示为表情图，其余文字不变；输入框保留光标位置
     */
    public static void handlerEmojiText(TextView comment, String content) {
        if (comment == null) {
            return;
        }
        String text = content == null ? "" : content;
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // Images are drawn a quarter larger than the text, not at the bitmap's own size: 40px text
        // gives 50px squares.
        int size = Math.round(comment.getTextSize() * 1.25f);
        Matcher matcher = FACE_PATTERN.matcher(text);
        while (matcher.find()) {
            Emoji emoji = emojiMap.get(matcher.group());
            if (emoji == null || emoji.getIcon() == null) {
                continue;
            }
            Drawable drawable = new BitmapDrawable(comment.getResources(), emoji.getIcon());
            drawable.setBounds(0, 0, size, size);
            sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Read before setText replaces the content and clamped afterwards, because the new text
        // may be shorter; -1 means no cursor and is left alone.
        int selection = comment.getSelectionStart();
        comment.setText(sb);
        if (comment instanceof EditText && selection >= 0) {
            EditText editText = (EditText) comment;
            editText.setSelection(Math.min(selection, editText.length()));
        }
    }
}

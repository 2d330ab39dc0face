/*
 * Callbacks for picking an emoji, tapping a custom face along with its type, or pressing delete.
 */
package com.welretra.company.listener;

import com.welretra.company.model.Emoji;

/**
 * 类描述：表情点击监听
 */
public interface OnEmojiClickListener {

    void onEmojiClick(Emoji emoji);

    void onCustomFaceClick(int type, Emoji emoji);

    void onEmojiDelete();
}

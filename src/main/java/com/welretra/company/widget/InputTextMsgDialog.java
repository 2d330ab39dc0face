package com.welretra.company.widget;

/**
 * 文本消息输入：聊天输入栏 {@link ChatBottomInputGroup} 通过 {@link OnTextSendListener} 把要发送的文字交给页面
 */
public final class InputTextMsgDialog {

    /**
     * Only holds the listener interface; the private constructor prevents instances.
     */
    private InputTextMsgDialog() {
    }

    public interface OnTextSendListener {

        /**
         * @param msg       要发送的文字
         * @param tanmuOpen 是否以弹幕发送
         */
        void onTextSend(String msg, boolean tanmuOpen);

        void dismiss();
    }
}

/*
 * Callback run when the user confirms the dialog.
 */
package library.interfaces;

/**
 * 禁言/解除禁言弹窗的确认回调
 */
public interface INoSpeak {
    void noSpeak();
}

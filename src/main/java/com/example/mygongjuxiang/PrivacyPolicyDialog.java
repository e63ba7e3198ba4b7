/*
 * Builds a short alert asking the user to accept the privacy policy and forwards each button press
 * to a caller-supplied listener. Each show call creates a new dialog.
 */
package com.example.mygongjuxiang;

import android.app.AlertDialog;
import android.content.Context;

public class PrivacyPolicyDialog {

    private Context context;
    private OnPrivacyPolicyListener listener;

    /**
     * The listener is called on every button press, so it must not be null.
     */
    public PrivacyPolicyDialog(Context context, OnPrivacyPolicyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With setCancelable(false), back presses and outside touches do not dismiss the dialog,
        // so the user must press one of the three buttons.
        builder.setTitle("隐私政策")
                .setMessage("我们不收集您的数据。请您阅读并同意我们的隐私政策。")
                .setPositiveButton("我同意", (dialog, which) -> listener.onAgree())
                .setNegativeButton("我拒绝", (dialog, which) -> listener.onReject())
                .setNeutralButton("查看完整隐私政策", (dialog, which) -> listener.onViewPrivacyPolicy())
                .setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public interface OnPrivacyPolicyListener {
        void onAgree();
        void onReject();
        void onViewPrivacyPolicy();
    }
}

/*
 * Shows a bottom-anchored dialog with two ways to unlock a chat, a VIP option and a coin option,
 * and reports the choice through the caller's Runnables.
 */
package com.obrono.activity.message;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obrono.R;

public final class UnlockChatDialog {

    /**
     * Passed as the format argument to both the description and the coin button title, so both
     * texts always quote the same price.
     */
    public static final int COIN_COST = 100;

    private UnlockChatDialog() {}

    public static void show(Context context,
                            Runnable onVipClicked,
                            Runnable onCoinClicked) {
        Dialog dialog = new Dialog(context, R.style.BottomDialogs);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_chat, null);

        TextView messageView = view.findViewById(R.id.unlock_chat_description);
        messageView.setText(
                context.getString(R.string.unlock_chat_description, COIN_COST));
        ((TextView) view.findViewById(R.id.unlock_chat_coin_title))
                .setText(context.getString(R.string.unlock_chat_coin, COIN_COST));

        // Each option closes the dialog before running its callback, so whatever the callback
        // opens is not covered by this dialog.
        view.findViewById(R.id.unlock_chat_vip).setOnClickListener(v -> {
            dialog.dismiss();
            onVipClicked.run();
        });
        view.findViewById(R.id.unlock_chat_coin).setOnClickListener(v -> {
            dialog.dismiss();
            onCoinClicked.run();
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Width is forced to full screen and height wraps the content, because the view was
        // inflated without a parent and its root layout size is not applied.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }
}

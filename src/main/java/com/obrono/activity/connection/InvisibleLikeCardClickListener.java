/*
 * Shows a VIP upgrade prompt when a hidden like card is tapped. Accepting closes the prompt and
 * adds a VIP upgrade screen to the dashboard's fragment container, passing it a callback. When
 * that callback is invoked, the listener resets and reloads the connection list it was built with,
 * zeroes the dashboard's new-like count and refreshes the account screen.
 */
package com.obrono.activity.connection;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.MyselfFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.util.FragmentUtil;

public class InvisibleLikeCardClickListener implements View.OnClickListener {
  Context context;
  ConnectionListFragment connectionListFragment;
  public InvisibleLikeCardClickListener(Context context, ConnectionListFragment connectionListFragment) {
    this.context = context;
    this.connectionListFragment = connectionListFragment;
  }
  @Override
  public void onClick(View view) {
    AlertDialog unlockConnectionDialog = new AlertDialog.Builder(context)
        .setTitle(ObronoApplication.getContext().getString(R.string.unlock_like))
            .setMessage(ObronoApplication.getContext().getString(R.string.unlock_likes_explain))
        .setPositiveButton(R.string.upgrade_to_vip, (DialogInterface dialog, int which) -> {
          // cancel() closes the prompt before the upgrade screen is added, so the two are not on
          // screen together.
          dialog.cancel();
          FragmentUtil.addFragment(VIPUpgradeFragment.newInstance(() -> onListBecomeVisible()), Dashboard.getInstance().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        })
        .create();
    // Colours are applied in the show listener because the dialog's buttons are only built when
    // the dialog is shown.
    unlockConnectionDialog.setOnShowListener(dialog -> {
      unlockConnectionDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.primaryAccent));
      unlockConnectionDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.blue_accent));
    });
    unlockConnectionDialog.show();
  }

  /**
   * Callback handed to the upgrade screen. It relies on both Dashboard.getInstance() and
   * MyselfFragment.getInstance() being non-null at the moment it runs.
   */
  private void onListBecomeVisible() {
    connectionListFragment.reset();
    connectionListFragment.onRefresh();
    Dashboard.getInstance().setTotalNewLike(0);
    MyselfFragment.getInstance().refresh();
  }
}

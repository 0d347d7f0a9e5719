/*
 * A tap shows a two-button dialog: one button opens the VIP upgrade screen with
 * onListBecomeVisible as its callback, and the other sends the unlock request at once. onClick and
 * the coin flow read the package-private hooks titleId, messageId, unlock and clearNewCount, and
 * subclasses override only those. Both paths end in onListBecomeVisible, which reloads the shared
 * list fragment, clears the counter and refreshes MyselfFragment. A refusal caused by too few
 * coins leads to the coin store through the static showInsufficientCoin.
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
import com.obrono.activity.account.coin.CoinFragment;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Offers to reveal hidden visitors, either by upgrading to VIP or by paying coins. The list is
 * reloaded once either way succeeds. The followers' listener differs only in the texts, the unlock
 * call and the count it clears.
 */
public class InvisibleVisitorCardClickListener implements View.OnClickListener {
  Context context;
  ConnectionListFragment connectionListFragment;
  public InvisibleVisitorCardClickListener(Context context, ConnectionListFragment connectionListFragment) {
    this.context = context;
    this.connectionListFragment = connectionListFragment;
  }
  @Override
  public void onClick(View view) {
    // The texts are resolved through the application context, while the dialog itself is built on
    // the listener's context so that it shows over the current screen.
    AlertDialog unlockConnectionDialog = new AlertDialog.Builder(context)
        .setTitle(ObronoApplication.getContext().getString(titleId()))
        .setMessage(ObronoApplication.getContext().getString(messageId()))
        .setPositiveButton(R.string.upgrade_to_vip, (DialogInterface dialog, int which) -> {
          dialog.cancel();
          FragmentUtil.addFragment(VIPUpgradeFragment.newInstance(() -> onListBecomeVisible()), Dashboard.getInstance().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        })
        .setNegativeButton(R.string.unlock_with_coins, (DialogInterface dialog, int which) -> {
          dialog.cancel();
          unlockWithCoins();
        })
        .create();
    // The colors are set in the show listener because the dialog's buttons exist only once it is
    // shown, and getButton would return nothing before that.
    unlockConnectionDialog.setOnShowListener(dialog -> {
      unlockConnectionDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.primaryAccent));
      unlockConnectionDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.blue_accent));
    });
    unlockConnectionDialog.show();
  }

  int titleId() {
    return R.string.unlock_visitors;
  }

  int messageId() {
    return R.string.unlock_visitors_explain;
  }

  Call<PostResponse> unlock() {
    return LVServer.unlockVisitor();
  }

  /** Clears the Dashboard's count of new entries of this list. */
  void clearNewCount() {
    Dashboard.getInstance().setTotalNewVisitor(0);
  }

  private void unlockWithCoins() {
    // The request is sent straight away with no confirmation step; the dialog's negative button
    // has already served as the user's choice.
    unlock().enqueue(new Callback<PostResponse>() {
      @Override
      public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
        // The reply may arrive after the list fragment has left the screen. In that case nothing
        // is reloaded and no dialog is shown.
        if (!connectionListFragment.isAdded()) {
          return;
        }
        PostResponse postResponse = response.body();
        // Of the three outcomes, success reloads the list, and a refusal whose suggested action is
        // NONE is taken as too few coins, with the server's error text passed on.
        if (postResponse != null && postResponse.success) {
          onListBecomeVisible();
        } else if (postResponse != null && postResponse.getSuggestedAction() == PostResponse.SuggestedAction.NONE) {
          showInsufficientCoin(context, postResponse.error);
        } else {
          // A suggested action, an HTTP error or an empty body goes to the shared handler.
          PostResponseHandler.handle(postResponse, connectionListFragment);
        }
      }

      @Override
      public void onFailure(Call<PostResponse> call, Throwable t) {
        // A network failure shows a generic message, and only while the list fragment is still
        // attached.
        if (connectionListFragment.isAdded()) {
          DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
        }
      }
    });
  }

  /**
   * A refusal without a suggested action means the coins ran short. The server's error text is
   * shown when it sent one, with a way into the coin store.
   */
  static void showInsufficientCoin(Context context, String error) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setTitle(ObronoApplication.getContext().getString(R.string.insufficient_coin))
        .setNegativeButton(R.string.think_about_it, null)
        .setPositiveButton(R.string.go_and_buy, (dialog, which) -> {
          dialog.cancel();
          // The coin store gets an empty callback, so buying coins neither retries the unlock nor
          // reloads the list.
          FragmentUtil.addFragment(CoinFragment.getInstance(() -> {}), Dashboard.getInstance().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        });
    if (!StringUtil.isEmpty(error)) {
      builder.setMessage(error);
    }
    AlertDialog dialog = builder.create();
    dialog.setOnShowListener(d -> {
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.primaryAccent));
      dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.dark_gray));
    });
    dialog.show();
  }

  /**
   * This is reached from either path, the VIP callback or a successful coin unlock. It first
   * resets and then refreshes the same list fragment, clears this list's new count through the
   * overridable hook, and refreshes the shared MyselfFragment.
   */
  private void onListBecomeVisible() {
    connectionListFragment.reset();
    connectionListFragment.onRefresh();
    clearNewCount();
    MyselfFragment.getInstance().refresh();
  }
}

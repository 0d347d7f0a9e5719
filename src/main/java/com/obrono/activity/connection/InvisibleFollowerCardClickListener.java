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
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.PostResponseHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Offers to reveal hidden followers, either by upgrading to VIP or by paying coins. The list is
 * reloaded once either way succeeds.
 */
public class InvisibleFollowerCardClickListener implements View.OnClickListener {
  Context context;
  ConnectionListFragment connectionListFragment;
  public InvisibleFollowerCardClickListener(Context context, ConnectionListFragment connectionListFragment) {
    this.context = context;
    this.connectionListFragment = connectionListFragment;
  }
  @Override
  public void onClick(View view) {
    AlertDialog unlockConnectionDialog = new AlertDialog.Builder(context)
        .setTitle(ObronoApplication.getContext().getString(R.string.unlock_followers))
        .setMessage(ObronoApplication.getContext().getString(R.string.unlock_followers_explain))
        .setPositiveButton(R.string.upgrade_to_vip, (DialogInterface dialog, int which) -> {
          dialog.cancel();
          FragmentUtil.addFragment(VIPUpgradeFragment.newInstance(() -> onListBecomeVisible()), Dashboard.getInstance().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        })
        .setNegativeButton(R.string.unlock_with_coins, (DialogInterface dialog, int which) -> {
          dialog.cancel();
          unlockWithCoins();
        })
        .create();
    unlockConnectionDialog.setOnShowListener(dialog -> {
      unlockConnectionDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.primaryAccent));
      unlockConnectionDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.blue_accent));
    });
    unlockConnectionDialog.show();
  }

  private void unlockWithCoins() {
    LVServer.unlockFollower().enqueue(new Callback<PostResponse>() {
      @Override
      public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
        if (!connectionListFragment.isAdded()) {
          return;
        }
        PostResponse postResponse = response.body();
        if (postResponse != null && postResponse.success) {
          onListBecomeVisible();
        } else if (postResponse != null && postResponse.getSuggestedAction() == PostResponse.SuggestedAction.NONE) {
          InvisibleVisitorCardClickListener.showInsufficientCoin(context, postResponse.error);
        } else {
          PostResponseHandler.handle(postResponse, connectionListFragment);
        }
      }

      @Override
      public void onFailure(Call<PostResponse> call, Throwable t) {
        if (connectionListFragment.isAdded()) {
          DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
        }
      }
    });
  }

  private void onListBecomeVisible() {
    connectionListFragment.reset();
    connectionListFragment.onRefresh();
    Dashboard.getInstance().setTotalNewFollower(0);
    MyselfFragment.getInstance().refresh();
  }
}

/*
 * Reuses the visitor unlock dialog and coin flow for hidden followers by overriding only the hooks
 * that flow calls: the dialog texts, the server unlock request and the Dashboard counter to reset.
 */
package com.obrono.activity.connection;

import android.content.Context;

import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.server.LVServer;
import com.obrono.server.message.PostResponse;

import retrofit2.Call;

/**
 * Offers to reveal hidden followers, either by upgrading to VIP or by paying coins, as the
 * visitors' listener does.
 */
public class InvisibleFollowerCardClickListener extends InvisibleVisitorCardClickListener {
  public InvisibleFollowerCardClickListener(Context context, ConnectionListFragment connectionListFragment) {
    super(context, connectionListFragment);
  }

  @Override
  int titleId() {
    return R.string.unlock_followers;
  }

  @Override
  int messageId() {
    return R.string.unlock_followers_explain;
  }

  @Override
  Call<PostResponse> unlock() {
    return LVServer.unlockFollower();
  }

  @Override
  void clearNewCount() {
    // Runs only after an unlock succeeds, so the followers' new count drops to zero together with
    // the reloaded list.
    Dashboard.getInstance().setTotalNewFollower(0);
  }
}

/*
 * Confirms and carries out unblocking one user from a card in a user list. A tap opens a dialog,
 * and its positive button enqueues an unblock request for the user's account. A reply whose body
 * reports success removes the user from the shared list and makes the adapter redraw. Any other
 * reply, or a network failure, leaves the list as it was, and the dialog is cancelled in every
 * case.
 */
package com.obrono.activity.connection;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obrono.R;
import com.obrono.activity.common.UserListAdapter;
import com.obrono.server.LVServer;
import com.obrono.server.data.SearchUser;
import com.obrono.server.message.PostResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUserCardClickListener implements View.OnClickListener {
    SearchUser user;
    Context context;
    int position;
    List<SearchUser> userList;
    UserListAdapter userListAdapter;

    /**
     * userList must be the same list instance the adapter was built on, as ConnectionListFragment
     * passes it. Otherwise removing the user changes nothing that notifyDataSetChanged redraws.
     */
    public BlockedUserCardClickListener(
            SearchUser user, Context context, int position, List<SearchUser> userList, UserListAdapter userListAdapter) {
        this.user = user;
        this.context = context;
        this.position = position;
        this.userList = userList;
        this.userListAdapter = userListAdapter;
    }



    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.unblock_user_confirm_title))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.unblock_user, (dialog, which) -> {
                    // enqueue returns at once and the callbacks run later, by which time the list
                    // may have been refreshed or reordered since the card was bound.
                    LVServer.unblockUser(user.accountID).enqueue(new Callback<PostResponse>() {
                        @Override
                        public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                            // A null body, as from an error status, or success set to false leaves
                            // the list untouched.
                            if (response.body() != null && response.body().success) {
                                // Removes this listener's user, wherever it now sits, from the
                                // same list object the adapter displays.
                                userList.remove(user);
                                userListAdapter.notifyDataSetChanged();
                            }
                            dialog.cancel();
                        }

                        @Override
                        public void onFailure(Call<PostResponse> call, Throwable t) {
                            dialog.cancel();
                        }
                    });
                })
                .create();
        // getButton only returns the dialog's buttons once they have been created on show, so the
        // grey text colour is applied from the show listener.
        alertDialog.setOnShowListener( arg -> {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#606060"));
        });
        alertDialog.show();
    }

}

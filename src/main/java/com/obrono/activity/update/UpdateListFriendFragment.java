/*
 * An update list limited to the friend category in every request.
 */
package com.obrono.activity.update;

public class UpdateListFriendFragment extends UpdateListFragment {
    public UpdateListFriendFragment() {
        super(new String[]{UpdateMainFragment.UPDATE_CATEGORY_FRIEND});
    }
}

/*
 * An update list that asks for the friend, local, self and system categories together in each
 * request.
 */
package com.obrono.activity.update;

public class UpdateListAllFragment extends UpdateListFragment {
    public UpdateListAllFragment() {
        super(new String[]{UpdateMainFragment.UPDATE_CATEGORY_FRIEND, UpdateMainFragment.UPDATE_CATEGORY_LOCAL, UpdateMainFragment.UPDATE_CATEGORY_SELF, UpdateMainFragment.UPDATE_CATEGORY_SYSTEM});
    }
}

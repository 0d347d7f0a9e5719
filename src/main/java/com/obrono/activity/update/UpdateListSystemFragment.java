/*
 * An update list limited to the system category in every request.
 */
package com.obrono.activity.update;

public class UpdateListSystemFragment extends UpdateListFragment {
    public UpdateListSystemFragment() {
        super(new String[]{UpdateMainFragment.UPDATE_CATEGORY_SYSTEM});
    }
}

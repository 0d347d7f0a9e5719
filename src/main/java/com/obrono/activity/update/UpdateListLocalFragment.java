/*
 * An update list limited to the local category in every request.
 */
package com.obrono.activity.update;

public class UpdateListLocalFragment extends UpdateListFragment {
    public UpdateListLocalFragment() {
        super(new String[]{UpdateMainFragment.UPDATE_CATEGORY_LOCAL});
    }
}

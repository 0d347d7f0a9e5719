/*
 * Shows the updates for a given set of IDs in a single-page pager, under a toolbar that shows the
 * given title and has a back arrow. The two-argument constructor builds that one
 * UpdateListFragment right away, and the adapter returns it for its only page. The toolbar's
 * navigation click calls onCancel.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;

public class UpdateofIDsMainFragment extends ObronoFragment {

    @Override
    protected boolean showNavBar() {
        return false;
    }

    ViewPager viewPager;
    UpdatePagerAdapter viewPagerAdapter;
    Long[] updateIDs;
    String titleText;
    UpdateListFragment userUpdateFrame;

    /**
     * Leaves updateIDs, titleText and userUpdateFrame null; only the two-argument constructor
     * supplies the page and the title.
     */
    public UpdateofIDsMainFragment() {
    }

    public UpdateofIDsMainFragment(Long[] ids, String title) {
        updateIDs = ids;
        titleText = title;
        // The list fragment is built once here, so every time the pager asks for its page it gets
        // this same object.
        userUpdateFrame = new UpdateListFragment(updateIDs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_user_moments;
    }

    public void doCreateView() {
        viewPager = root.findViewById(R.id.update_pager);
        // Makes the dark toolbar the activity's action bar and enables its up arrow, which is why
        // the navigation listener below is needed to act on the click.
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onCancel());
        TextView headerText = root.findViewById(R.id.dark_tool_bar_title);
        headerText.setText(titleText);
        viewPagerAdapter = new UpdatePagerAdapter(viewPager, getChildFragmentManager(), getContext());
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected String getGAScreenName() {
        return "circle_user_moment";
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public class UpdatePagerAdapter extends FragmentPagerAdapter {
        Context context;
        ViewPager viewPager;

        public UpdatePagerAdapter(ViewPager viewPager, FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.viewPager = viewPager;
        }

        @Override
        public Fragment getItem(int position) {
            // Ignores position, since getCount reports exactly one page.
            return userUpdateFrame;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}

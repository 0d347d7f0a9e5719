/*
 * Shows the signed-in user's moments list as the single page of a ViewPager and can open the
 * create-moment flow once that list is on screen. newInstance has to be used to build it, because
 * it creates the list fragment and sets the launchPublish flag. onCreate registers a
 * child-fragment callback that uses up the flag on the list's first resume. doCreateView wires the
 * toolbar, the title and the pager. The one list instance is shared by the factory, the callback
 * and the adapter, which all refer to the same reference.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.AccountFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.data.Account;
import com.obrono.util.UserOperation;

/**
 * The signed-in user's own moments as a one-page pager under a toolbar. Changes refresh the
 * account screen that opened it; with launchPublish the create-moment flow starts as soon as the
 * list is up.
 */
public class MyMomentMainFragment extends ObronoFragment {

    /**
     * Set only by newInstance. The resume callback compares against this reference and the adapter
     * returns it, so both always see the same instance.
     */
    MyMomentListFragment myMomentList;
    /**
     * Cleared on the list's first resume, so returning to the list from another screen does not
     * start publishing a second time.
     */
    boolean launchPublish;

    ViewPager viewPager;
    UpdatePagerAdapter viewPagerAdapter;

    public static MyMomentMainFragment newInstance(AccountFragment accountFragment, boolean launchPublish) {
        MyMomentMainFragment fragment = new MyMomentMainFragment();
        // Built once here, so the pager hands back this same instance every time.
        fragment.myMomentList = new MyMomentListFragment(accountFragment);
        fragment.launchPublish = launchPublish;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The publish flow needs the list attached (it picks photos and checks the server's limit),
        // so it starts when the list first resumes, and only once.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Registered with false, so only fragments added directly to this fragment's child
            // manager are reported; the pager adds the list there.
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // A reference comparison, so only the list built in newInstance triggers the flow
                // and other child fragments are ignored.
                if (f == myMomentList && launchPublish) {
                    launchPublish = false;
                    myMomentList.onCreateMoment();
                }
            }
        }, false);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_user_moments;
    }

    @Override
    public void doCreateView() {
        viewPager = root.findViewById(R.id.update_pager);
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's back arrow closes the screen through onCancel, the same path as other
        // cancels.
        toolbar.setNavigationOnClickListener(view -> onCancel());
        TextView title = root.findViewById(R.id.dark_tool_bar_title);
        // With no stored account, the title shows an empty name rather than failing on null.
        Account account = UserOperation.getAccount(getContext());
        title.setText(ObronoApplication.getContext().getString(R.string.user_moments, account == null ? "" : account.name));

        // The child fragment manager makes the list a child of this fragment, and that is what
        // lets the callback registered in onCreate see it resume.
        viewPagerAdapter = new UpdatePagerAdapter(viewPager, getChildFragmentManager(), getContext());
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected String getGAScreenName() {
        return "circle_my_moment";
    }

    @Override
    protected boolean showNavBar() {
        return false;
    }

    /**
     * Single-page adapter whose only page is the list built in newInstance.
     */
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
            // Position is ignored; with a count of 1, only position 0 is ever requested.
            return myMomentList;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}

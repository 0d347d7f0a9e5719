/*
 * Hosts eight tabbed pages for the user's own questions. Page 0 edits a new question, and pages 1
 * to 7 are question lists keyed by the strings in categories. QuestionPagerAdapter builds each
 * page lazily and caches it on the owning QuestionFragment, in editQuestion or pageList, so later
 * getItem calls return the same instance. Selecting a list page refreshes it and logs a tracking
 * name. On detach, the adapter passed to getInstance is called back.
 */
package com.obrono.activity.account.question;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;

public class QuestionFragment extends ObronoFragment {

    public static QuestionFragment getInstance(SimpleAdapter updateAdapter) {
        QuestionFragment fragment = new QuestionFragment();
        fragment.updateAdapter = updateAdapter;
        return fragment;
    }

    /**
     * Must not be null, since onDetach calls it.
     */
    SimpleAdapter updateAdapter;
    EditQuestionFragment editQuestion;
    QuestionListFragment publicQuestionList;
    QuestionListFragment privateQuestionList;
    QuestionListFragment skippedQuestionList;
    QuestionListFragment veryImportantQuestionList;
    QuestionListFragment importantQuestionList;
    QuestionListFragment notImportantQuestionList;
    QuestionListFragment trivialQuestionList;
    /**
     * The fields used here are still null when this array is built, so every slot starts null and
     * is filled by the pager adapter. Slot 0 is never used, because page 0 is kept in
     * editQuestion. Indices match the pager positions and categories.
     */
    QuestionListFragment[] pageList = {
            null,
            publicQuestionList,
            privateQuestionList,
            skippedQuestionList,
            veryImportantQuestionList,
            importantQuestionList,
            notImportantQuestionList,
            trivialQuestionList
    };
    /**
     * Each string is both the category passed to QuestionListFragment.newInstance and the suffix
     * of the tracking name. For example, position 4 gives "question_very".
     */
    private static String[] categories = {"new", "public", "private", "skipped",
            "very", "somewhat", "little", "irrelevant"};
    ViewPager viewPager;
    QuestionPagerAdapter viewPagerAdapter;

    @Override
    protected String getGAScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_question;
    }

    @Override
    public void doCreateView() {

        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onCancel());

        viewPager = (ViewPager) root.findViewById(R.id.question_pager);
        viewPagerAdapter = new QuestionPagerAdapter(viewPager, this,
                getChildFragmentManager(), getContext());
        viewPager.setAdapter(viewPagerAdapter);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            // This method will be invoked when a new page becomes selected.
            @Override
            public void onPageSelected(int position) {
                // getItem builds the page if it is missing, so this call can create it before
                // refreshing. Page 0 is never refreshed or tracked.
                if (position != 0 && viewPagerAdapter.getItem(position) != null) {
                    ((QuestionListFragment) viewPagerAdapter.getItem(position)).onRefresh();
                }

                if (position != 0) {
                    gaTrack("question_" + categories[position]);
                }
            }

            // This method will be invoked when the current page is scrolled
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        viewPager.addOnPageChangeListener(pageChangeListener);
        TabLayout mTabLayout = root.findViewById(R.id.question_tabs);
        // setupWithViewPager is deferred with post to a later turn of the main thread.
        mTabLayout.post(() -> mTabLayout.setupWithViewPager(viewPager));
        setupInformation();
    }

    private void setupInformation() {
        ImageView information = root.findViewById(R.id.information);
        information.setOnClickListener(v -> {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(ObronoApplication.getContext().getString(R.string.what_is_truth))
                    .setMessage(ObronoApplication.getContext().getString(R.string.truth_explain))
                    .setPositiveButton(R.string.got_it,
                            (dialog, which) -> dialog.cancel()
                    ).create();
            // The positive button is recolored each time the dialog is shown.
            alertDialog.setOnShowListener(dialogInterface -> {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setTextColor(getContext().getResources().getColor(R.color.blue_accent));
            });
            alertDialog.show();
        });
    }

    public static class QuestionPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must equal the length of both categories and pageList, since positions index into both
         * arrays.
         */
        private static final int NUM_ITEMS = 8;
        QuestionFragment questionFragment;
        Context context;
        ViewPager viewPager;

        public QuestionPagerAdapter(ViewPager viewPager, QuestionFragment questionFragment,
                                    FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
            this.questionFragment = questionFragment;
            this.viewPager = viewPager;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (questionFragment.editQuestion == null) {
                    // When the edit page runs this callback, the pager moves to page 1, the public
                    // list.
                    questionFragment.editQuestion = EditQuestionFragment.newInstance(() -> {
                        viewPager.setCurrentItem(1);
                    });
                }
                return questionFragment.editQuestion;
            }
            // The page is created once per position and stored back into pageList for reuse.
            if (questionFragment.pageList[position] == null) {
                questionFragment.pageList[position] = QuestionListFragment.newInstance(categories[position]);
            }
            return questionFragment.pageList[position];
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow position, and any position past 6 gets the trivial title.
            if (position == 0) {
                return context.getString(R.string.new_question);
            } else if (position == 1) {
                return context.getString(R.string.public_question);
            } else if (position == 2) {
                return context.getString(R.string.private_question);
            } else if (position == 3) {
                return context.getString(R.string.skipped_question);
            } else if (position == 4) {
                return context.getString(R.string.very_important);
            } else if (position == 5) {
                return context.getString(R.string.somewhat_important);
            } else if (position == 6) {
                return context.getString(R.string.not_important);
            } else {
                return context.getString(R.string.trivial);
            }
        }
    }

    @Override
    public void onDetach() {
        // The adapter given at creation is notified before the fragment detaches.
        updateAdapter.callback();
        super.onDetach();
    }
}

/*
 * Lets the user edit their own profile as a fixed list of 28 rows, and uploads the whole account
 * after each change. doCreateView loads the locally stored account, then gives the list an
 * EditAccountListAdapter and a ClickListener. The adapter draws one cell per title by reading that
 * shared account. The listener opens a dialog, date picker or picker fragment for the tapped row.
 * Each editor the listener opens writes its result into the shared account and calls
 * invalidateListView, which redraws the cells and then calls onApply to upload. Gender and
 * birthday edits also set a local 30-day lockout counter on the account, and that counter decides
 * whether those rows can be edited again.
 */
package com.obrono.activity.account;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.CompanyPickerFragment;
import com.obrono.activity.common.JobTitlePickerFragment;
import com.obrono.activity.common.MultiValueDialog;
import com.obrono.activity.common.SingleValueDialog;
import com.obrono.activity.common.UniversityPickerFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.message.PostResponse;
import com.obrono.util.Country;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.UserUtil;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAccountFragment extends ObronoFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * The profile being edited, shared by the adapter, the click handlers and onApply. It is null
     * until doCreateView loads it. Every editor changes this object in place, so the redrawn cells
     * and the next upload both see the edit.
     */
    Account account = null;
    /**
     * Assigned in doCreateView; invalidateListView dereferences it, so no edit may run before the
     * view is created.
     */
    private ListView listView;
    private ViewGroup container;
    /**
     * The parent screen, set only through newInstance. onApply calls its refresh after a
     * successful upload, so it must be set before the first edit.
     */
    private AccountFragment accountFragment;
    /**
     * Held in a field so the discard handler can detach it and then reattach the same listener;
     * each rebuild of the gender cell replaces it.
     */
    RadioGroup.OnCheckedChangeListener genderChangeListener;

    /**
     * Row titles indexed by list position. The array length sets the row count, and getView and
     * onItemClick branch on the same positions, so inserting or moving an entry shifts the meaning
     * of every later row in both places. Positions 0, 9, 17, 21, 23 and 26 are section headers,
     * which is why the language and hobby titles each appear twice: once as a header and once as
     * the editable row after it.
     */
    int[] titles = {
            R.string.account_basic_info, R.string.search_condition_gender, R.string.search_condition_ethnicity,
            R.string.account_birthday, R.string.account_height_cm, R.string.search_condition_body_type,
            R.string.search_condition_marital_status, R.string.account_have_kids, R.string.account_want_kids,
            R.string.account_job_related, R.string.search_condition_education, R.string.search_condition_college, R.string.search_condition_graduate_school, R.string.search_condition_occupation,
            R.string.search_condition_company, R.string.search_condition_job_title,
            R.string.search_condition_income,
            R.string.account_location, R.string.account_birth_place, R.string.search_condition_immigration_status,
            R.string.search_condition_religion, R.string.search_condition_language, R.string.search_condition_language,
            R.string.account_food, R.string.search_condition_smoke, R.string.search_condition_drink,
            R.string.search_condition_hobby, R.string.search_condition_hobby
    };

    /**
     * Editors call this after changing account. invalidateViews makes the list rebuild each
     * visible cell through getView, which rereads account. onApply then sends the whole account,
     * so every single edit becomes its own request.
     */
    public void invalidateListView() {
        listView.invalidateViews();
        onApply();
    }

    /**
     * The parent is passed by direct field assignment rather than through arguments, and onApply
     * later relies on it being present.
     */
    public static EditAccountFragment newInstance(AccountFragment accountFragment) {
        EditAccountFragment fragment = new EditAccountFragment();
        fragment.accountFragment = accountFragment;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_edit_account;
    }

    /**
     * Runs on a view that has already been inflated into root. The account is read from local
     * storage before the adapter is set, because the first getView call already dereferences it.
     * The toolbar is installed as the activity's action bar with an up arrow.
     */
    @Override
    public void doCreateView() {
        account = UserOperation.getAccount(getContext());

        final Toolbar toolbar = (Toolbar) root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.account_edit_info);
        // Leaving through the toolbar's navigation button uploads the account one more time before
        // onCancel. This also carries a gender change, which does not upload by itself.
        toolbar.setNavigationOnClickListener(v -> {
                    onApply();
                    onCancel();
                }
        );

        listView = (ListView) root.findViewById(R.id.edit_account);
        listView.setAdapter(new EditAccountListAdapter());
        listView.setOnItemClickListener(new ClickListener());
    }

    /**
     * Sends the whole account. Only a response stores the account locally and refreshes the
     * parent. On a network failure nothing is stored and the user is told, while the in-memory
     * account keeps the edit.
     */
    private void onApply() {
        // The screen is usually left before the reply, so the message goes to its activity.
        Context context = getActivity();
        // enqueue returns at once. On Android, Retrofit delivers both callbacks on the main
        // thread, so they may touch dialogs and the parent fragment.
        LVServer.updateAccount(account).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                // Retrofit calls onResponse for any HTTP status, so body() is null on an error
                // status; such a response is treated like a failure.
                if (!response.isSuccessful()) {
                    return;
                }
                // The completion data from the response body is stored first, then the edited
                // account, and only after both is the parent refreshed.
                UserOperation.applyProfileCompletionRatio(ObronoApplication.getContext(), response.body());
                UserOperation.setAccount(ObronoApplication.getContext(), account);
                accountFragment.refresh();
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                // The dialog uses the activity captured before the request was sent, while the
                // message text comes from the application context.
                DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels with the display density, rounding to the
     * nearest pixel. For example, 15 dp gives 30 px at density 2.0, and 22.5 rounded to 23 px at
     * density 1.5.
     */
    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Serves the rows of titles. Each call to getView inflates a new cell and ignores the recycled
     * view. Data set observers are not kept, so the list only picks up changes when
     * invalidateListView calls invalidateViews.
     */
    class EditAccountListAdapter implements ListAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Builds a header row that shows only an icon and a title; it has no value and no editor.
         */
        View buildSectionCell(String sectionTitle, ViewGroup parent, int imageResource) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            View result = inflater.inflate(R.layout.fragment_edit_account_section_cell, parent, false);
            ((ImageView) result.findViewById(R.id.section_cell_image)).setImageResource(imageResource);
            ((TextView) result.findViewById(R.id.edit_search_section_cell_title)).setText(sectionTitle);
            return result;
        }

        /**
         * Builds a read-only row with a title and a value. A value that StringUtil.isEmpty accepts
         * is replaced by the "unfinished" text in a paler color. For example, an unset height
         * passes null and shows as unfinished.
         */
        View buildFilterCell(String title, String value, ViewGroup parent) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            View result = inflater.inflate(R.layout.fragment_edit_search_filter_cell, parent, false);
            // The gender cell uses the same 15 dp side padding and zero title start margin, so the
            // titles of all value rows line up.
            int paddingHorizontal = dp(15);
            result.setPadding(paddingHorizontal, result.getPaddingTop(), paddingHorizontal, result.getPaddingBottom());

            TextView cleanTitle = (TextView) result.findViewById(R.id.edit_search_cell_title);
            cleanTitle.setText(title);
            cleanTitle.setTextColor(getResources().getColor(R.color.wechat_gray));
            ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) cleanTitle.getLayoutParams();
            lp1.setMarginStart(0);
            cleanTitle.setLayoutParams(lp1);

            TextView cellValue = (TextView) result.findViewById(R.id.edit_search_cell_value);
            boolean isUnfinished = StringUtil.isEmpty(value);
            cellValue.setText(isUnfinished ? ObronoApplication.getContext().getString(R.string.unfinished) : value);
            cellValue.setTextColor(getResources().getColor(isUnfinished ? R.color.text_bk_gray : R.color.light_black));

            // The shared filter layout has clear, arrow and trailing views. All three are hidden
            // and the trailing width is set to 0, because a row is edited by tapping it and not
            // through these controls.
            View clear = result.findViewById(R.id.edit_search_cell_clear);
            clear.setVisibility(View.GONE);
            View cellArrow = result.findViewById(R.id.edit_search_cell_arrow);
            cellArrow.setVisibility(View.GONE);
            View cellTrailing = result.findViewById(R.id.edit_search_cell_trailing);
            cellTrailing.setVisibility(View.GONE);

            ViewGroup.LayoutParams lp2 = cellTrailing.getLayoutParams();
            lp2.width = 0;
            cellTrailing.setLayoutParams(lp2);

            return result;
        }

        View buildGenderCell(String title, ViewGroup parent) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // isMale is true only for genderCode 1; any other code, unset included, selects the
            // female button below.
            Boolean isMale = account != null && account.genderCode > 0 && account.genderCode == 1;
            View result = inflater.inflate(R.layout.fragment_edit_search_gender_cell, parent, false);
            int paddingHorizontal = dp(15);
            result.setPadding(paddingHorizontal, result.getPaddingTop(), paddingHorizontal, result.getPaddingBottom());

            TextView cleanTitle = (TextView) result.findViewById(R.id.edit_search_cell_title);
            cleanTitle.setText(title);
            cleanTitle.setTextColor(getResources().getColor(R.color.wechat_gray));
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cleanTitle.getLayoutParams();
            lp.setMarginStart(0);
            cleanTitle.setLayoutParams(lp);

            // The initial check happens before any listener is attached. RadioGroup.check notifies
            // an attached listener, so this order keeps the confirmation dialog from opening just
            // because the cell was drawn.
            RadioGroup genderSwitch = (RadioGroup) result.findViewById(R.id.edit_search_gender_switch);
            if (isMale != null) {
                genderSwitch.check(isMale ? R.id.male_button : R.id.female_button);
            }

            // While the lockout counter is positive, the buttons are disabled and no listener is
            // attached. Tapping the row then only shows the days-left message from ClickListener.
            if (account.daysBeforeNextGenderChange > 0) {
                for (int i = 0; i < genderSwitch.getChildCount(); i++) {
                    genderSwitch.getChildAt(i).setEnabled(false);
                    genderSwitch.getChildAt(i).setClickable(false);
                }
            } else {
                // Any switch of the radio buttons opens a confirmation dialog before the account
                // is changed.
                genderChangeListener = (radioGroup, checkedId) -> {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setMessage(ObronoApplication.getContext().getString(R.string.gender_modification_days))
                            .setNegativeButton(R.string.discard, (dlg, which) -> {
                                // Restoring the old button through check would fire the listener
                                // again and reopen the dialog. The listener is therefore detached
                                // around the restore and then put back.
                                genderSwitch.setOnCheckedChangeListener(null);
                                genderSwitch.check(isMale ? R.id.male_button : R.id.female_button);
                                genderSwitch.setOnCheckedChangeListener(genderChangeListener);
                            })
                            .setPositiveButton(R.string.continue_to_apply, (dlg, which) -> {
                                // Confirming stores code 1 for the male button and 2 otherwise,
                                // starts a local 30-day lockout and disables the buttons. This
                                // handler does not call invalidateListView, so the new gender
                                // reaches the server with the next onApply, from another edit or
                                // from toolbar navigation.
                                account.genderCode = checkedId == R.id.male_button ? 1 : 2;
                                account.daysBeforeNextGenderChange = 30;
                                for (int i = 0; i < genderSwitch.getChildCount(); i++) {
                                    genderSwitch.getChildAt(i).setEnabled(false);
                                    genderSwitch.getChildAt(i).setClickable(false);
                                }
                            })
                            .create();
                    // Buttons of an AlertDialog are available only once it is shown, so the
                    // negative button color is set in the show listener.
                    dialog.setOnShowListener(dialog1 -> {
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#606060"));
                    });
                    dialog.show();
                };
                genderSwitch.setOnCheckedChangeListener(genderChangeListener);
            }

            return result;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View result;
            // These header positions must match the numbers in titles. Each one picks its icon
            // here, and ClickListener has no branch for them, so tapping a header does nothing.
            if (position == 0 || position == 9 || position == 17 || position == 21 || position == 23 || position == 26) {
                int imageRes;
                if (position == 0) {
                    imageRes = R.drawable.profile_summary_info;
                } else if (position == 9) {
                    imageRes = R.drawable.profile_summary_work;
                } else if (position == 17) {
                    imageRes = R.drawable.profile_summary_location;
                } else if (position == 21) {
                    imageRes = R.drawable.profile_summary_language;
                } else if (position == 23) {
                    imageRes = R.drawable.profile_summary_food;
                } else {
                    imageRes = R.drawable.profile_summary_hobby;
                }
                result = buildSectionCell(ObronoApplication.getContext().getString(titles[position]), parent, imageRes);
            } else if (position == 1) {
                // The gender row has its own layout with radio buttons instead of a text value.
                result = buildGenderCell(ObronoApplication.getContext().getString(titles[position]), parent);
            } else if (position == 2) {
                // Each multi-value row passes its stored value and its options list to
                // UserUtil.getMultiValueSelectionText to get the text it displays.
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.ethnicityOptions, account.ethnicity, getContext()),
                        parent
                );
            } else if (position == 3) {
                // The birthday joins the numbers with localized unit strings. For example, 1990, 5
                // and 12 become "1990", the year text, "5", the month text, "12" and the day text.
                // The result is never empty, so this row never shows as unfinished.
                String birthdayText = account.birthYear + ObronoApplication.getContext().getString(R.string.year)
                        + account.birthMonth + ObronoApplication.getContext().getString(R.string.month)
                        + account.birthDay + ObronoApplication.getContext().getString(R.string.day);
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        birthdayText,
                        parent
                );
            } else if (position == 4) {
                // A height of 0 means unset and passes null, which shows as unfinished. A height
                // of 170 shows "170" followed by the localized cm unit.
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        account.height > 0 ?
                                account.height + ObronoApplication.getContext().getString(R.string.cm) : null,
                        parent
                );
            } else if (position == 5) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.bodyShapeOptions, account.bodyShape, getContext()),
                        parent
                );
            } else if (position == 6) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.maritalStatusOptions, account.maritalStatus, getContext()),
                        parent
                );
            } else if (position == 7) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.hasKidsOptions, account.kids, getContext()),
                        parent
                );
            } else if (position == 8) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.wantKidsOptions, account.wantKids, getContext()),
                        parent
                );
            } else if (position == 10) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.educationOptions, account.education, getContext()),
                        parent
                );
            } else if (position == 11) {
                // A college is shown only when it has a positive id; otherwise the empty string
                // makes the row unfinished.
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        (account.college != null && account.college.id > 0) ? account.college.name : "",
                        parent
                );
            } else if (position == 12) {
                // The graduate school follows the same positive-id rule as the college row.
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        (account.graduateSchool != null && account.graduateSchool.id > 0) ?
                                account.graduateSchool.name : "",
                        parent
                );
            } else if (position == 13) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.occupationOptions, account.occupation, getContext()),
                        parent
                );
            } else if (position == 14) {
                // Company and job title rows are judged by a non-empty name rather than by an id.
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        (account.company != null && !StringUtil.isEmpty(account.company.name)) ? account.company.name : "",
                        parent
                );
            } else if (position == 15) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        (account.jobTitle != null && !StringUtil.isEmpty(account.jobTitle.name)) ? account.jobTitle.name : "",
                        parent
                );
            } else if (position == 16) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.incomeOptions, account.income, getContext()),
                        parent
                );
            } else if (position == 18) {
                // The birth place shows the country name stored on the account when it was picked,
                // not a lookup by birthCountryId.
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        account.birthCountryName,
                        parent
                );
            } else if (position == 19) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.immigrationStatusOptions, account.immigrationStatus, getContext()),
                        parent
                );
            } else if (position == 20) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.religionOptions, account.religion, getContext()),
                        parent
                );
            } else if (position == 22) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.languageOptions, account.languageSkills, getContext()),
                        parent
                );
            } else if (position == 24) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.smokingOptions, account.smoke, getContext()),
                        parent
                );
            } else if (position == 25) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.drinkingOptions, account.drink, getContext()),
                        parent
                );
            } else if (position == 27) {
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        UserUtil.getMultiValueSelectionText(UserUtil.hobbyOptions, account.hobbies, getContext()),
                        parent
                );
            } else {
                // Fallback for any position not handled above, shown with an empty value as
                // unfinished.
                result = buildFilterCell(
                        ObronoApplication.getContext().getString(titles[position]),
                        "",
                        parent
                );
            }

            return result;
        }

        /**
         * A single view type is enough because getView never reuses the recycled view it is given.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        /**
         * Every row can be clicked, headers included; ClickListener simply has no branch for
         * header positions.
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Observers are dropped, so calling notifyDataSetChanged on this list would not refresh
         * it.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        /**
         * Neither items nor ids are used: onItemClick works only from position and the shared
         * account.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

    class ClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // While account is null, taps are ignored, since every branch below reads or writes
            // it.
            if (account == null) {
                return;
            }
            if (position == 1) {
                // The gender row itself only explains the lockout. When no lockout applies, a tap
                // here does nothing, because changes go through the radio buttons inside the cell.
                if (account.daysBeforeNextGenderChange > 0) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setMessage(ObronoApplication.getContext().getString(R.string.days_left_to_modify_gender,
                                    account.daysBeforeNextGenderChange))
                            .setPositiveButton(R.string.got_it, (dlg, which) -> dlg.cancel())
                            .create();
                    dialog.setOnShowListener(dialog1 -> {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(R.color.blue_accent));
                    });
                    dialog.show();
                }
            } else if (position == 2) {
                // The dialog receives the current value and the options list, and its result
                // replaces the field as it is.
                new MultiValueDialog(view, titles[position], account.ethnicity, UserUtil.ethnicityOptions,
                        value -> {
                            account.ethnicity = value;
                            invalidateListView();
                        }
                ).show();
            } else if (position == 3) {
                // A positive counter blocks editing and shows how many days remain. Otherwise a
                // warning is shown before the date picker opens.
                if (account.daysBeforeNextBirthdayChange > 0) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setMessage(ObronoApplication.getContext().getString(
                                    R.string.days_left_to_modify_birthday,
                                    account.daysBeforeNextBirthdayChange))
                            .setPositiveButton(R.string.got_it, (dialog1, which) -> dialog1.cancel())
                            .create();
                    dialog.setOnShowListener(dialog1 -> {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(R.color.blue_accent));
                    });
                    dialog.show();
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setMessage(ObronoApplication.getContext().getString(R.string.birthday_modification_days))
                            .setNegativeButton(R.string.discard, (dlg, which) -> {
                            })
                            .setPositiveButton(R.string.continue_to_apply, (dlg, which) -> {
                                // The picker reports back to onDateSet through this fragment,
                                // which implements OnDateSetListener.
                                new SpinnerDatePickerDialogBuilder()
                                        .context(getContext())
                                        .callback(EditAccountFragment.this)
                                        .spinnerTheme(R.style.NumberPickerStyle)
                                        .defaultDate(account.birthYear, account.birthMonth - 1, account.birthDay)
                                        .build()
                                        .show();
                            })
                            .create();
                    dialog.setOnShowListener(dialog1 -> {
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#606060"));
                    });
                    dialog.show();
                }
            } else if (position == 4) {
                // Builds 101 entries, for 120 to 220 cm. The list index maps back to a height as
                // 120 plus the index.
                List<String> values = new ArrayList<>();
                String cm = ObronoApplication.getContext().getString(R.string.cm);
                for (int i = 120; i <= 220; i++) {
                    values.add(i + cm);
                }
                new SingleValueDialog(
                        view, 
                        R.string.select_height,
                        values,
                        (which, isClear) -> {
                            // Clearing stores 0, which shows as unfinished. Picking index 50
                            // stores 120 + 50 = 170.
                            account.height = isClear ? 0 : 120 + which;
                            invalidateListView();
                        }).show();
            } else if (position == 5) {
                new SingleValueDialog(view, titles[position], UserUtil.bodyShapeOptions, (which, isClear) -> {
                    // A single choice is stored as one bit of a mask, the same form the
                    // multi-value fields use. For example, option index 3 gives 1 << 3 = 8, and
                    // clearing gives 0. An index of 31 would give a negative value, and Java wraps
                    // shift counts at 32.
                    account.bodyShape = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 6) {
                new SingleValueDialog(view, titles[position], UserUtil.maritalStatusOptions, (which, isClear) -> {
                    account.maritalStatus = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 7) {
                new SingleValueDialog(view, titles[position], UserUtil.hasKidsOptions, (which, isClear) -> {
                    account.kids = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 8) {
                new SingleValueDialog(view, titles[position], UserUtil.wantKidsOptions, (which, isClear) -> {
                    account.wantKids = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 10) {
                new SingleValueDialog(view, titles[position], UserUtil.educationOptions, (which, isClear) -> {
                    account.education = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 11) {
                // Opens a picker screen with the current college and a callback that stores the
                // chosen one. The graduate school row below reuses the same picker.
                addFragment(UniversityPickerFragment.newInstance(account.college, college -> {
                    account.college = college;
                    invalidateListView();
                }));
            } else if (position == 12) {
                addFragment(UniversityPickerFragment.newInstance(account.graduateSchool, college -> {
                    account.graduateSchool = college;
                    invalidateListView();
                }));
            } else if (position == 13) {
                new SingleValueDialog(view, titles[position], UserUtil.occupationOptions, (which, isClear) -> {
                    account.occupation = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 14) {
                // Company and job title use their own picker fragments, following the same
                // pattern: the current value goes in, and the callback stores the result and
                // uploads it.
                addFragment(CompanyPickerFragment.newInstance(account.company, company -> {
                    account.company = company;
                    invalidateListView();
                }));
            } else if (position == 15) {
                addFragment(JobTitlePickerFragment.newInstance(account.jobTitle, jobTitle -> {
                    account.jobTitle = jobTitle;
                    invalidateListView();
                }));
            } else if (position == 16) {
                new SingleValueDialog(view, titles[position], UserUtil.incomeOptions, (which, isClear) -> {
                    account.income = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 18) {
                // Collects the country name string ids in the order of Country.getList. The
                // dialog's index is looked up in that same list, so the list must keep its order
                // between building the dialog and the callback.
                int[] countries = new int[Country.getList().size()];
                int i = 0;
                for (Country country : Country.getList()) {
                    countries[i++] = country.getStringID();
                }
                new SingleValueDialog(view, R.string.select_birth_place, countries, (which, isClear) -> {
                    // Clearing resets both the id and the name. The empty name then shows the row
                    // as unfinished.
                    if (isClear) {
                        account.birthCountryId = 0;
                        account.birthCountryName = "";
                    } else {
                        Country country = Country.getList().get(which);
                        account.birthCountryId = country.getLocationID();
                        // The name is resolved from the country's string resource in the current
                        // locale at pick time, and it is stored together with the location id.
                        account.birthCountryName = ObronoApplication.getContext().getString(country.getStringID());
                    }
                    invalidateListView();
                }).show();
            } else if (position == 19) {
                new SingleValueDialog(view, titles[position], UserUtil.immigrationStatusOptions, (which, isClear) -> {
                    account.immigrationStatus = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 20) {
                new SingleValueDialog(view, titles[position], UserUtil.religionOptions, (which, isClear) -> {
                    account.religion = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 22) {
                // Language skills and hobbies use multi-value dialogs, and their result replaces
                // the whole stored value.
                new MultiValueDialog(view, titles[position], account.languageSkills, UserUtil.languageOptions, skills -> {
                    account.languageSkills = skills;
                    invalidateListView();
                }).show();
            } else if (position == 24) {
                new SingleValueDialog(view, titles[position], UserUtil.smokingOptions, (which, isClear) -> {
                    account.smoke = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 25) {
                new SingleValueDialog(view, titles[position], UserUtil.drinkingOptions, (which, isClear) -> {
                    account.drink = isClear ? 0 : 1 << which;
                    invalidateListView();
                }).show();
            } else if (position == 27) {
                new MultiValueDialog(view, titles[position], account.hobbies, UserUtil.hobbyOptions, hobbies -> {
                    account.hobbies = hobbies;
                    invalidateListView();
                }).show();
            }
        }

        /**
         * Pushes a picker onto the activity's dashboard container through FragmentUtil, so the
         * hosting activity must contain that container.
         */
        void addFragment(Fragment fragment) {
            FragmentUtil.addFragment(fragment, getActivity().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        }
    }

    /**
     * Reports whether two accounts differ in any listed field. Numeric fields are compared by
     * value. Company, job title, college and graduate school are compared by reference, so two
     * separate objects with the same contents count as different.
     */
    private boolean different(Account account1, Account account2) {
        return account1.maritalStatus != account2.maritalStatus
                || account1.bodyShape != account2.bodyShape
                || account1.birthCountryId != account2.birthCountryId
                || account1.ethnicity != account2.ethnicity
                || account1.education != account2.education
                || account1.occupation != account2.occupation
                || account1.income != account2.income
                || account1.religion != account2.religion
                || account1.smoke != account2.smoke
                || account1.drink != account2.drink
                || account1.languageSkills != account2.languageSkills
                || account1.hobbies != account2.hobbies
                || account1.kids != account2.kids
                || account1.wantKids != account2.wantKids
                || account1.immigrationStatus != account2.immigrationStatus
                || account1.genderCode != account2.genderCode
                || account1.birthDay != account2.birthDay
                || account1.birthMonth != account2.birthMonth
                || account1.birthYear != account2.birthYear
                || account1.company != account2.company
                || account1.jobTitle != account2.jobTitle
                || account1.college != account2.college
                || account1.graduateSchool != account2.graduateSchool;
    }

    /**
     * Returns a fixed screen name used by the base fragment.
     */
    @Override
    protected String getGAScreenName() {
        return "account_editinfo";
    }

    /**
     * Called by the date picker. The month is shifted back from 0-based to 1-based, so May arrives
     * as 4 and is stored as 5. A 30-day lockout is set locally before the redraw and upload, so
     * the birthday row is locked right away.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        account.birthYear = year;
        account.birthMonth = monthOfYear + 1;
        account.birthDay = dayOfMonth;
        account.daysBeforeNextBirthdayChange = 30;
        invalidateListView();
    }
}

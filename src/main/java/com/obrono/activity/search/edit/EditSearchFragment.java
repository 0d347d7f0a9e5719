/*
 * Shows a list whose rows follow EditSearchRow.DEFAULT_ORDER and edits a UserSearch fetched from
 * LVServer, along with a pending SearchSort seeded from SearchSortSession. Every control writes
 * into the search field and then calls invalidateListView, which closes any open range dropdown
 * and makes the adapter rebuild every cell, so values, counts and clear buttons always follow the
 * current fields. The adapter reports no rows until loadSearch fills search and savedSearch.
 * onApply compares search with savedSearch: unchanged filters only move the sort into
 * SearchSortSession, while changed ones are posted first and commit the sort only on success. Both
 * paths notify the SearchFragment given to newInstance before calling onCancel.
 */
package com.obrono.activity.search.edit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.MultiValueDialog;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.common.SingleValueDialog;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.activity.search.ScanQRCodeFragment;
import com.obrono.activity.search.SearchFragment;
import com.obrono.activity.search.SearchSort;
import com.obrono.activity.search.SearchSortSession;
import com.obrono.databinding.DialogUnlockVipSearchBinding;
import com.obrono.databinding.DialogUnlockVipSearchFeatureRowBinding;
import com.obrono.databinding.FragmentEditSearchBinding;
import com.obrono.databinding.FragmentEditSearchBooleanCellBinding;
import com.obrono.databinding.FragmentEditSearchFilterCellBinding;
import com.obrono.databinding.FragmentEditSearchGenderCellBinding;
import com.obrono.databinding.FragmentEditSearchRangeCellBinding;
import com.obrono.databinding.FragmentEditSearchSectionCellBinding;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.data.UserSearch;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.LocationRangeUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.RangeDropdownHelper;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the saved search filters and the sort, one row per EditSearchRow. Filters are loaded fresh
 * on every opening and only saved by the apply button; leaving any other way drops the edits. VIP
 * filters are locked for accounts without VIP and offer the upgrade instead.
 */
public class EditSearchFragment extends ObronoFragment {
    /**
     * Labels of the sort values, indexed by SearchSort.ordinal().
     */
    private static final int[] SORT_LABELS = {R.string.search_sort_new, R.string.search_sort_online,
            R.string.search_sort_popularity};

    /**
     * Set only by newInstance; a fragment the system re-creates through the default constructor
     * has it null, which is why every call on it is guarded.
     */
    private SearchFragment searchFragment;
    private FragmentEditSearchBinding binding;
    private EditSearchListAdapter adapter;
    /**
     * Holds at most one open range dropdown; it is dismissed on every rebuild and when the view is
     * destroyed.
     */
    private final RangeDropdownHelper rangeDropdownHelper = new RangeDropdownHelper();
    /**
     * Indexed by list position in getItem, isEnabled, getView and ClickListener, so a position
     * always maps to the same row everywhere.
     */
    private final EditSearchRow[] rows = EditSearchRow.DEFAULT_ORDER;
    /**
     * Edited in place. Null until the load answers, and the list stays empty until then.
     */
    private UserSearch search;
    /**
     * The filters as loaded or last saved, to tell whether apply has anything to send.
     */
    private UserSearch savedSearch;
    /**
     * Pending sort choice, read when the fragment object is built; only onApply copies it back
     * into SearchSortSession.
     */
    private SearchSort sort = SearchSortSession.current;

    public static EditSearchFragment newInstance(SearchFragment searchFragment) {
        EditSearchFragment fragment = new EditSearchFragment();
        fragment.searchFragment = searchFragment;
        return fragment;
    }

    @Override
    protected String getGAScreenName() {
        return "search_edit";
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_edit_search;
    }

    @Override
    protected void doCreateView() {
        binding = FragmentEditSearchBinding.bind(root);

        Toolbar toolbar = binding.editSearchToolbar;
        // Keeps a navigation icon that the layout already set and only falls back to the left
        // arrow.
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(R.drawable.left_arrow);
        }
        toolbar.setNavigationOnClickListener(v -> onCancel());
        // The scanner receives this fragment so that it can hand a scanned user ID back through
        // openUserProfile.
        MenuItem scan = toolbar.getMenu().add(R.string.scan_qrcode);
        scan.setIcon(R.drawable.qrcode_wcblack_64);
        scan.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        scan.setOnMenuItemClickListener(item -> {
            addFragment(ScanQRCodeFragment.newInstance(this));
            return true;
        });

        adapter = new EditSearchListAdapter();
        binding.editSearch.setAdapter(adapter);
        binding.editSearch.setOnItemClickListener(new ClickListener());
        // SingleClickListener wraps the apply handler because onApply may start a network save.
        binding.searchApplyButton.setOnClickListener(new SingleClickListener(v -> onApply()));
        SystemBarInsetUtil.applyNavigationBarBottomPadding(binding.editSearchBottomBar);

        // When the view is re-created while this fragment object lives on, the search being edited
        // is kept instead of being reloaded over the unsaved edits.
        if (search == null) {
            loadSearch();
        }
    }

    @Override
    public void onDestroyView() {
        // Closed before the views go away, so the popup does not outlive the row it is anchored
        // to.
        rangeDropdownHelper.dismiss();
        super.onDestroyView();
    }

    private void loadSearch() {
        LVServer.getUserSearch().enqueue(new Callback<UserSearch>() {
            @Override
            public void onResponse(Call<UserSearch> call, Response<UserSearch> response) {
                // An unsuccessful or empty answer leaves search null: the list stays empty and
                // apply only calls onCancel.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                search = response.body();
                // A separate copy, so that editing search in place does not also move the baseline
                // that onApply compares against.
                savedSearch = UserSearch.copy(search);
                invalidateListView();
            }

            @Override
            public void onFailure(Call<UserSearch> call, Throwable t) {
                // getContext is null once the fragment is detached, and no dialog is shown then.
                if (getContext() != null) {
                    DialogUtil.showDialog(getContext(),
                            ObronoApplication.getContext().getString(R.string.operation_failed));
                }
            }
        });
    }

    /**
     * Rebuilds every row from the current filters. EditSearchLocationFragment calls it after a
     * location was applied.
     */
    public void invalidateListView() {
        // An open dropdown is anchored to a row view that the rebuild replaces.
        rangeDropdownHelper.dismiss();
        // adapter is only assigned in doCreateView; an earlier call simply skips the redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a scanned profile. Posted, because the scanner pops itself right after this call and
     * the profile must land above this screen, not be popped with the scanner.
     */
    public void openUserProfile(long userID) {
        // Only accountID is set on the SimpleUser handed to the profile screen.
        SimpleUser user = new SimpleUser();
        user.accountID = userID;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The posted task may run after the fragment is detached; getActivity is null then and
            // the profile is skipped.
            if (getActivity() != null) {
                addFragment(UserProfileFragment.newInstance(user));
            }
        });
    }

    /**
     * The sort is kept on the device only; the filters are sent only when they differ from the
     * saved ones. The search tab reloads its list in both cases.
     */
    private void onApply() {
        // Before the load has answered there is nothing to save.
        if (search == null) {
            onCancel();
            return;
        }
        // savedSearch is non-null here because loadSearch assigns it together with search.
        if (search.equalTo(savedSearch)) {
            // An unchanged sort needs no list reload, so the search tab is not told anything.
            if (sort != SearchSortSession.current) {
                SearchSortSession.current = sort;
                if (searchFragment != null) {
                    // null keeps the tab's current userSearch, so only the badge redraw and the
                    // list refresh happen.
                    searchFragment.onSearchUpdated(null);
                }
            }
            onCancel();
            return;
        }
        // The sort is not committed before the server accepts the filters, so a failed save leaves
        // both SearchSortSession and savedSearch as they were.
        LVServer.updateUserSearch(search).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                PostResponse body = response.body();
                // A missing body, for example on an HTTP error, or success false goes to
                // PostResponseHandler, and the screen stays open with its edits.
                if (body == null || !body.success) {
                    PostResponseHandler.handle(body, EditSearchFragment.this);
                    return;
                }
                // Stored before the search tab is notified, so the list refresh that
                // onSearchUpdated starts already finds the new value in SearchSortSession.
                SearchSortSession.current = sort;
                // Makes the accepted filters the new baseline for equalTo.
                savedSearch = UserSearch.copy(search);
                if (searchFragment != null) {
                    // The tab receives this same UserSearch object and draws its badge from it.
                    searchFragment.onSearchUpdated(search);
                }
                onCancel();
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                // onCancel is not called on failure, so the user stays on the screen and can press
                // apply again.
                if (getContext() != null) {
                    DialogUtil.showDialog(getContext(),
                            ObronoApplication.getContext().getString(R.string.operation_failed));
                }
            }
        });
    }

    private void addFragment(Fragment fragment) {
        // Needs getActivity to be non-null, so it is only reached from handlers that run while the
        // fragment is attached.
        FragmentUtil.addFragment(fragment, getActivity().getSupportFragmentManager(),
                R.id.dashboard_fragment_container, true);
    }

    private boolean isVip() {
        Account account = UserOperation.getAccount(getContext());
        return account != null && account.vip;
    }

    /**
     * A missing Account counts as not VIP, so VIP rows are locked for it as well.
     */
    private boolean isLocked(EditSearchRow row) {
        return row.isVipFilter() && !isVip();
    }

    private String locationDisplay() {
        // Null when no location is set; both isActive and valueText receive this formatted text
        // rather than the raw display.
        return search.location == null ? null : LocationRangeUtil.spacedDisplay(search.location.display);
    }

    private void showUnlockVipDialog() {
        // Inflated anew each time, with the five feature rows filled from fixed icon and string
        // resources.
        DialogUnlockVipSearchBinding b = DialogUnlockVipSearchBinding.inflate(LayoutInflater.from(getContext()));
        bindFeatureRow(b.vipSearchFeatureEducation, R.drawable.ic_search_filter_education,
                R.string.vip_search_feature_education_title, R.string.vip_search_feature_education_subtitle);
        bindFeatureRow(b.vipSearchFeatureHeight, R.drawable.ic_search_filter_height,
                R.string.vip_search_feature_height_title, R.string.vip_search_feature_height_subtitle);
        bindFeatureRow(b.vipSearchFeatureImmigration, R.drawable.ic_search_filter_immigration,
                R.string.vip_search_feature_immigration_title, R.string.vip_search_feature_immigration_subtitle);
        bindFeatureRow(b.vipSearchFeatureIncome, R.drawable.ic_search_filter_income,
                R.string.vip_search_feature_income_title, R.string.vip_search_feature_income_subtitle);
        bindFeatureRow(b.vipSearchFeatureSign, R.drawable.ic_search_filter_sign,
                R.string.vip_search_feature_sign_title, R.string.vip_search_feature_sign_subtitle);

        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(b.getRoot());
        // The layout draws its own rounded card.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        b.unlockVipSearchDismiss.setOnClickListener(v -> dialog.dismiss());
        b.unlockVipSearchUpgrade.setOnClickListener(v -> {
            dialog.dismiss();
            // A completed upgrade unlocks the rows in place.
            addFragment(VIPUpgradeFragment.newInstance(this::invalidateListView));
        });
        dialog.show();
    }

    private void bindFeatureRow(DialogUnlockVipSearchFeatureRowBinding row, int icon, int title, int subtitle) {
        row.vipSearchFeatureIcon.setImageResource(icon);
        row.vipSearchFeatureTitle.setText(title);
        row.vipSearchFeatureSubtitle.setText(subtitle);
    }

    /**
     * The bit mask a multi-value row edits.
     */
    private long maskOf(EditSearchRow row) {
        // Covers every row that opens the generic MultiValueDialog; any other row reads as 0 and
        // setMask ignores it, so this switch and setMask must list the same rows.
        switch (row) {
            case EDUCATION: return search.educations;
            case OCCUPATION: return search.occupations;
            case INCOME: return search.incomes;
            case MARITAL_STATUS: return search.maritalStatus;
            case IMMIGRATION: return search.immmigrationStatus;
            case ETHNICITY: return search.ethnicities;
            case RELIGION: return search.religions;
            case LANGUAGE: return search.languages;
            case BODY_SHAPE: return search.bodyTypes;
            case SMOKE: return search.smokes;
            case DRINK: return search.drinks;
            case HOBBY: return search.hobbies;
            case SIGN: return search.signs;
            case CHINESE_SIGN: return search.chineseSigns;
            default: return 0;
        }
    }

    /**
     * Mirrors maskOf case for case; a row left out here would lose its dialog choice without any
     * error.
     */
    private void setMask(EditSearchRow row, long value) {
        switch (row) {
            case EDUCATION: search.educations = value; break;
            case OCCUPATION: search.occupations = value; break;
            case INCOME: search.incomes = value; break;
            case MARITAL_STATUS: search.maritalStatus = value; break;
            case IMMIGRATION: search.immmigrationStatus = value; break;
            case ETHNICITY: search.ethnicities = value; break;
            case RELIGION: search.religions = value; break;
            case LANGUAGE: search.languages = value; break;
            case BODY_SHAPE: search.bodyTypes = value; break;
            case SMOKE: search.smokes = value; break;
            case DRINK: search.drinks = value; break;
            case HOBBY: search.hobbies = value; break;
            case SIGN: search.signs = value; break;
            case CHINESE_SIGN: search.chineseSigns = value; break;
            default: break;
        }
    }

    /**
     * Option labels of the rows whose bits index the pool directly. HOBBY uses the {label, id}
     * table UserUtil.hobbyOptions instead and gets null here.
     */
    private int[] optionsOf(EditSearchRow row) {
        // Lists the same rows as maskOf except HOBBY, which valueText and ClickListener both send
        // to UserUtil.hobbyOptions before this method is reached.
        switch (row) {
            case EDUCATION: return UserUtil.educationOptions;
            case OCCUPATION: return UserUtil.occupationOptions;
            case INCOME: return UserUtil.incomeOptions;
            case MARITAL_STATUS: return UserUtil.maritalStatusOptions;
            case IMMIGRATION: return UserUtil.immigrationStatusOptions;
            case ETHNICITY: return UserUtil.ethnicityOptions;
            case RELIGION: return UserUtil.religionOptions;
            case LANGUAGE: return UserUtil.languageOptions;
            case BODY_SHAPE: return UserUtil.bodyShapeOptions;
            case SMOKE: return UserUtil.smokingOptions;
            case DRINK: return UserUtil.drinkingOptions;
            case SIGN: return UserUtil.signOptions;
            case CHINESE_SIGN: return UserUtil.chineseSignOptions;
            default: return null;
        }
    }

    private int dp(int dip) {
        return Math.round(dip * getResources().getDisplayMetrics().density);
    }

    /**
     * Inflates a fresh cell on every getView and never reuses convertView, so each rebuild reads
     * search anew and each row type gets its own layout.
     */
    class EditSearchListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while search is null, which keeps every cell builder below, all of which
            // read search, from running before the load answers.
            return search == null ? 0 : rows.length;
        }

        @Override
        public Object getItem(int position) {
            return rows[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Section headers are not selectable.
         */
        @Override
        public boolean isEnabled(int position) {
            return !rows[position].sectionHeader;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returned together with isEnabled so that the list asks about each row and skips the
            // section headers.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EditSearchRow row = rows[position];
            View cell;
            // Headers, GENDER, AGE and HEIGHT, and the two switches get their own layouts;
            // everything else, including SORT and LOCATION, uses the filter cell.
            if (row.sectionHeader) {
                cell = buildSectionCell(row, parent);
            } else if (row == EditSearchRow.GENDER) {
                cell = buildGenderCell(row, parent);
            } else if (row == EditSearchRow.AGE || row == EditSearchRow.HEIGHT) {
                cell = buildRangeCell(row, parent);
            } else if (row == EditSearchRow.HAS_PHOTO || row == EditSearchRow.HAS_NO_KIDS) {
                cell = buildBooleanCell(row, parent);
            } else {
                cell = buildFilterCell(row, parent);
            }
            // A locked row only offers the upgrade, whatever control it holds.
            if (isLocked(row)) {
                // The listener sits on the cell root, and ClickListener also returns early for
                // locked rows, so the unlock dialog is the only response to a tap.
                cell.setOnClickListener(new SingleClickListener(v -> showUnlockVipDialog()));
            }
            return cell;
        }

        /**
         * The count shows how many filters of the section are set. The VIP header offers the
         * upgrade to accounts without VIP.
         */
        View buildSectionCell(EditSearchRow row, ViewGroup parent) {
            FragmentEditSearchSectionCellBinding b = FragmentEditSearchSectionCellBinding.inflate(
                    LayoutInflater.from(getContext()), parent, false);
            b.editSearchSectionIcon.setImageResource(row.iconRes);
            b.editSearchSectionCellTitle.setText(row.titleRes);
            boolean vipSection = row == EditSearchRow.VIP_SECTION_HEADER;
            // Both counts are read from the live search, so a header changes as soon as any
            // control triggers a rebuild.
            int count = vipSection ? search.vipActiveFilterCount() : search.basicActiveFilterCount();
            b.editSearchSectionCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            b.editSearchSectionCount.setText(Integer.toString(count));
            boolean upgrade = vipSection && !isVip();
            b.editSearchSectionUpgrade.setVisibility(upgrade ? View.VISIBLE : View.GONE);
            b.editSearchSectionUpgradeArrow.setVisibility(upgrade ? View.VISIBLE : View.GONE);
            if (upgrade) {
                // The label and its arrow share one listener; the upgrade screen receives
                // invalidateListView as its callback, as it does from the unlock dialog.
                View.OnClickListener openUpgrade = new SingleClickListener(
                        v -> addFragment(VIPUpgradeFragment.newInstance(EditSearchFragment.this::invalidateListView)));
                b.editSearchSectionUpgrade.setOnClickListener(openUpgrade);
                b.editSearchSectionUpgradeArrow.setOnClickListener(openUpgrade);
            }
            return b.getRoot();
        }

        /**
         * 0 means both genders, 1 male and 2 female. Tapping the checked gender again goes back to
         * both.
         */
        View buildGenderCell(EditSearchRow row, ViewGroup parent) {
            FragmentEditSearchGenderCellBinding b = FragmentEditSearchGenderCellBinding.inflate(
                    LayoutInflater.from(getContext()), parent, false);
            b.editSearchCellIcon.setImageResource(row.iconRes);
            b.editSearchCellTitle.setText(row.titleRes);
            if (search.gender == 1) {
                b.editSearchGenderSwitch.check(R.id.male_button);
            } else if (search.gender == 2) {
                b.editSearchGenderSwitch.check(R.id.female_button);
            } else {
                b.editSearchGenderSwitch.clearCheck();
            }
            // Example: with gender 1, tapping male gives value 1, which equals gender, so gender
            // becomes 0 and both buttons clear on rebuild; tapping female instead sets gender to
            // 2.
            View.OnClickListener onGender = v -> {
                int value = v.getId() == R.id.male_button ? 1 : 2;
                search.gender = search.gender == value ? 0 : value;
                // The rebuild sets the checked button from search.gender, so whatever state the
                // widget took from the tap itself is replaced.
                invalidateListView();
            };
            b.maleButton.setOnClickListener(onGender);
            b.femaleButton.setOnClickListener(onGender);
            return b.getRoot();
        }

        /**
         * Age or height picked from dropdowns; 0 leaves that end open. Raising the min above the
         * max moves the max along, and vice versa.
         */
        View buildRangeCell(EditSearchRow row, ViewGroup parent) {
            FragmentEditSearchRangeCellBinding b = FragmentEditSearchRangeCellBinding.inflate(
                    LayoutInflater.from(getContext()), parent, false);
            boolean age = row == EditSearchRow.AGE;
            // Read once per build; the dropdown callbacks compare against these captured numbers,
            // which stay current only because every change rebuilds the cell.
            int rangeMin = age ? search.minAge : search.minHeight;
            int rangeMax = age ? search.maxAge : search.maxHeight;
            int widthDp = age ? RangeDropdownHelper.AGE_FIELD_WIDTH_DP : RangeDropdownHelper.HEIGHT_FIELD_WIDTH_DP;
            b.editSearchCellIcon.setImageResource(row.iconRes);
            b.editSearchCellTitle.setText(row.titleRes);
            b.editSearchRangeMinValue.setText(RangeDropdownHelper.displayValue(rangeMin));
            b.editSearchRangeMaxValue.setText(RangeDropdownHelper.displayValue(rangeMax));

            boolean locked = isLocked(row);
            // Locked rows never show the clear button, even when the filter is set.
            boolean clearable = !locked && row.supportsClear() && row.isActive(search, locationDisplay());
            b.editSearchCellClear.setVisibility(clearable ? View.VISIBLE : View.GONE);
            b.editSearchCellClear.setOnClickListener(v -> {
                row.clear(search);
                invalidateListView();
            });
            // A locked range still shows its values but gets no dropdown listeners; taps go to the
            // unlock listener set on the root in getView.
            if (locked) {
                return b.getRoot();
            }

            // Built per cell from the helper's age or height bounds, and shared by the min and max
            // dropdowns.
            List<String> options = age
                    ? RangeDropdownHelper.buildOptions(RangeDropdownHelper.AGE_MIN, RangeDropdownHelper.AGE_MAX)
                    : RangeDropdownHelper.buildOptions(RangeDropdownHelper.HEIGHT_MIN, RangeDropdownHelper.HEIGHT_MAX);
            b.editSearchRangeMin.setOnClickListener(v -> rangeDropdownHelper.show(getContext(),
                    b.editSearchRangeMin, options, widthDp, rangeMin, selected -> {
                        // Example: age 25–30 with min 35 picked: 35 > 30, so max moves to 35 and
                        // the range becomes 35–35. Picking 0, or having an open max, leaves the
                        // max as it was.
                        int max = selected != 0 && rangeMax != 0 && selected > rangeMax ? selected : rangeMax;
                        setRange(age, selected, max);
                    }));
            b.editSearchRangeMax.setOnClickListener(v -> rangeDropdownHelper.show(getContext(),
                    b.editSearchRangeMax, options, widthDp, rangeMax, selected -> {
                        // Example: age 25–30 with max 20 picked: the min of 25 is above 20, so min
                        // becomes 20. An open min, or picking 0, leaves the min unchanged.
                        int min = rangeMin != 0 && selected != 0 && rangeMin > selected ? selected : rangeMin;
                        setRange(age, min, selected);
                    }));
            return b.getRoot();
        }

        /**
         * Writes both ends at once and then rebuilds, so the texts, the clear button and the
         * section counts all follow.
         */
        private void setRange(boolean age, int min, int max) {
            if (age) {
                search.minAge = min;
                search.maxAge = max;
            } else {
                search.minHeight = min;
                search.maxHeight = max;
            }
            invalidateListView();
        }

        View buildBooleanCell(EditSearchRow row, ViewGroup parent) {
            FragmentEditSearchBooleanCellBinding b = FragmentEditSearchBooleanCellBinding.inflate(
                    LayoutInflater.from(getContext()), parent, false);
            boolean photo = row == EditSearchRow.HAS_PHOTO;
            b.editSearchCellTitle.setText(row.titleRes);
            // The toggle listener is attached only after this, so setting the initial state never
            // writes back into search.
            b.booleanSwitch.setOn(photo ? search.hasPhoto : search.hasNoKids);
            if (isLocked(row)) {
                // Disabled rather than hidden, so a locked row still shows its saved value while
                // the tap reaches the unlock listener on the root.
                b.booleanSwitch.setEnabled(false);
                return b.getRoot();
            }
            b.booleanSwitch.setOnToggledListener((toggleableView, isOn) -> {
                if (photo) {
                    search.hasPhoto = isOn;
                } else {
                    search.hasNoKids = isOn;
                }
                // Redraws the section counts.
                invalidateListView();
            });
            return b.getRoot();
        }

        /**
         * Shows the row's value, and either a clear button (set and clearable), an arrow, or a lock
         * (VIP filter without VIP).
         */
        View buildFilterCell(EditSearchRow row, ViewGroup parent) {
            FragmentEditSearchFilterCellBinding b = FragmentEditSearchFilterCellBinding.inflate(
                    LayoutInflater.from(getContext()), parent, false);
            b.editSearchCellIcon.setImageResource(row.iconRes);
            b.editSearchCellTitle.setText(row.titleRes);

            boolean locked = isLocked(row);
            // A locked row shows no value text; the lock image takes its place.
            b.editSearchCellValue.setText(locked ? "" : valueText(row, b));
            b.editSearchCellImage.setVisibility(locked ? View.VISIBLE : View.GONE);
            if (locked) {
                b.editSearchCellImage.setImageResource(R.drawable.ic_search_filter_lock);
            }
            boolean clearable = !locked && row.supportsClear() && row.isActive(search, locationDisplay());
            b.editSearchCellClear.setVisibility(clearable ? View.VISIBLE : View.GONE);
            // clearable already requires the row to be unlocked, so the clear button and the lock
            // never show together and the arrow covers the remaining case.
            b.editSearchCellArrow.setVisibility(clearable || locked ? View.GONE : View.VISIBLE);
            // Attached even when the button is hidden; a GONE view receives no taps.
            b.editSearchCellClear.setOnClickListener(v -> {
                row.clear(search);
                invalidateListView();
            });
            return b.getRoot();
        }

        /**
         * Multi-value rows list as many picked labels as fit in about half the screen width and
         * count the rest, e.g. "Bachelor, Master +1".
         */
        private String valueText(EditSearchRow row, FragmentEditSearchFilterCellBinding b) {
            if (row == EditSearchRow.SORT) {
                // ordinal() indexes SORT_LABELS, so its order must match the declaration order of
                // SearchSort.
                return getString(SORT_LABELS[sort.ordinal()]);
            }
            if (row == EditSearchRow.LOCATION) {
                String display = locationDisplay();
                return display == null ? "" : display;
            }
            // HOBBY bits go through the {label, id} table, so search.hobbies is passed directly
            // instead of going through maskOf and optionsOf.
            List<String> selected = row == EditSearchRow.HOBBY
                    ? UserUtil.getSelectedMultiValueOptions(UserUtil.hobbyOptions, search.hobbies, getContext())
                    : UserUtil.getSelectedMultiValueOptions(optionsOf(row), maskOf(row), getContext());
            // 45% of the screen width in pixels, for example 486 px on a 1080 px wide screen, is
            // the room that compactSelectionDisplay measures labels against with this cell's text
            // paint.
            float maxWidth = getResources().getDisplayMetrics().widthPixels * 0.45f;
            return UserUtil.compactSelectionDisplay(selected, maxWidth, b.editSearchCellValue.getPaint(),
                    getString(R.string.list_item_separator));
        }
    }

    class ClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EditSearchRow row = rows[position];
            // Rows with their own controls take their taps there; locked rows handle theirs in
            // getView.
            if (search == null || row.ignoresRowSelection() || isLocked(row)) {
                // search is null only before the load answers, when getCount is 0; the check still
                // guards the dialogs below, which all read search.
                return;
            }
            if (row == EditSearchRow.SORT) {
                List<String> labels = new ArrayList<>();
                // Labels are added in SORT_LABELS order, so the dialog's index maps directly to
                // SearchSort.values()[which].
                for (int label : SORT_LABELS) {
                    labels.add(getString(label));
                }
                new SingleValueDialog(view, row.titleRes, labels, false, (which, clear) -> {
                    // Only the pending sort changes here; SearchSortSession is written by onApply.
                    sort = SearchSort.values()[which];
                    invalidateListView();
                }).show();
            } else if (row == EditSearchRow.LOCATION) {
                addFragment(EditSearchLocationFragment.newInstance(search, EditSearchFragment.this));
            } else if (row == EditSearchRow.HOBBY) {
                new MultiValueDialog(view, row.titleRes, search.hobbies, UserUtil.hobbyOptions, value -> {
                    search.hobbies = value;
                    invalidateListView();
                }).show();
            } else {
                // The current mask goes into the dialog and the chosen mask comes back; setMask
                // writes it to the same field that maskOf read.
                new MultiValueDialog(view, row.titleRes, maskOf(row), optionsOf(row), value -> {
                    setMask(row, value);
                    invalidateListView();
                }).show();
            }
        }
    }
}

/*
 * Lets the user edit the partner preferences stored on the cached account, shown as a fixed
 * seventeen-row list whose rows an inner adapter builds from the titles array and the account's
 * desired fields. Taps on choice rows open a multi-value dialog or a country list, and range rows
 * open a dropdown for their min or max value. Each change writes straight into the in-memory
 * account and then calls invalidateListView. That method closes any open dropdown, redraws every
 * row from the account, and sends the account to the server through onApply, which caches it and
 * refreshes the parent account screen on a successful reply. Row positions are hard-coded in
 * getView, isEnabled and the click listener, so all three must change together with titles.
 */
package com.obrono.activity.account;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.MultiValueDialog;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.message.PostResponse;
import com.obrono.util.Country;
import com.obrono.util.DialogUtil;
import com.obrono.util.RangeDropdownHelper;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditLookingForFragment extends ObronoFragment {
	/**
	 * Parent screen that is refreshed after a successful save; it is set only by newInstance.
	 */
	private AccountFragment accountFragment;
	private ListView listView;
	/**
	 * Loaded in doCreateView from the locally stored account; every row reads it and every editor
	 * writes into it directly.
	 */
	Account account = null;
	/**
	 * One helper serves both range rows, and invalidateListView dismisses its dropdown before the
	 * list is redrawn.
	 */
	private final RangeDropdownHelper rangeDropdownHelper = new RangeDropdownHelper();
	/**
	 * One entry per list row, so its length is the row count. Indices 0, 8, 12 and 15 are section
	 * headers. Indices 15 and 16 share a string because 15 heads the language section and 16 is
	 * the language filter row.
	 */
	int[] titles = {R.string.account_basic_info,
			R.string.search_condition_gender, R.string.search_condition_ethnicity,
			R.string.search_condition_age,
			R.string.account_height_cm,
			R.string.search_condition_sign,
			R.string.search_condition_chinese_sign,
			R.string.search_condition_marital_status,
            R.string.account_job_related,
            R.string.search_condition_min_education,
            R.string.search_condition_occupation,
			R.string.search_condition_income,
			R.string.account_location,
			R.string.search_condition_location,
			R.string.search_condition_immigration_status,
			R.string.search_condition_language,
			R.string.search_condition_language
	};

	/**
	 * Called after every edit. The dropdown is closed before the rows are rebuilt, and
	 * invalidateViews makes the list call getView again so each row reads the updated account.
	 * onApply then uploads it; without that step an edit would stay only in memory.
	 */
	public void invalidateListView(){
        rangeDropdownHelper.dismiss();
        listView.invalidateViews();

        onApply();
	}

	public static EditLookingForFragment newInstance(AccountFragment accountFragment) {
		EditLookingForFragment fragment = new EditLookingForFragment();
		fragment.accountFragment = accountFragment;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getRootResource() { return R.layout.fragment_edit_account; }
	@Override 
	public void doCreateView() {
		// Loaded before the adapter is set, because getView reads account for every non-header
		// row.
		account = UserOperation.getAccount(getContext());

		Toolbar toolbar = (Toolbar) root.findViewById(R.id.dark_tool_bar);
		((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		TextView titleView =  (TextView)root.findViewById(R.id.dark_tool_bar_title);
		titleView.setText(R.string.account_edit_looking_for);

		// Leaving through the toolbar sends the account once more, then calls onCancel.
		toolbar.setNavigationOnClickListener(v -> {
			onApply();
			onCancel();
		});

		listView = root.findViewById(R.id.edit_account);
		listView.setAdapter(new EditLookingForListAdapter());
		listView.setOnItemClickListener(new ClickListener());
	}

	/**
	 * The account object is already edited in memory before this call. The local copy is stored
	 * and the parent refreshed only when a response arrives. On a network failure nothing is
	 * stored and the user is told, but the in-memory edits remain.
	 */
	private void onApply() {
		// The screen is usually left before the reply, so the message goes to its activity.
		Context context = getActivity();
		// The request runs asynchronously, so the callbacks below fire after this method has
		// returned, possibly after the screen has closed. That is why they use the captured
		// activity and the application context rather than this fragment.
		Call<PostResponse> call = LVServer.updateAccount(account);
		call.enqueue(new Callback<PostResponse>() {
			@Override
			public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
				// Order matters here: the completion ratio comes from the response first, then the
				// edited account is cached, then the parent redraws from that cache. An error status
				// is treated like a failure.
				if (!response.isSuccessful()) {
					return;
				}
				UserOperation.applyProfileCompletionRatio(ObronoApplication.getContext(), response.body());
				UserOperation.setAccount(ObronoApplication.getContext(), account);
				accountFragment.refresh();
			}
			@Override
			public void onFailure(Call<PostResponse> call, Throwable t) {
				// The dialog is hosted by the activity captured when the request was made.
				DialogUtil.showDialog(context, ObronoApplication.getContext().getString(R.string.operation_failed));
			}
		});
	}

	/**
	 * Builds every row afresh from titles and the account. Because convertView is never reused,
	 * one view type is enough even though headers, filter rows and range rows inflate different
	 * layouts. The observer hooks are empty, so redraws come from listView.invalidateViews rather
	 * than from data-set notifications.
	 */
	class EditLookingForListAdapter implements ListAdapter {

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			// Section header rows are not selectable
			return position != 0 && position != 8 && position != 12 && position != 15;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			// The click listener works from the position alone, so no item or id is supplied.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Header icon by position: 0 is basic info, 8 is work, 12 is location, and the
			// remaining header, 15, is language.
			if (position == 0 || position == 8 || position == 12 || position == 15){
				int photoId = position == 0 ? R.drawable.profile_summary_info : (position == 8 ? R.drawable.profile_summary_work :
						(position == 12 ? R.drawable.profile_summary_location : R.drawable.profile_summary_language));
				return buildSectionCell(ObronoApplication.getContext().getString(titles[position]),
						parent, photoId);
			}
			if (position == 1){
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.genderOptions, account.desiredGender, getContext(), false),
						parent);
			}
			if (position == 2){
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.ethnicityOptions, account.desiredEthnicity, getContext()), parent);
			}
			if (position == 3) {
				// Age row: options run from 18 to 80, and the value boxes are 60 dp wide. The
				// lambda stores both ends and calls invalidateListView, which also uploads the
				// account.
				return buildRangeCell(ObronoApplication.getContext().getString(titles[position]),
						account.desiredAgeMin, account.desiredAgeMax, 18, 80, 60, (min, max) -> {
							account.desiredAgeMin = min;
							account.desiredAgeMax = max;
							invalidateListView();
						}, parent);
			}
			if (position == 4) {
				// Height row: options run from 120 to 220, with 65 dp value boxes.
				return buildRangeCell(ObronoApplication.getContext().getString(titles[position]),
						account.desiredHeightMin, account.desiredHeightMax, 120, 220, 65, (min, max) -> {
							account.desiredHeightMin = min;
							account.desiredHeightMax = max;
							invalidateListView();
						}, parent);
			}
			if (position == 5)
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.signOptions, account.desiredZodiacSign, getContext()),parent);
			if (position == 6)
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.chineseSignOptions, account.desiredChineseZodiacSign, getContext()), parent);
			if (position == 7)
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.maritalStatusOptions, account.desiredMaritalStatus, getContext()), parent);
			if (position == 9)
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.educationOptions, account.desiredMinEducation, getContext()), parent);
			if (position == 10)
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.occupationOptions, account.desiredOccupation, getContext()), parent);
			if (position == 11)
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.incomeOptions, account.desiredIncome, getContext()), parent);
			// The country row shows the stored country name as it is. An empty name displays as
			// the unfinished text.
			if (position == 13) {
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						account.desiredResidentCountry, parent);
			}
			if (position == 14) {
				return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
						UserUtil.getMultiValueSelectionText(UserUtil.immigrationStatusOptions, account.desiredImmigrationStatus, getContext()), parent);
			}
			// Only position 16, the language row, reaches this fallback.
			return buildFilterCell(ObronoApplication.getContext().getString(titles[position]),
					UserUtil.getMultiValueSelectionText(UserUtil.languageOptions, account.desiredLanguageSkill, getContext()), parent);
		}

		View buildSectionCell(String label, ViewGroup parent, int photoId){
			View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_account_section_cell, parent, false);
			ImageView titleImage = root.findViewById(R.id.section_cell_image);
			titleImage.setImageResource(photoId);

			TextView titleLabel =  root.findViewById(R.id.edit_search_section_cell_title);
			titleLabel.setText(label);

			return root;
		}

		/**
		 * Reuses the search filter layout as a read-only row. The title gets gray text and no
		 * start margin, the clear button, arrow and trailing view are hidden, and the trailing
		 * view's width is forced to 0. Horizontal padding is 15 dp, while vertical padding keeps
		 * the layout's values.
		 */
		View buildFilterCell(String label, String value, ViewGroup parent) {
			View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_search_filter_cell, parent, false);
			int padding = dp(15);
			root.setPadding(padding, root.getPaddingTop(), padding, root.getPaddingBottom());

			TextView titleLabel =  root.findViewById(R.id.edit_search_cell_title);
			titleLabel.setText(label);
			titleLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.wechat_gray));
			ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleLabel.getLayoutParams();
			titleLayoutParams.setMarginStart(0);
			titleLabel.setLayoutParams(titleLayoutParams);

			TextView valueLabel = root.findViewById(R.id.edit_search_cell_value);
			// An empty value shows the unfinished text in a grayer color, so unset preferences
			// look different from filled ones.
			boolean empty = StringUtil.isEmpty(value);
			valueLabel.setText(empty ? ObronoApplication.getContext().getString(R.string.unfinished) : value);
			valueLabel.setTextColor(ContextCompat.getColor(getContext(),
					empty ? R.color.text_bk_gray : R.color.light_black));

			root.findViewById(R.id.edit_search_cell_clear).setVisibility(View.GONE);
			root.findViewById(R.id.edit_search_cell_arrow).setVisibility(View.GONE);
			View trailingView = root.findViewById(R.id.edit_search_cell_trailing);
			trailingView.setVisibility(View.GONE);
			ViewGroup.LayoutParams trailingLayoutParams = trailingView.getLayoutParams();
			trailingLayoutParams.width = 0;
			trailingView.setLayoutParams(trailingLayoutParams);
			return root;
		}

		/**
		 * The click lambdas capture rangeMin and rangeMax when the row is built. That stays
		 * correct because every change rebuilds the row through invalidateListView.
		 */
		View buildRangeCell(String label, int rangeMin, int rangeMax, int minLimit, int maxLimit, int valueWidthDp, RangeChangeListener listener, ViewGroup parent) {
			View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_edit_info_range_cell, parent, false);

			TextView titleView = root.findViewById(R.id.edit_info_range_title);
			View minView = root.findViewById(R.id.edit_info_range_min);
			View maxView = root.findViewById(R.id.edit_info_range_max);
			TextView minValueView = root.findViewById(R.id.edit_info_range_min_value);
			TextView maxValueView = root.findViewById(R.id.edit_info_range_max_value);

			titleView.setText(label);
			ViewGroup.LayoutParams minLayoutParams = minView.getLayoutParams();
			minLayoutParams.width = dp(valueWidthDp);
			minView.setLayoutParams(minLayoutParams);
			ViewGroup.LayoutParams maxLayoutParams = maxView.getLayoutParams();
			maxLayoutParams.width = dp(valueWidthDp);
			maxView.setLayoutParams(maxLayoutParams);

			minValueView.setText(RangeDropdownHelper.displayValue(rangeMin));
			maxValueView.setText(RangeDropdownHelper.displayValue(rangeMax));

			// The same option list, spanning minLimit to maxLimit, serves both the min and the max
			// dropdown.
			List options = RangeDropdownHelper.buildOptions(minLimit, maxLimit);
			// Keep min <= max: raising the min above the max moves the max along, and vice versa
			minView.setOnClickListener(view -> rangeDropdownHelper.show(getContext(), minView, options, valueWidthDp, rangeMin, selected -> {
				// Example: with max 40, picking 45 as the min gives onChanged(45, 45), while
				// picking 35 gives onChanged(35, 40). A zero on either side skips the push.
				int adjustedMax = selected != 0 && rangeMax != 0 && selected > rangeMax ? selected : rangeMax;
				listener.onChanged(selected, adjustedMax);
			}));
			maxView.setOnClickListener(view -> rangeDropdownHelper.show(getContext(), maxView, options, valueWidthDp, rangeMax, selected -> {
				// Example: with min 50, picking 40 as the max gives onChanged(40, 40). A zero on
				// either side leaves the min unchanged.
				int adjustedMin = rangeMin != 0 && selected != 0 && rangeMin > selected ? selected : rangeMin;
				listener.onChanged(adjustedMin, selected);
			}));
			return root;
		}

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
	}

	/**
	 * Receives the new min and max together, so the caller writes both fields in one step.
	 */
	private interface RangeChangeListener {
		void onChanged(int min, int max);
	}

	/**
	 * Converts dp to pixels using the screen density, rounded to the nearest pixel. At density
	 * 2.625, 15 dp becomes 39.375 and rounds to 39 px.
	 */
	private int dp(int dip) {
		return Math.round(dip * getResources().getDisplayMetrics().density);
	}

	@Override
	protected String getGAScreenName() {
		// Fixed screen name handed to the base class.
		return "account_editdesire";
	}

	class ClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// No dialog opens until the account has been loaded.
			if (account == null)
				return;
			// Headers and the two range rows are skipped here; range rows react through their own
			// min and max views instead.
			if (position != 0 && position != 3 && position != 4 && position != 8 && position != 12 && position != 15){
				if (position == 1) {
					// Each dialog starts from the current selection. On confirm it writes the
					// result into the account and calls invalidateListView, which redraws the list
					// and uploads the account.
					new MultiValueDialog(view, titles[position],
							account.desiredGender, UserUtil.genderOptions, desiredGender -> {
						account.desiredGender = desiredGender;
						invalidateListView();
					}).show();
				}
				else if (position == 2) {
					new MultiValueDialog(view, titles[position],
							account.desiredEthnicity, UserUtil.ethnicityOptions, desiredEthnicity -> {
						account.desiredEthnicity = desiredEthnicity;
						invalidateListView();
					}).show();
				}
				else if (position == 5){
					new MultiValueDialog(view, titles[position], account.desiredZodiacSign, UserUtil.signOptions, desiredZodiacSign -> {
						account.desiredZodiacSign = desiredZodiacSign;
						invalidateListView();
					}).show();
				}
				else if (position == 6){
					new MultiValueDialog(view, titles[position], account.desiredChineseZodiacSign, UserUtil.chineseSignOptions, desiredChineseZodiacSign -> {
						account.desiredChineseZodiacSign = desiredChineseZodiacSign;
						invalidateListView();
					}).show();
				}
				else if (position == 7){
					new MultiValueDialog(view, titles[position], account.desiredMaritalStatus, UserUtil.maritalStatusOptions, desiredMaritalStatus -> {
						account.desiredMaritalStatus = desiredMaritalStatus;
						invalidateListView();
					}).show();
				}
				else if (position == 9){
					new MultiValueDialog(view, titles[position], account.desiredMinEducation, UserUtil.educationOptions, desiredMinEducation -> {
						account.desiredMinEducation = desiredMinEducation;
						invalidateListView();
					}).show();
				}
				else if (position == 10){
					new MultiValueDialog(view, titles[position], account.desiredOccupation, UserUtil.occupationOptions, desiredOccupation -> {
						account.desiredOccupation = desiredOccupation;
						invalidateListView();
					}).show();
				}
				else if (position == 11){
					new MultiValueDialog(view, titles[position], account.desiredIncome, UserUtil.incomeOptions, desiredIncome -> {
						account.desiredIncome = desiredIncome;
						invalidateListView();
					}).show();
				}
				else if (position == 13) {
					// The country row uses a plain item list rather than a MultiValueDialog, so
					// only one country is stored.
					AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
					builder.setTitle(ObronoApplication.getContext().getString(R.string.select_desired_others_place));
					List<String> dataList = new ArrayList<>();
					dataList.add(ObronoApplication.getContext().getString(R.string.unlimited));
					for (Country country : Country.getList()) {
						dataList.add(ObronoApplication.getContext().getString(country.getStringID()));
					}

					// Index 0 is "unlimited"; the rest map to Country.getList() shifted by one
					builder.setItems(dataList.toArray(new String[0]), (dialogInterface, index) -> {
						// Example: index 3 selects Country.getList().get(2). This mapping requires
						// getList to return the same order as when the labels were built above.
						if (index == 0) {
							// Choosing unlimited resets the id to 0 and the name to the empty
							// string, so the row shows the unfinished text.
							account.desiredResidentCountryID = 0;
							account.desiredResidentCountry = "";
						} else {
							Country country = Country.getList().get(index - 1);
							account.desiredResidentCountryID = country.getLocationID();
							account.desiredResidentCountry = ObronoApplication.getContext().getString(country.getStringID());
						}

						invalidateListView();
					});
					AlertDialog dialog = builder.create();
					DialogUtil.applyScrollableListDialogSize(dialog);
					dialog.show();
				}
				else if (position == 14) {
					new MultiValueDialog(view, titles[position],
							account.desiredImmigrationStatus, UserUtil.immigrationStatusOptions, desiredImmigrationStatus -> {
						account.desiredImmigrationStatus = desiredImmigrationStatus;
						invalidateListView();
					}).show();
				}
				else {
					// Reached only for position 16, the language row.
					new MultiValueDialog(view, titles[position], account.desiredLanguageSkill, UserUtil.languageOptions, desiredLanguageSkill -> {
						account.desiredLanguageSkill = desiredLanguageSkill;
						invalidateListView();
					}).show();
				}
			}
		}
	}

}

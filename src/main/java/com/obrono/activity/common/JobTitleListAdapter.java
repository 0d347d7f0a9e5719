/*
 * Backs the job title dropdown with lists that the owner replaces directly. dataList holds the
 * shown names and jobTitleList holds the JobTitle objects at the same indexes. Count and items
 * come from dataList rather than the list passed to the superclass. The filter passes dataList
 * through unchanged, so the dropdown shows whatever the owner last assigned.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.obrono.server.data.JobTitle;

import java.util.List;

public class JobTitleListAdapter extends ArrayAdapter {

    public List<String> dataList;
    public List<JobTitle> jobTitleList;
    private Context context;

    public JobTitleListAdapter(Context context, int resId, List<String> data) {
        super(context, resId, data);
        this.dataList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null dataList, as set when a lookup fails, reports zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public String getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter dataFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // No narrowing happens here; a null constraint or a null list leaves the results
                // empty with count 0.
                if (constraint != null && dataList != null) {
                    // Set the Filter Results
                    filterResults.values = dataList;
                    filterResults.count = dataList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // An empty result tells the view the data is no longer valid instead of just
                // changed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return dataFilter;
    }
}

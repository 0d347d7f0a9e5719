/*
 * Supplies university names to an auto-complete field from dataList, which the picker replaces
 * directly after each server search. getCount and getItem read that public list rather than the
 * one given to the ArrayAdapter constructor. The filter passes the current list through unchanged,
 * so the dropdown shows whatever the server returned.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrono.server.data.University;

import java.util.List;

public class UniversityListAdapter extends ArrayAdapter {
    public List<String> dataList;
    /**
     * The picker keeps this in the same order as dataList, so a row position maps to a University,
     * except for the single no-match row.
     */
    public List<University> universityList;
    private Context context;

    public UniversityListAdapter(@NonNull Context context, int resource, List<String> dataList) {
        super(context, resource, dataList);

        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // dataList is set to null after a failed search, and this reports zero rows in that case.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public String getItem(int position) {
        return dataList.get(position);
    }


    @Nullable
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<String> currentList = dataList;
                // Any non-null text yields the whole current list: three names while typing "ha"
                // give count 3, whether they match or not. A null constraint or a null list gives
                // count 0, which publishResults turns into an invalidate.
                if (constraint != null && currentList != null) {
                    filterResults.values = currentList;
                    filterResults.count = currentList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }
}

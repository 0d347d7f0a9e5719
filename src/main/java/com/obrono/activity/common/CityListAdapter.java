/*
 * Array adapter of city name strings whose filter never narrows the list. getCount and getItem
 * read the public dataList field rather than the superclass storage, so whichever list that field
 * holds is what the view shows. Filtering only decides whether to notify a change or an
 * invalidation.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.obrono.server.data.Location;
import com.obrono.util.Country;

import java.util.List;

public class CityListAdapter extends ArrayAdapter {
    public List<String> dataList;
    public List<Location> locationList;
    private Context context;
    public Country country;

    public CityListAdapter(Context context, Country country, int resource, List<String> objects) {
        super(context, resource, objects);
        this.dataList = objects;
        this.context = context;
        this.country = country;
    }

    /**
     * Follows dataList, so reassigning or changing that field changes the item count.
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public String getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override

            protected FilterResults performFiltering(CharSequence charSequence) {

                // Any non-null text, even empty, yields the full list; a null constraint yields
                // count 0.
                FilterResults filterResults = new FilterResults();
                if (charSequence != null) {
                    filterResults.values = dataList;
                    filterResults.count = dataList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence s, FilterResults results) {

                // A count of 0, from a null constraint or an empty dataList, invalidates the data
                // set instead of reporting a change.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}

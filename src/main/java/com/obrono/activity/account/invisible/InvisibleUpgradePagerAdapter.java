/*
 * A ViewPager asks getCount, then instantiateItem for each position it needs. That method inflates
 * a page, fills the picture and caption at that index, adds the page to the container and returns
 * the view itself as the page's key. isViewFromObject therefore compares by identity, and
 * destroyItem removes that same view.
 */
package com.obrono.activity.account.invisible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obrono.R;

/**
 * The pages at the top of the Invisible purchase screen, one per thing Invisible does: a picture
 * with its caption, laid out like the VIP upgrade pages.
 */
public class InvisibleUpgradePagerAdapter extends PagerAdapter {

    // Parallel arrays: the same index pairs a picture with its caption.
    private final int[] imageResource = {
            R.drawable.invisible_no_footprint,
            R.drawable.invisible_profile_hidden,
            R.drawable.invisible_only_show_someone,
            R.drawable.invisible_available_everyone,
            R.drawable.invisible_can_turnoff,
    };

    /**
     * Must stay as long as imageResource, since getCount reads only that array. A shorter caption
     * list would throw at the missing index.
     */
    private final int[] imageText = {
            R.string.invisible_privilege_no_footprint,
            R.string.invisible_privilege_profile_hidden,
            R.string.invisible_privilege_only_show_someone,
            R.string.invisible_privilege_available_everyone,
            R.string.invisible_privilege_can_turnoff,
    };

    @Override
    public int getCount() {
        return imageResource.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so it can be filled first. PagerAdapter leaves adding the
        // page to the container to this method.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.vip_upgrade_page, container, false);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(imageResource[position]);
        ((TextView) view.findViewById(R.id.text)).setText(imageText[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem.
        container.removeView((View) object);
    }
}

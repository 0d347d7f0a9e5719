/*
 * Supplies a ViewPager with one page per VIP privilege, each inflated from a shared layout and
 * filled with an image and a caption taken from two parallel resource arrays at the same index.
 * Pages are built when the pager asks for them and removed when it discards them, and no pager
 * state is saved.
 */
package com.obrono.activity.account.vip;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.obrono.ObronoApplication;
import com.obrono.R;

public class VIPUpgradePagerAdapter extends PagerAdapter {

    /**
     * Page images in display order; the length of this array sets the page count, and index i must
     * pair with the caption at index i in imageText.
     */
    private int[] imageResource = {
            R.drawable.vip_can_read_message,
            R.drawable.vip_support_video_call,
            R.drawable.vip_advanced_search,
            R.drawable.vip_read_status,
            R.drawable.vip_visit_and_follow,
            R.drawable.vip_leave_no_footprint,
            R.drawable.vip_unlock_restricted_messages,
            R.drawable.vip_auto_translate,
            R.drawable.vip_status,
    };

    /**
     * Captions in the same order as imageResource; it must be at least as long, since
     * instantiateItem reads it with the same position.
     */
    private int[] imageText = {
            R.string.vip_privilege_can_read,
            R.string.vip_privilege_realtime_call,
            R.string.vip_privilege_advanced_search,
            R.string.vip_privilege_read_status,
            R.string.vip_privilege_check_visitor,
            R.string.vip_privilege_leave_no_footprint,
            R.string.vip_privilege_unlock_message_restrictions,
            R.string.vip_privilege_auto_translation,
            R.string.vip_privilege_vip_status,
    };

    @Override
    public int getCount() {
        return imageResource.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object handed to the pager for each page is the inflated View itself, so an identity
        // check matches a page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the view is added to the container by hand below.
        View view = layoutInflater.inflate(R.layout.vip_upgrade_page, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(imageResource[position]);

        TextView textView = (TextView) view.findViewById(R.id.text);
        // The caption string is resolved through the application context rather than the
        // container's context.
        textView.setText(ObronoApplication.getContext().getString(imageText[position]));

        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}

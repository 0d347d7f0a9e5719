/*
 * Lists the VIP privileges as enum constants, each holding three Android resource ids: one for its
 * icon, one for its title and one for its description. populateList walks values() in declaration
 * order and turns each constant into one inflated row. Reordering or adding constants therefore
 * changes the list on screen directly.
 */
package com.obrono.activity.account.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrono.R;

/**
 * What VIP membership gives, in the order it is listed: an icon and a title with a description.
 */
public enum VIPPrivilege {
    READ_MESSAGES(R.drawable.ic_vip_privilege_read, R.string.vip_upgrade_privilege_1_title, R.string.vip_upgrade_privilege_1_desc),
    CALLS(R.drawable.ic_vip_privilege_call, R.string.vip_upgrade_privilege_2_title, R.string.vip_upgrade_privilege_2_desc),
    ADVANCED_SEARCH(R.drawable.ic_vip_privilege_search, R.string.vip_upgrade_privilege_3_title, R.string.vip_upgrade_privilege_3_desc),
    READ_STATUS(R.drawable.ic_vip_privilege_send, R.string.vip_upgrade_privilege_4_title, R.string.vip_upgrade_privilege_4_desc),
    VISITORS(R.drawable.ic_vip_privilege_visitor, R.string.vip_upgrade_privilege_5_title, R.string.vip_upgrade_privilege_5_desc),
    NO_FOOTPRINT(R.drawable.ic_vip_privilege_incognito, R.string.vip_upgrade_privilege_6_title, R.string.vip_upgrade_privilege_6_desc),
    UNLOCK_MESSAGES(R.drawable.ic_vip_privilege_chat, R.string.vip_upgrade_privilege_7_title, R.string.vip_upgrade_privilege_7_desc),
    AUTO_TRANSLATE(R.drawable.ic_vip_privilege_translate, R.string.vip_upgrade_privilege_8_title, R.string.vip_upgrade_privilege_8_desc),
    VIP_BADGE(R.drawable.ic_vip_privilege_badge, R.string.vip_upgrade_privilege_9_title, R.string.vip_upgrade_privilege_9_desc),
    MORE_QUOTA(R.drawable.ic_vip_privilege_quota, R.string.vip_upgrade_privilege_10_title, R.string.vip_upgrade_privilege_10_desc);

    /**
     * Drawable resource id, applied with setImageResource to the row's icon; title and description
     * below are string resource ids passed to setText.
     */
    public final int icon;
    public final int title;
    public final int description;

    VIPPrivilege(int icon, int title, int description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    /**
     * Adds one item_vip_privilege_row per privilege to the container, after what it already holds.
     */
    public static void populateList(LinearLayout container, LayoutInflater inflater) {
        for (VIPPrivilege privilege : values()) {
            // Inflated with attachToRoot false so the container's layout params apply, and the row
            // is added explicitly below; calling this twice on one container lists every privilege
            // twice.
            View row = inflater.inflate(R.layout.item_vip_privilege_row, container, false);
            ((ImageView) row.findViewById(R.id.vip_privilege_icon)).setImageResource(privilege.icon);
            ((TextView) row.findViewById(R.id.vip_privilege_title)).setText(privilege.title);
            ((TextView) row.findViewById(R.id.vip_privilege_desc)).setText(privilege.description);
            container.addView(row);
        }
    }
}

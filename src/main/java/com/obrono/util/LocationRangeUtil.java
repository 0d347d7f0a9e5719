/*
 * Formats search-radius labels, whose values are kept in miles, and shows them in miles or
 * kilometres depending on the signed-in account's country. It can also pull the city name back out
 * of a display string. rangeMenuLabel and fullDisplay both call accountUsesMilesForDisplay, which
 * reads the account through UserOperation, and then fill the matching miles or km string resource.
 * For km output, kilometersFromMiles converts the value first. parseCityName works on its own and
 * undoes the phrasing those labels add.
 */
package com.obrono.util;

import android.content.Context;

import com.obrono.R;
import com.obrono.server.data.Account;

public final class LocationRangeUtil {
    public static final int[] RANGE_OPTIONS_MILES = {25, 50, 100};

    private LocationRangeUtil() {
    }

    public static boolean accountUsesMilesForDisplay(Context context) {
        Account account = UserOperation.getAccount(context);
        // A missing account, or an absent or empty country code, falls back to miles.
        if (account == null || account.currentCountryCode == null || account.currentCountryCode.isEmpty()) {
            return true;
        }
        // The code is uppercased before it is compared with the codes of Country.US and
        // Country.GB, so a lowercase stored value still matches. Every other country shows
        // kilometres.
        String code = account.currentCountryCode.toUpperCase();
        return Country.US.getCode().equals(code) || Country.GB.getCode().equals(code);
    }

    public static String rangeMenuLabel(Context context, int miles) {
        if (accountUsesMilesForDisplay(context)) {
            return context.getString(R.string.search_location_range_miles, miles);
        }
        return context.getString(R.string.search_location_range_km, kilometersFromMiles(miles));
    }

    public static String fullDisplay(Context context, String cityLabel, int miles) {
        if (accountUsesMilesForDisplay(context)) {
            return context.getString(R.string.search_location_full_miles, cityLabel, miles);
        }
        return context.getString(R.string.search_location_full_km, cityLabel, kilometersFromMiles(miles));
    }

    public static String spacedDisplay(String display) {
        if (display == null || display.isEmpty()) {
            return "";
        }
        // Inserts one space before 附近 or 周边 only when a non-whitespace character comes right
        // before it. For example, "X附近" becomes "X 附近", and text that already has a space is left
        // as is.
        return display.replaceAll("(?<=\\S)(?=附近|周边)", " ");
    }

    public static String parseCityName(String display) {
        if (display == null) {
            return "";
        }
        String trimmed = display.trim();
        String[] markers = {"附近", "周边"};
        // The two Chinese markers are tried in order, and the first one found cuts the string.
        // After that comes ", within", then " of ". For example, "Boston, within 50 miles" gives
        // "Boston" and "80 km of Paris" gives "Paris".
        for (String marker : markers) {
            int idx = trimmed.indexOf(marker);
            if (idx >= 0) {
                return trimmed.substring(0, idx).trim();
            }
        }
        int withinIdx = indexOfIgnoreCase(trimmed, ", within");
        if (withinIdx >= 0) {
            return trimmed.substring(0, withinIdx).trim();
        }
        int ofIdx = indexOfIgnoreCase(trimmed, " of ");
        if (ofIdx >= 0) {
            // Adding 4 skips the four characters of " of ". If nothing follows it, the whole
            // trimmed text is returned.
            String city = trimmed.substring(ofIdx + 4).trim();
            if (!city.isEmpty()) {
                return city;
            }
        }
        return trimmed;
    }

    private static int indexOfIgnoreCase(String str, String substring) {
        // Both strings are lowercased, so a marker in any letter case is found and its index is
        // used on the original string.
        return str.toLowerCase().indexOf(substring.toLowerCase());
    }

    public static int kilometersFromMiles(int miles) {
        // The fractional part is truncated, not rounded: 25 gives 40, 100 gives 160, and 3 gives 4
        // (from 4.8).
        return (int) (miles * 1.6);
    }
}

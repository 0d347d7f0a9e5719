/*
 * Holds one search-location choice, with a copy helper and a value comparison that looks at only
 * the location ID, the range and the display text.
 */
package com.obrono.server.data;

public class LocationSearchOption {
    public int location;
    public int range;

    public String display;

    public boolean selected;
    public boolean custom;

    public String locationType;

    /**
     * Returns a new field-by-field copy. A null source gives a default instance (zero IDs, null
     * strings, false flags) instead of null.
     */
    public static LocationSearchOption copy(LocationSearchOption o) {
        LocationSearchOption tmp = new LocationSearchOption();
        if (o == null) {
            return tmp;
        }
        tmp.location = o.location;
        tmp.range = o.range;
        tmp.display = o.display;
        tmp.selected = o.selected;
        tmp.custom = o.custom;
        tmp.locationType = o.locationType;
        return tmp;
    }

    public boolean equalTo(LocationSearchOption obj) {
        if (obj == null) {
            return false;
        }

        // selected, custom and locationType are ignored, so two options that differ only in those
        // fields compare equal.
        return location == obj.location
                && range == obj.range
                && equalsNullable(display, obj.display);
    }

    private static boolean equalsNullable(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

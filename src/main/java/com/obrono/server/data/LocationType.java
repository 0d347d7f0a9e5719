/*
 * Maps raw location-type strings onto constants that carry the icon, tint colour and section-title
 * resources the search screen uses. from parses a raw string. resolved adds fallbacks for a whole
 * Location. iconResFor and tintFor give display values straight from a raw string.
 */
package com.obrono.server.data;

import com.obrono.R;

public enum LocationType {
    METRO ("metro",   R.drawable.ic_loc_type_metro,  0xFFFF5026, R.string.search_location_section_metro),
    LOCAL ("local",   R.drawable.ic_loc_type_nearby, 0xFF7B61C7, R.string.search_location_section_nearby),
    CITY  ("city",    R.drawable.ic_loc_type_city,   0xFF238FFA, R.string.search_location_section_city),
    STATE ("state",   R.drawable.ic_loc_type_state,  0xFF34A853, R.string.search_location_section_state),
    COUNTRY("country",R.drawable.ic_loc_type_flag,   0xFFFF5026, R.string.search_location_section_country),
    GLOBAL("global",  R.drawable.ic_loc_type_globe,  0xFF4A7FD4, R.string.search_location_section_global),
    UNKNOWN("unknown",R.drawable.ic_loc_type_pin,    0xFF606060, R.string.search_location_section_other);

    /**
     * Order in which location type sections are shown on the search screen.
     */
    public static final LocationType[] SEARCH_DISPLAY_ORDER = {
            METRO, STATE, CITY, LOCAL, COUNTRY, GLOBAL
    };

    public final String value;
    public final int iconRes;
    public final int tintColor;
    public final int sectionTitleRes;

    LocationType(String value, int iconRes, int tintColor, int sectionTitleRes) {
        this.value = value;
        this.iconRes = iconRes;
        this.tintColor = tintColor;
        this.sectionTitleRes = sectionTitleRes;
    }

    /**
     * Lowercases the input and compares it with each constant's value, skipping UNKNOWN. So "City"
     * gives CITY, while "unknown" or any unmatched text gives UNKNOWN, and null or empty gives
     * null.
     */
    public static LocationType from(String raw) {
        if (raw == null || raw.isEmpty()) return null;
        String lower = raw.toLowerCase();
        for (LocationType t : values()) {
            if (t != UNKNOWN && t.value.equals(lower)) return t;
        }
        return UNKNOWN;
    }

    // An unrecognised non-empty type stays UNKNOWN; a missing type falls back to the region flag.
    public static LocationType resolved(Location location) {
        if (location == null) return UNKNOWN;
        LocationType type = from(location.locationType);
        if (type != null && type != UNKNOWN) return type;
        if (type == UNKNOWN && location.locationType != null && !location.locationType.isEmpty()) {
            return UNKNOWN;
        }
        // This is reached only when locationType is null or empty: isRegion true gives METRO and
        // false gives LOCAL.
        return location.isRegion ? METRO : LOCAL;
    }

    public static int iconResFor(String raw) {
        LocationType t = from(raw);
        // A null or empty raw value matches no constant, so it gets the pin icon, the same icon
        // UNKNOWN carries.
        return t == null ? R.drawable.ic_loc_type_pin : t.iconRes;
    }

    public static int tintFor(String raw) {
        LocationType t = from(raw);
        // A null or empty value falls back to the same colour METRO and COUNTRY use.
        return t == null ? 0xFFFF5026 : t.tintColor;
    }
}

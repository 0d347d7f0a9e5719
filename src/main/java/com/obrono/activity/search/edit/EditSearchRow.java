/*
 * Defines every row of the search-criteria editor in display order, each with a title string, an
 * icon and whether it is a section header. Row behaviour is decided per constant: isVipFilter
 * marks the rows under the VIP header, ignoresRowSelection marks rows whose tap is not acted on,
 * and supportsClear marks rows that clear can reset. isActive and clear read and reset the
 * UserSearch fields behind each row, and both treat a null search as a no-op, with isActive
 * returning false.
 */
package com.obrono.activity.search.edit;

import com.obrono.R;
import com.obrono.server.data.UserSearch;

public enum EditSearchRow {
    BASIC_SECTION_HEADER(R.string.search_condition_basic, R.drawable.ic_search_filter_basic, true),
    SORT(R.string.search_condition_sort, R.drawable.ic_search_filter_sort, false),
    GENDER(R.string.search_condition_gender, R.drawable.ic_search_filter_gender, false),
    AGE(R.string.search_condition_age, R.drawable.ic_search_filter_age, false),
    LOCATION(R.string.search_condition_location, R.drawable.ic_search_filter_location, false),
    HAS_PHOTO(R.string.search_condition_photo, R.drawable.ic_search_filter_photo, false),
    VIP_SECTION_HEADER(R.string.search_condition_vip, R.drawable.ic_search_filter_crown, true),
    EDUCATION(R.string.search_condition_education, R.drawable.ic_search_filter_education, false),
    OCCUPATION(R.string.search_condition_occupation, R.drawable.ic_search_filter_occupation, false),
    INCOME(R.string.search_condition_income, R.drawable.ic_search_filter_income, false),
    MARITAL_STATUS(R.string.search_condition_marital_status, R.drawable.ic_search_filter_marital, false),
    HAS_NO_KIDS(R.string.search_condition_no_kids, R.drawable.ic_search_filter_kids, false),
    HEIGHT(R.string.search_condition_height, R.drawable.ic_search_filter_height, false),
    IMMIGRATION(R.string.search_condition_immigration_status, R.drawable.ic_search_filter_immigration, false),
    ETHNICITY(R.string.search_condition_ethnicity, R.drawable.ic_search_filter_ethnicity, false),
    RELIGION(R.string.search_condition_religion, R.drawable.ic_search_filter_religion, false),
    LANGUAGE(R.string.search_condition_language, R.drawable.ic_search_filter_language, false),
    BODY_SHAPE(R.string.search_condition_body_type, R.drawable.ic_search_filter_body, false),
    SMOKE(R.string.search_condition_smoke, R.drawable.ic_search_filter_smoke, false),
    DRINK(R.string.search_condition_drink, R.drawable.ic_search_filter_drink, false),
    HOBBY(R.string.search_condition_hobby, R.drawable.ic_search_filter_hobby, false),
    SIGN(R.string.search_condition_sign, R.drawable.ic_search_filter_sign, false),
    CHINESE_SIGN(R.string.search_condition_chinese_sign, R.drawable.ic_search_filter_paw, false);

    /**
     * values() follows declaration order, so each section header comes before the rows in its
     * section.
     */
    public static final EditSearchRow[] DEFAULT_ORDER = values();

    public final int titleRes;
    public final int iconRes;
    /**
     * True only for the two section header constants.
     */
    public final boolean sectionHeader;

    EditSearchRow(int titleRes, int iconRes, boolean sectionHeader) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.sectionHeader = sectionHeader;
    }

    /**
     * Returns true for exactly the sixteen constants declared after VIP_SECTION_HEADER; the header
     * itself and every basic row return false.
     */
    public boolean isVipFilter() {
        switch (this) {
            case EDUCATION:
            case OCCUPATION:
            case INCOME:
            case MARITAL_STATUS:
            case HAS_NO_KIDS:
            case HEIGHT:
            case IMMIGRATION:
            case ETHNICITY:
            case RELIGION:
            case LANGUAGE:
            case BODY_SHAPE:
            case SMOKE:
            case DRINK:
            case HOBBY:
            case SIGN:
            case CHINESE_SIGN:
                return true;
            default:
                return false;
        }
    }

    /**
     * True for both headers and for GENDER, HAS_PHOTO, HAS_NO_KIDS, AGE and HEIGHT; every other
     * row is selectable.
     */
    public boolean ignoresRowSelection() {
        return sectionHeader
                || this == GENDER
                || this == HAS_PHOTO
                || this == HAS_NO_KIDS
                || this == AGE
                || this == HEIGHT;
    }

    /**
     * Covers every VIP filter except HAS_NO_KIDS, plus AGE and LOCATION. Each of these has a
     * matching reset case in clear.
     */
    public boolean supportsClear() {
        switch (this) {
            case EDUCATION:
            case OCCUPATION:
            case INCOME:
            case MARITAL_STATUS:
            case HEIGHT:
            case IMMIGRATION:
            case ETHNICITY:
            case RELIGION:
            case LANGUAGE:
            case BODY_SHAPE:
            case SMOKE:
            case DRINK:
            case HOBBY:
            case SIGN:
            case CHINESE_SIGN:
            case AGE:
            case LOCATION:
                return true;
            default:
                return false;
        }
    }

    /**
     * For most filters a field value of 0, or false, means no filter. LOCATION is judged by the
     * display text the caller passes in, not by search.location. SORT always counts as active, and
     * both headers fall to the default and return false.
     */
    public boolean isActive(UserSearch search, String locationDisplay) {
        if (search == null) return false;
        switch (this) {
            case EDUCATION: return search.educations != 0;
            case OCCUPATION: return search.occupations != 0;
            case INCOME: return search.incomes != 0;
            case MARITAL_STATUS: return search.maritalStatus != 0;
            case HAS_NO_KIDS: return search.hasNoKids;
            // A range is active if either bound is positive; for example, minHeight 0 and
            // maxHeight 180 gives true.
            case HEIGHT: return search.minHeight > 0 || search.maxHeight > 0;
            case IMMIGRATION: return search.immmigrationStatus != 0;
            case ETHNICITY: return search.ethnicities != 0;
            case RELIGION: return search.religions != 0;
            case LANGUAGE: return search.languages != 0;
            case BODY_SHAPE: return search.bodyTypes != 0;
            case SMOKE: return search.smokes != 0;
            case DRINK: return search.drinks != 0;
            case HOBBY: return search.hobbies != 0;
            case SIGN: return search.signs != 0;
            case CHINESE_SIGN: return search.chineseSigns != 0;
            // Ages follow the same rule: minAge 25 and maxAge 0 counts as active.
            case AGE: return search.minAge > 0 || search.maxAge > 0;
            case LOCATION: return locationDisplay != null && !locationDisplay.isEmpty();
            case SORT: return true;
            case GENDER: return search.gender > 0;
            case HAS_PHOTO: return search.hasPhoto;
            default: return false;
        }
    }

    /**
     * Writes back the values that isActive treats as unset, so a cleared row reports inactive
     * afterwards. LOCATION is the exception, since isActive checks the display text supplied by
     * the caller. Rows without a case, such as HAS_NO_KIDS, are left unchanged.
     */
    public void clear(UserSearch search) {
        if (search == null) return;
        switch (this) {
            case EDUCATION: search.educations = 0; break;
            case OCCUPATION: search.occupations = 0; break;
            case INCOME: search.incomes = 0; break;
            case MARITAL_STATUS: search.maritalStatus = 0; break;
            case HEIGHT:
                search.minHeight = 0;
                search.maxHeight = 0;
                break;
            case IMMIGRATION: search.immmigrationStatus = 0; break;
            case ETHNICITY: search.ethnicities = 0; break;
            case RELIGION: search.religions = 0; break;
            case LANGUAGE: search.languages = 0; break;
            case BODY_SHAPE: search.bodyTypes = 0; break;
            case SMOKE: search.smokes = 0; break;
            case DRINK: search.drinks = 0; break;
            case HOBBY: search.hobbies = 0; break;
            case SIGN: search.signs = 0; break;
            case CHINESE_SIGN: search.chineseSigns = 0; break;
            case AGE:
                search.minAge = 0;
                search.maxAge = 0;
                break;
            // Only the chosen location is removed; search.searchOptions is kept.
            case LOCATION: search.location = null; break;
            default: break;
        }
    }
}

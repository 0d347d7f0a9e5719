/*
 * Holds a profile search: age and height ranges, two toggles, fourteen long bitmask filters and a
 * location option. copy gives a separate object whose location is duplicated but whose
 * searchOptions list is shared. equalTo compares every criterion except searchOptions. The filter
 * counters split the criteria into a basic group and a VIP group, and activeFilterCount adds the
 * two.
 */
package com.obrono.server.data;

import java.util.ArrayList;
import java.util.List;

public class UserSearch {
    public int gender;
    public int minAge;
    public int maxAge;
    public int minHeight;
    public int maxHeight;
    public boolean hasPhoto = false;
    public boolean hasNoKids = false;
    public long signs;
    public long chineseSigns;
    public long bodyTypes;
    public long maritalStatus;
    public long educations;
    public long incomes;
    public long immmigrationStatus;
    public long languages;
    public long religions;
    public long smokes;
    public long drinks;
    public long hobbies;
    public long occupations;
    public long ethnicities;
    public LocationSearchOption location;

    public List<LocationSearchOption> searchOptions = new ArrayList<>();

    /**
     * Throws NullPointerException when o is null, unlike LocationSearchOption.copy, which accepts
     * null.
     */
    public static UserSearch copy(UserSearch o) {
        UserSearch tmp = new UserSearch();
        tmp.gender = o.gender;
        tmp.minAge = o.minAge;
        tmp.maxAge = o.maxAge;
        tmp.minHeight = o.minHeight;
        tmp.maxHeight = o.maxHeight;
        tmp.hasPhoto = o.hasPhoto;
        tmp.hasNoKids = o.hasNoKids;
        tmp.signs = o.signs;
        tmp.chineseSigns = o.chineseSigns;
        tmp.bodyTypes = o.bodyTypes;
        tmp.maritalStatus = o.maritalStatus;
        tmp.educations = o.educations;
        tmp.incomes = o.incomes;
        tmp.immmigrationStatus = o.immmigrationStatus;
        tmp.languages = o.languages;
        tmp.religions = o.religions;
        tmp.smokes = o.smokes;
        tmp.drinks = o.drinks;
        tmp.hobbies = o.hobbies;
        tmp.occupations = o.occupations;
        tmp.ethnicities = o.ethnicities;
        // The copy gets its own option object, so changing its fields leaves the source untouched.
        // A null location stays null.
        tmp.location = o.location == null ? null : LocationSearchOption.copy(o.location);

        // Adding or removing options through either object is seen by the other, because both hold
        // the same list.
        tmp.searchOptions = o.searchOptions; // Share the list
        return tmp;
    }

    public boolean equalTo(UserSearch obj) {
        if (obj == null) {
            return false;
        }
        // The location check uses LocationSearchOption.equalTo, so its selected, custom and
        // locationType values do not affect the result.
        return gender == obj.gender
                && minAge == obj.minAge
                && maxAge == obj.maxAge
                && minHeight == obj.minHeight
                && maxHeight == obj.maxHeight
                && hasPhoto == obj.hasPhoto
                && hasNoKids == obj.hasNoKids
                && signs == obj.signs
                && chineseSigns == obj.chineseSigns
                && bodyTypes == obj.bodyTypes
                && maritalStatus == obj.maritalStatus
                && educations == obj.educations
                && incomes == obj.incomes
                && immmigrationStatus == obj.immmigrationStatus
                && languages == obj.languages
                && religions == obj.religions
                && smokes == obj.smokes
                && drinks == obj.drinks
                && hobbies == obj.hobbies
                && occupations == obj.occupations
                && ethnicities == obj.ethnicities
                && (location == null ? obj.location == null : location.equalTo(obj.location));
    }

    /**
     * A location option whose location ID is 0 counts as no location filter.
     */
    public boolean hasLocationFilter() {
        return location != null && location.location != 0;
    }

    /**
     * Counts up to four. For example, gender 1, minAge 18, maxAge 0, no location and hasPhoto
     * false give 2.
     */
    public int basicActiveFilterCount() {
        int count = 0;
        if (gender > 0) count++;      // 性别：非 Both 才算
        if (minAge > 0 || maxAge > 0) count++; // 年龄范围算一个组
        if (hasLocationFilter()) count++;     // 地点：设置了地点才算
        if (hasPhoto) count++;                // 只看有头像
        return count;
    }

    /**
     * Ranges from 0 to 16: one for the height range, one for hasNoKids, and one for each nonzero
     * bitmask, however many bits it has set.
     */
    public int vipActiveFilterCount() {
        int count = 0;
        // 包括身高、是否有孩子、各类 bitmask 筛选等只对 VIP 生效的项
        if (minHeight > 0 || maxHeight > 0) count++;
        if (hasNoKids) count++;

        // A bitmask field left out of this array is not counted.
        long[] vipBitmasks = {
                signs,
                chineseSigns,
                bodyTypes,
                maritalStatus,
                educations,
                incomes,
                immmigrationStatus,
                languages,
                religions,
                smokes,
                drinks,
                hobbies,
                occupations,
                ethnicities
        };

        for (long m : vipBitmasks) {
            // For example, signs 0b101 and smokes 1 with all other masks 0 add 2, not 3.
            if (m != 0L) count++;
        }

        return count;
    }

    /**
     * Ranges from 0 to 20.
     */
    public int activeFilterCount() {
        return basicActiveFilterCount() + vipActiveFilterCount();
    }
};

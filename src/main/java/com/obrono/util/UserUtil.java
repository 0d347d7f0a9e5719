/*
 * Turns stored profile values into display text. The int[] tables are decoded by position: bit i
 * of a stored mask selects entry i, so entry order is part of the stored encoding. The hobby table
 * instead pairs each string resource with its own bit number. getAgeRange and getHeightRange build
 * range labels. The getMultiValueSelectionText and getSelectedMultiValueOptions overloads decode
 * masks into joined text or lists, and compactSelectionDisplay fits such a list into a pixel
 * width, falling back on truncateToWidth. Every member is static, and only the tables are shared.
 */
package com.obrono.util;

import android.content.Context;
import android.text.TextPaint;

import com.obrono.R;

import java.util.ArrayList;
import java.util.List;

public class UserUtil {

    public static int[] genderOptions = {R.string.male, R.string.female};
    public static int[] signOptions = {R.string.auqarius, R.string.pisces, R.string.aries, R.string.taurus, R.string.gemini, R.string.cancer,  R.string.leo,  R.string.virgo,  R.string.libra,  R.string.scorpio,  R.string.sagittarius, R.string.capricorn};
    public static int[] chineseSignOptions = {R.string.monkey, R.string.rooster, R.string.dog, R.string.pig, R.string.rat, R.string.ox, R.string.tiger, R.string.rabbit, R.string.dragon, R.string.snake, R.string.horse, R.string.sheep};
    public static int[] bodyShapeOptions = {R.string.slim, R.string.athlete, R.string.average, R.string.curvy};
    public static int[] maritalStatusOptions = {R.string.single, R.string.married, R.string.divorced, R.string.widowed, R.string.separated};
    public static int[] hasKidsOptions = {R.string.no_kids, R.string.one_kid, R.string.several_kids};
    public static int[] wantKidsOptions = {R.string.might_want_kids, R.string.want_kids, R.string.want_no_kids};
    public static int[] educationOptions = {R.string.high_school, R.string.bachelor, R.string.master, R.string.phd_degree};
    public static int[] incomeOptions = {R.string.income1, R.string.income2, R.string.income3, R.string.income4, R.string.income5, R.string.income6};
    public static int[] immigrationStatusOptions = {R.string.alien, R.string.resident, R.string.citizen};
    public static int[] languageOptions = {R.string.mandarin, R.string.cantonese, R.string.english, R.string.japanese_language, R.string.korean_language, R.string.french, R.string.german, R.string.italian, R.string.spanish, R.string.other_language, R.string.language_russian};
    public static int[] religionOptions = {R.string.buddhism, R.string.christianity, R.string.judaism, R.string.catholicism, R.string.islam, R.string.hinduism, R.string.agnosticism, R.string.atheism, R.string.other_religion};
    public static int[] smokingOptions = {R.string.smoke_often, R.string.smoke_sometimes, R.string.smoke_quitting, R.string.smoke_never};
    public static int[] drinkingOptions = {R.string.drink_often, R.string.drink_sometimes, R.string.drink_rarely, R.string.drink_never};
    /**
     * Each row is {string resource, bit number}, and bit number n is tested as mask 1 << (n - 1),
     * so 1 is the lowest bit. The numbers 1 to 26 each appear once, and other_hobby keeps 24 while
     * sitting last, so row order sets only the order of output, not which bit a hobby uses.
     */
    public static int[][] hobbyOptions = {
            {R.string.aerobics, 1},
            {R.string.basketball, 2},
            {R.string.bowling, 3},
            {R.string.camping, 4},
            {R.string.card_games, 5},
            {R.string.bicycling, 6},
            {R.string.dancing, 7},
            {R.string.fishing_hunting, 8},
            {R.string.golfing, 9},
            {R.string.hiking, 10},
            {R.string.wushu, 11},
            {R.string.music, 12},
            {R.string.climbing, 13},
            {R.string.jogging, 14},
            {R.string.singing, 15},
            {R.string.skiing, 16},
            {R.string.soccer, 17},
            {R.string.swimming, 18},
            {R.string.tennis, 19},
            {R.string.travel, 20},
            {R.string.volleyball, 21},
            {R.string.gym, 22},
            {R.string.yoga, 23},
            {R.string.photography, 25},
            {R.string.literature, 26},
            {R.string.other_hobby, 24}};

    static public int[] occupationOptions = {R.string.student, R.string.arts, R.string.banker, R.string.administrative, R.string.computer_hardware, R.string.computer_software, R.string.construction, R.string.education, R.string.media, R.string.executive, R.string.hospitality, R.string.law, R.string.health, R.string.military, R.string.political, R.string.sales, R.string.science, R.string.transportation, R.string.unemployed, R.string.other_occupation, R.string.retired};
    static public int[] ethnicityOptions = {R.string.chinese, R.string.cambodian, R.string.filipino, R.string.japanese, R.string.korean, R.string.laotian, R.string.malaysian,
            R.string.pacific_islander, R.string.thai, R.string.vietnamese, R.string.indian, R.string.other_asian, R.string.black, R.string.hispanic_latin,
            R.string.middle_east, R.string.native_american, R.string.caucasian, R.string.other_people};

    /**
     * A bound of zero or less means that side is open. Both open gives an empty string, an open
     * start gives less_than + end + year_old, and an open end gives more_than + start + year_old.
     * Example: (0, 30) yields less_than, then 30, then year_old, with any spacing left to the
     * resource texts.
     */
    public static String getAgeRange(int start, int end, Context context) {
        String ret = "";
        if (start <= 0 && end <= 0) {
            ret = "";
        } else if (start <= 0) {
            ret = context.getString(R.string.less_than) + end + context.getString(R.string.year_old);
        } else if (end <= 0) {
            ret = context.getString(R.string.more_than) + start + context.getString(R.string.year_old);
        } else {
            ret = start + context.getString(R.string.year_old) + context.getString(R.string.to) + end + context.getString(R.string.year_old);
        }

        return ret;
    }

    /**
     * Uses the same open-bound rule as getAgeRange, but here a single bound comes first and its
     * resource carries the wording and unit. With both bounds, (160, 180) gives "160~180" followed
     * by the cm text.
     */
    public static String getHeightRange(int start, int end, Context context) {
        String ret = "";
        if (start <= 0 && end <= 0) {
            ret = "";
        } else if (start <= 0) {
            ret = end + context.getString(R.string.height_less_than);
        } else if (end <= 0) {
            ret = start + context.getString(R.string.height_more_than);
        } else {
            ret = start + "~" + end + context.getString(R.string.cm);
        }

        return ret;
    }

    /**
     * Passes false, so a mask with every option set still lists every option.
     */
    public static String getMultiValueSelectionText(int[] valuePool, long selectedValue, Context context) {
        return getMultiValueSelectionText(valuePool, selectedValue, context, false);
    }

    /**
     * Takes % 2 and then halves at each step, so bits past the pool's length are ignored. Example:
     * a 4-entry pool with 5 (binary 101) gives entries 0 and 2 joined by list_item_separator. A
     * negative value never leaves a remainder of 1, so it selects nothing.
     */
    public static String getMultiValueSelectionText(int[] valuePool, long selectedValue, Context context,
                                                   boolean hideSingleSelectAllText) {
        boolean selected;
        boolean firstSelected = true;
        boolean allSelected = true;
        String selectionText = "";
        String sep = context.getString(R.string.list_item_separator);

        // each bit of selectedValue, lowest first, marks the option at the same index
        for (int i = 0; i < valuePool.length; i++) {
            selected = (selectedValue % 2) == 1;
            selectedValue /= 2;
            if (selected) {
                if (!firstSelected) {
                    selectionText += sep;
                }
                selectionText += context.getString(valuePool[i]);
                firstSelected = false;
            } else {
                allSelected = false;
            }
        }
        // Empty when no bit matched, and also when every pool entry was selected and the caller
        // asked to hide that case.
        if (firstSelected || (allSelected && hideSingleSelectAllText)) selectionText = "";

        return selectionText;

    }

    /**
     * Checks rows in table order, each against its own bit number rather than its position in the
     * table.
     */
    public static String getMultiValueSelectionText(int[][] existingValues, long valueMask, Context context) {
        boolean selected;
        boolean firstSelected = true;
        String selectionText = "";
        String sep = context.getString(R.string.list_item_separator);

        for (int i = 0; i < existingValues.length; i++) {
            // Subtraction binds before the shift, so this is 1 << (n - 1). For example, bit number
            // 3 gives mask 4, and a valueMask of 6 selects the rows numbered 2 and 3.
            long mask = 1 << existingValues[i][1] - 1;
            selected = (valueMask & mask) > 0;

            if (selected) {
                if (!firstSelected) {
                    selectionText += sep;
                }
                selectionText += context.getString(existingValues[i][0]);
                firstSelected = false;
            }
        }
        if (firstSelected) selectionText = "";

        return selectionText;

    }

    /**
     * List form of the positional decoding, with no separator and no all-selected case. No match
     * gives an empty list; for example, value 6 over a 3-entry pool gives entries 1 and 2.
     */
    public static List<String> getSelectedMultiValueOptions(int[] valuePool, long selectedValue, Context context) {
        List<String> selectedValues = new ArrayList<>();
        for (int i = 0; i < valuePool.length; i++) {
            boolean selected = (selectedValue % 2 == 1);
            if (selected) {
                selectedValues.add(context.getString(valuePool[i]));
            }
            selectedValue /= 2;
        }
        return selectedValues;
    }

    /**
     * List form of the bit-number decoding, shifting a long 1; the output follows table row order.
     */
    public static List<String> getSelectedMultiValueOptions(int[][] hobbyOptions,
                                                            long selectedHobbies,
                                                            Context context) {
        List<String> selectedValues = new ArrayList<>();

        for (int i = 0; i < hobbyOptions.length; i++) {
            int[] hobby = hobbyOptions[i];
            long mask = 1L << (hobby[1] - 1);
            boolean selected = (selectedHobbies & mask) > 0;
            if (selected) {
                selectedValues.add(context.getString(hobby[0]));
            }
        }

        return selectedValues;
    }

    /**
     * Tries to show every value, then one fewer at a time with " +N" counting the hidden ones, and
     * returns the first text that measures within maxWidthPx. Example with separator ", ": [Golf,
     * Yoga, Music] that is too wide becomes "Golf, Yoga +1", then "Golf +2". A null or empty list
     * gives an empty string.
     */
    public static String compactSelectionDisplay(List<String> selectedValues,
                                                 float maxWidthPx,
                                                 TextPaint paint,
                                                 String separator) {
        if (selectedValues == null || selectedValues.isEmpty()) {
            return "";
        }
        // A lone value has no count to add, so it is only truncated.
        if (selectedValues.size() == 1) {
            return truncateToWidth(selectedValues.get(0), maxWidthPx, paint);
        }

        for (int visibleCount = selectedValues.size(); visibleCount >= 1; visibleCount--) {
            StringBuilder displayText = new StringBuilder();
            for (int i = 0; i < visibleCount; i++) {
                if (i > 0) {
                    displayText.append(separator);
                }
                displayText.append(selectedValues.get(i));
            }
            int hiddenCount = selectedValues.size() - visibleCount;
            if (hiddenCount > 0) {
                displayText.append(" +").append(hiddenCount);
            }

            if (paint.measureText(displayText.toString()) <= maxWidthPx) {
                return displayText.toString();
            }
        }

        // Reached only when even the first value plus its count is too wide. The list has at least
        // two values here, so the suffix is " +" and size - 1, and the first value is cut to the
        // width left after it, floored at zero.
        String suffix = selectedValues.size() > 1 ? " +" + (selectedValues.size() - 1) : "";
        float firstMaxWidth = Math.max(0f, maxWidthPx - paint.measureText(suffix));
        return truncateToWidth(selectedValues.get(0), firstMaxWidth, paint) + suffix;
    }

    /**
     * Returns text unchanged when it fits; otherwise it drops one char from the end until the text
     * plus an ellipsis fits. Null gives an empty string.
     */
    public static String truncateToWidth(String text, float maxWidthPx, TextPaint paint) {
        if (text == null) {
            return "";
        }
        if (paint.measureText(text) <= maxWidthPx) {
            return text;
        }

        String ellipsis = "…";
        String result = text;
        while (!result.isEmpty() && paint.measureText(result + ellipsis) > maxWidthPx) {
            result = result.substring(0, result.length() - 1);
        }
        // If no prefix plus the ellipsis fits, the loop empties result and the full, uncut text is
        // returned.
        return result.isEmpty() ? text : result + ellipsis;
    }



}

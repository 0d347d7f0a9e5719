/*
 * Shows age or height choices in a modal dropdown anchored under an input field and reports the
 * picked number through a callback. buildOptions produces the row strings, show displays them and
 * scrolls to the current value, and parseValue turns the clicked row back into an int. One
 * instance tracks at most one open popup in activePopup, so a new show or a dismiss closes the
 * previous one.
 */
package com.obrono.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.obrono.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 年龄、身高下拉选择（ListPopupWindow）。
 */
public final class RangeDropdownHelper {

    public static final int AGE_MIN = 18;
    public static final int AGE_MAX = 80;
    public static final int HEIGHT_MIN = 120;
    public static final int HEIGHT_MAX = 220;

    /** 与输入框等宽 */
    public static final int AGE_FIELD_WIDTH_DP = 60;
    public static final int HEIGHT_FIELD_WIDTH_DP = 65;

    private static final int ROW_HEIGHT_DP = 30;
    private static final int MAX_POPUP_HEIGHT_DP = 150;

    public interface ValueListener {
        /** 年龄/身高 */
        void onSelected(int value);
    }

    private ListPopupWindow activePopup;

    public void dismiss() {
        if (activePopup != null && activePopup.isShowing()) {
            activePopup.dismiss();
        }
        activePopup = null;
    }

    /**
     * Row 0 is a single space that parses to 0, letting the user clear the value;
     * buildOptions(AGE_MIN, AGE_MAX) gives 64 rows: the blank plus 18 to 80.
     */
    public static List<String> buildOptions(int min, int max) {
        List<String> items = new ArrayList<>();
        items.add(" ");
        for (int i = min; i <= max; i++) {
            items.add(String.valueOf(i));
        }
        return items;
    }

    /**
     * Zero or negative means no value, so it renders as an empty field rather than "0".
     */
    public static String displayValue(int value) {
        return value > 0 ? String.valueOf(value) : "";
    }

    /**
     * Blank, whitespace-only and non-numeric text all yield 0, the same as the "no value" sentinel
     * used by displayValue and show.
     */
    public static int parseValue(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void show(
            @NonNull Context context,
            @NonNull View anchorView,
            @NonNull List<String> items,
            int widthDp,
            int selectedValue,
            @NonNull ValueListener listener
    ) {
        if (context == null || anchorView == null) {
            return;
        }
        // Closes any popup still open from an earlier call before creating a new one.
        dismiss();

        float density = context.getResources().getDisplayMetrics().density;
        int fieldWidthPx = Math.round(widthDp * density);
        int rowHeightPx = Math.round(ROW_HEIGHT_DP * density);
        int maxHeightPx = Math.round(MAX_POPUP_HEIGHT_DP * density);

        ListPopupWindow popup = new ListPopupWindow(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                R.layout.item_search_range_popup,
                R.id.range_popup_item,
                items
        );
        popup.setAdapter(adapter);
        popup.setAnchorView(anchorView);
        popup.setModal(true);
        popup.setPromptPosition(ListPopupWindow.POSITION_PROMPT_BELOW);
        popup.setContentWidth(fieldWidthPx);
        popup.setWidth(fieldWidthPx);
        // Height grows with the row count but stops at 150dp; the 64 age rows would need 1920dp,
        // so about five rows show and the rest scroll.
        popup.setHeight(Math.min(items.size() * rowHeightPx, maxHeightPx));
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        popup.setAnimationStyle(0);

        popup.setVerticalOffset(0);

        popup.setOnItemClickListener((parent, view, position, id) -> {
            int picked = parseValue(items.get(position));
            // The popup is dismissed before the listener runs, so the dismiss callback has already
            // cleared activePopup when the caller gets the value.
            popup.dismiss();
            listener.onSelected(picked);
        });
        popup.setOnDismissListener(() -> {
            // The identity check keeps a dismiss callback from an older popup from clearing a
            // newer popup that replaced it.
            if (activePopup == popup) {
                activePopup = null;
            }
        });

        activePopup = popup;
        popup.show();

        // The list view is only available after show(), which is why styling and selection happen
        // here instead of before showing.
        ListView popupList = popup.getListView();
        if (popupList != null) {
            popupList.setBackgroundColor(Color.WHITE);
            popupList.setCacheColorHint(Color.WHITE);
            popupList.setDivider(null);
            popupList.setDividerHeight(0);
            popupList.setSelector(new ColorDrawable(Color.TRANSPARENT));
            popupList.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Defaults to the blank row when no value is set or the value is not among the items,
            // e.g. 15 with age options 18 to 80.
            int selectedPosition = 0;
            if (selectedValue > 0) {
                String target = String.valueOf(selectedValue);
                for (int i = 0; i < items.size(); i++) {
                    if (target.equals(items.get(i))) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
            final int position = selectedPosition;
            // Posted so the selection is applied once the list has been laid out.
            popupList.post(() -> popupList.setSelection(position));
        }
    }
}

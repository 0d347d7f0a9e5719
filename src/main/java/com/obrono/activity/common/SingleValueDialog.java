/*
 * Builds a list dialog from strings or string resource ids and reports the picked index to a
 * SingleSelectionAdapter. When supportClear is on, a hide row is put first, and the index is
 * shifted back so it still points into the caller's list. show sets the window size after the
 * dialog is shown.
 */
package com.obrono.activity.common;

import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.obrono.ObronoApplication;
import com.obrono.R;

import java.util.ArrayList;
import java.util.List;

public class SingleValueDialog {
    AlertDialog.Builder builder;
    List<String> options;

    boolean supportClear = true;
    public SingleValueDialog(View parentView, int title, List<String> list, SingleSelectionAdapter adapter) {
        init(parentView, title, list, adapter);
    }

    public SingleValueDialog(View parentView, int title, int[] valueList, SingleSelectionAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (int v: valueList) {
            String value = ObronoApplication.getContext().getString(v);
            list.add(value);
        }
        init(parentView, title, list, adapter);
    }


    public SingleValueDialog(View parentView, int title, List<String> list, boolean supportClear, SingleSelectionAdapter adapter) {
        // Assigned before init, because init reads it to decide whether to add the hide row.
        this.supportClear = supportClear;
        init(parentView, title, list, adapter);
    }

    private void init(View parentView, int title, List<String> list, SingleSelectionAdapter adapter) {
        options = list;
        builder = new AlertDialog.Builder(parentView.getContext());
        builder.setTitle(ObronoApplication.getContext().getString(title));
        List<String> finalList = new ArrayList<>();
        if (supportClear) {
            finalList.add(ObronoApplication.getContext().getString(R.string.hide));
        }

        finalList.addAll(options);
        String[] items = finalList.toArray(new String[0]);

        builder.setItems(items, (dialog, which) -> {
            // Example with supportClear on: row 0 gives applyValue(0, true) and row 3 gives
            // applyValue(2, false). With it off, the row index passes unchanged and clear is
            // false.
            boolean clear = supportClear && which == 0;
            if (supportClear) {
                which = (which == 0) ? 0 : (which - 1);
            }
            adapter.applyValue(which, clear);
        });
    }

    public void show(int width) {
        int height = 800;
        // options holds only the caller's items, so the hide row is not counted. Five or more
        // items get the taller height of 1000.
        if (options.size() > 4) {
            height = 1000;
        }
        AlertDialog dialog = builder.create();
        dialog.show();

        // The size is applied after show(), so it acts on the window the dialog has created.
        Window window = dialog.getWindow();
        window.setLayout(width, height);

    }

    public void show() {
        show(600);
    }


}

/*
 * Routes a tap on a photo card by whether the card holds a photo. A null photo marks the add tile
 * and triggers the upload callback; any real photo triggers the deletion callback.
 */
package com.obrono.activity.update.createMoment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

public class LocalPhotoCardClickListener implements View.OnClickListener {
    UploadClickAdapter adapter;
    DeletionClickAdapter deletionClickAdapter;
    File photo;
    RecyclerView.ViewHolder viewHolder;
    public LocalPhotoCardClickListener(File photo, RecyclerView.ViewHolder viewHolder, UploadClickAdapter adapter, DeletionClickAdapter deletionClickAdapter) {
        this.photo = photo;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.deletionClickAdapter = deletionClickAdapter;
    }

    @Override
    public void onClick(View view) {
        if (photo == null) {
            adapter.onClick();
        } else {
            deletionClickAdapter.onClick();
        }
    }

    /**
     * Neither callback takes arguments, so the caller captures the photo and holder it needs when
     * it creates them.
     */
    public interface UploadClickAdapter {
        public void onClick();
    }

    public interface DeletionClickAdapter {
        public void onClick();
    }
}

/*
 * Adapter for the moment photo grid that reads straight from the list it is given, so the owner's
 * edits show up after its notify calls. While there are fewer than MAX_MOMENT_PHOTO photos it adds
 * one trailing cell, the add tile, at position photoList.size(). On each bind it asks the builder
 * for a click listener, passing a null photo for the tile, and wraps that listener in a
 * SingleClickListener.
 */
package com.obrono.activity.update.createMoment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.R;
import com.obrono.activity.common.SingleClickListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class LocalPhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<File> photoList;
    protected OnClickListenerBuilder clickListenerBuilder;

    public LocalPhotoListAdapter(final List<File> photoList, OnClickListenerBuilder clickListenerBuilder) {
        this.photoList = photoList;
        this.clickListenerBuilder = clickListenerBuilder;
    }

    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 cells, the last being the add tile, while 9 photos give
        // exactly 9 cells and no tile.
        return photoList.size() < CreateMomentFragment.MAX_MOMENT_PHOTO ? photoList.size() + 1 : photoList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userHolder = (UserViewHolder) holder;
        populateUserRow(userHolder, position);
    }

    private void populateUserRow(final UserViewHolder holder, final int position) {
        final Context context = holder.context;

        // Photo
        final File photo;
        // Holders are recycled, so each branch resets the scale type and background that the other
        // branch sets.
        if (position == photoList.size()) {
            holder.vPhoto.setImageResource(R.drawable.gray_cross);
            holder.vPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.vInfo.setVisibility(View.GONE);
            holder.vPhoto.setBackground(context.getDrawable(R.drawable.dotted_line));

            photo = null;
        } else {
            photo = photoList.get(position);
            // Picasso loads the file into the view asynchronously.
            Picasso.get().load(photo).into(holder.vPhoto);
            holder.vPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.vPhoto.setBackgroundResource(0);
        }

        holder.cardView.setOnClickListener(new SingleClickListener(clickListenerBuilder.create(
                photo,
                holder)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_card, parent,false);
        return new UserViewHolder(cardView, parent.getContext());
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {
        protected Context context;
        protected ImageView vPhoto;
        protected TextView vInfo;
        protected CardView cardView;

        public UserViewHolder(View view, Context context) {
            super(view);

            this.context = context;
            vPhoto = (ImageView) view.findViewById(R.id.photo_image);
            vPhoto.setClipToOutline(true);
            vInfo = (TextView) view.findViewById(R.id.photo_status);
            cardView = (CardView) view.findViewById(R.id.list_user_profile);
        }
    }

    /**
     * Lets the owner decide what a tap does on each card, given that card's photo, or null for the
     * add tile, and its holder.
     */
    public interface OnClickListenerBuilder {
        public View.OnClickListener create(final File photo, final RecyclerView.ViewHolder holder);
    }
}

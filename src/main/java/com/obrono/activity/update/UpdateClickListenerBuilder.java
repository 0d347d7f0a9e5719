/*
 * Supplies UpdateListAdapter with the listeners for profile, answer, recommendation and photo
 * taps. Each call builds a fresh listener from its arguments. The builder keeps no state, so one
 * instance can serve every row.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obrono.activity.common.UserCardClickListener;
import com.obrono.server.data.Photo;
import com.obrono.server.data.Update;

import java.util.List;

public class UpdateClickListenerBuilder implements UpdateListAdapter.OnClickListenerBuilder {
    @Override
    public View.OnClickListener createProfileClickListener(Update update,
                                                           Context context) {
        // The profile tap only needs the update's user, not the whole update.
        return new UserCardClickListener(update.user, context);
    }

    @Override
    public View.OnClickListener createAnswerClickListener(Update update,
                                                          Context context) {
        return new UpdateAnswerClickListener(update, context);
    }

    @Override
    public View.OnClickListener createRecommendationClickListener(Update update, Context context) {
        return new UpdateRecommendationClickListener(update, context);
    }

    @Override
    public View.OnClickListener createPhotoClickListener(List<Photo> photos, UpdateListAdapter.PhotoViewHolderBase photoViewHolder, int photoPosition, LayoutInflater layoutInflater, FragmentActivity fragmentActivity, Update update) {
        // Passes every argument through unchanged. photoPosition is the tapped photo's index
        // within photos.
        return new UpdatePhotoClickListener(photos, photoViewHolder, photoPosition, layoutInflater, fragmentActivity, update);
    }
}

/*
 * Binds a list of SearchUser into profile cards in a RecyclerView. For each row, populateUserRow
 * loads the photo with Picasso, shortens the name label to fit one line, and sets the verified,
 * VIP, device, online and match score views. It then attaches a click listener made by one of two
 * builders and wraps it in SingleClickListener. Visible users use clickListenerBuilder. Invisible
 * users get a blurred photo, the invisible content area, and the optional
 * invisibleUserClickListenerBuilder, or no listener when that builder is unset.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.R;
import com.obrono.server.APIClient;
import com.obrono.server.data.SearchUser;
import com.obrono.util.StringUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnClickListenerBuilder {
        View.OnClickListener create(SearchUser user, Context context, int position);
    }

    /**
     * Used for visible users; each listener it creates is wrapped in a SingleClickListener.
     */
    protected OnClickListenerBuilder clickListenerBuilder;
    /**
     * Optional; when it is null, cards of invisible users get no click listener.
     */
    protected OnClickListenerBuilder invisibleUserClickListenerBuilder;
    protected List<SearchUser> userList;

    public UserListAdapter(List<SearchUser> users, OnClickListenerBuilder listenerBuilder) {
        userList = users;
        clickListenerBuilder = listenerBuilder;
    }

    public void setInvisibleUserClickListenerBuilder(OnClickListenerBuilder listenerBuilder) {
        invisibleUserClickListenerBuilder = listenerBuilder;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only UserViewHolder instances, so this cast holds for every
        // row.
        populateUserRow((UserViewHolder) holder, position);
    }

    private String getNameLabel(SearchUser user, Context context) {
        String line = user.name + ", " + user.gender + "/" + user.age;
        // A name of one character, or a label that already fits on one line, is returned whole.
        if (user.name.length() <= 1 || StringUtil.approximateLines(line, 18.0F, 140, context) <= 1) {
            return line;
        }
        // Drops one trailing character of the name per step until the label measures one line. A
        // 9-character name is tried at 8 characters down to 2; if none fits, the 2-character
        // version is returned.
        for (int i = 1; i < user.name.length() - 1; i++) {
            line = user.name.substring(0, user.name.length() - i) + ", " + user.gender + "/" + user.age;
            if (StringUtil.approximateLines(line, 18.0F, 140, context) == 1) {
                break;
            }
        }
        return line;
    }

    private void populateUserRow(UserViewHolder holder, int position) {
        SearchUser user = userList.get(position);
        Context context = holder.context;

        // Users without a photo get the default image; the others load from the server URL, with
        // the default image as placeholder.
        if (StringUtil.isEmpty(user.photomp)) {
            Picasso.get().load(R.drawable.profile_default_image_200).into(holder.vProfileImage);
        } else {
            RequestCreator creator = Picasso.get()
                    .load(APIClient.getImageURL(user.photomp))
                    .placeholder(R.drawable.profile_default_image_200);
            if (user.invisible) {
                // Photos of invisible users are blurred.
                creator = creator.transform(new BlurTransformation(holder.context, 60, 2));
            }
            creator.into(holder.vProfileImage);
        }

        // Show name, age, etc
        holder.vUserName.setText(getNameLabel(user, holder.context));

        holder.vVerified.setVisibility(user.verified ? View.VISIBLE : View.GONE);

        // VIP is shown only when the user is VIP and has not set hideVIPStatus; otherwise the text
        // is emptied.
        holder.vVIP.setText((user.vip && !user.hideVIPStatus) ? "VIP" : "");

        // A device value of "ios" or "android", in any case, picks the phone icons; any other
        // value, null included, picks the laptop icons. online picks the active or the gray
        // variant, and the icon is made visible in all four cases.
        if ("ios".equalsIgnoreCase(user.device) || "android".equalsIgnoreCase(user.device)) {
            if (user.online) {
                holder.vOnline.setVisibility(View.VISIBLE);
                holder.vOnline.setImageResource(R.drawable.phone_online_48);
            } else {
                holder.vOnline.setVisibility(View.VISIBLE);
                holder.vOnline.setImageResource(R.drawable.phone_gray_48);
            }
        } else {
            if (user.online) {
                holder.vOnline.setVisibility(View.VISIBLE);
                holder.vOnline.setImageResource(R.drawable.laptop_48);
            } else {
                holder.vOnline.setVisibility(View.VISIBLE);
                holder.vOnline.setImageResource(R.drawable.lap_top_gray_48);
            }
        }

        // A score of zero or below hides the label with INVISIBLE, which keeps its space; a score
        // of 85 shows as "85%".
        if (user.matchScore > 0) {
            holder.vMatchScore.setVisibility(View.VISIBLE);
            holder.vMatchScore.setText(user.matchScore + "%");
        } else {
            holder.vMatchScore.setVisibility(View.INVISIBLE);
        }

        holder.vLocation.setText(user.location);
        holder.vIntroduction.setText(user.introduction);

        // Each branch sets both areas and the click listener, because a recycled holder may still
        // carry the state of the other kind of user.
        if (user.invisible) {
            holder.visibleArea.setVisibility(View.GONE);
            holder.invisibleArea.setVisibility(View.VISIBLE);
            if (invisibleUserClickListenerBuilder != null) {
                View.OnClickListener clickListener = new SingleClickListener(invisibleUserClickListenerBuilder.create(user, context, position));
                holder.cardView.setOnClickListener(clickListener);
            } else {
                // Cleared so that a recycled card does not keep the listener of an earlier row.
                holder.cardView.setOnClickListener(null);
            }
        } else {
            holder.visibleArea.setVisibility(View.VISIBLE);
            holder.invisibleArea.setVisibility(View.GONE);
            // clickListenerBuilder is used without a null check, so the constructor must receive a
            // non-null builder.
            View.OnClickListener clickListener = new SingleClickListener(clickListenerBuilder.create(user, context, position));
            holder.cardView.setOnClickListener(clickListener);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_profile_card, parent, false);
        return new UserViewHolder(row, parent.getContext());
    }

    /**
     * Looks up every row view once per inflated card, so binding only has to set values.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {

        protected Context context;

        protected ImageView vProfileImage;
        protected TextView vUserName;
        protected ImageView vVerified;
        protected TextView vVIP;
        protected ImageView vOnline;
        protected TextView vLocation;
        protected TextView vIntroduction;
        protected TextView vMatchScore;
        protected CardView cardView;
        protected View visibleArea;
        protected View invisibleArea;

        public UserViewHolder(View v, Context context) {
            super(v);
            this.context = context;
            vProfileImage = v.findViewById(R.id.user_profile_image);
            // Clips the photo to the outline of its view.
            vProfileImage.setClipToOutline(true);
            vUserName = v.findViewById(R.id.user_name);
            vVerified = v.findViewById(R.id.verified);
            vVIP = v.findViewById(R.id.vip);
            vOnline = v.findViewById(R.id.online_image);
            vLocation = v.findViewById(R.id.location);
            vIntroduction = v.findViewById(R.id.introduction);
            vMatchScore = v.findViewById(R.id.match_score);
            cardView = v.findViewById(R.id.list_user_profile);
            visibleArea = v.findViewById(R.id.visible_content);
            invisibleArea = v.findViewById(R.id.invisible_content);
        }
    }
}

/*
 * Binds a list of Conversation objects to cards inflated from conversation_card inside a
 * RecyclerView. onCreateViewHolder inflates a card and caches its child views in a
 * ConversationHolder. onBindViewHolder fills that holder from the conversation at the given
 * position: avatar, name and age, time, message preview or locked placeholder, unread badge and
 * staff label. Click handling is not decided here; each bind asks the supplied
 * OnClickListenerBuilder for a listener and wraps it in a SingleClickListener. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.obrono.activity.message;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.R;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.server.APIClient;
import com.obrono.server.data.Conversation;
import com.obrono.util.DateTimeUtil;
import com.obrono.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<Conversation> conversationList;
    private FragmentManager fragmentManager;
    protected OnClickListenerBuilder clickListenerBuilder;
    public ConversationListAdapter(List<Conversation> conversationList, OnClickListenerBuilder clickListenerBuilder,
                                   FragmentManager fragmentManager){
        this.conversationList = conversationList;
        this.clickListenerBuilder = clickListenerBuilder;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount () {
        return conversationList.size();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, final int position) {
        // Every row is a ConversationHolder, because onCreateViewHolder only ever builds that
        // type, so the cast holds for holders this adapter created.
        populateUserRow((ConversationHolder) holder, position);
    }

    private void populateUserRow(final ConversationHolder holder, final int position) {
        final Conversation conversation = conversationList.get(position);

        Context context = holder.context;
        // Each of the three branches loads something into the image view, so a recycled holder
        // never keeps the previous row's picture. Status "S", in any letter case, wins over a
        // stored photo. An empty photomd falls back to the default drawable. Otherwise the remote
        // image is loaded, with that drawable shown meanwhile.
        if("S".equalsIgnoreCase(conversation.user.status)){
            Picasso.get().load(R.drawable.profile_suspended_256)
                    .into(holder.vProfileImage);
        }
        else if (StringUtil.isEmpty(conversation.user.photomd)){
            Picasso.get().
                    load(R.drawable.profile_default_image_200)
                    .into(holder.vProfileImage);
        }
        else{
            Picasso.get().
                    load(APIClient.getImageURL(conversation.user.photomd))
                    .placeholder(R.drawable.profile_default_image_200)
                    .into(holder.vProfileImage);
        }

        holder.vNameAge.setText(conversation.user.name + ", " + conversation.user.age);
        // Wrapping created in a Timestamp means it is read as epoch milliseconds before being
        // formatted by DateTimeUtil.getDateOrTime.
        holder.vTime.setText(DateTimeUtil.getDateOrTime(new Timestamp(conversation.created), true, context));

        // An empty summary shows the locked preview instead of text. Both visibilities are set in
        // each branch because a recycled holder carries over the last row's state.
        if (StringUtil.isEmpty(conversation.messageSummary)) {
            holder.vMessageSummary.setVisibility(View.GONE);
            holder.lockedPreview.setVisibility(View.VISIBLE);
        } else {
            holder.lockedPreview.setVisibility(View.GONE);
            holder.vMessageSummary.setVisibility(View.VISIBLE);
            holder.vMessageSummary.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.vMessageSummary.
                    setText(conversation.messageSummary.trim());
        }

        // A fresh listener is built on every bind, capturing this conversation and the bind-time
        // position, and it is attached to the whole card.
        holder.cardView.setOnClickListener(new SingleClickListener(this.clickListenerBuilder.create(conversation, context, position)));

        // Zero or negative counts hide the badge. Its text is still reset to 0 so no stale count
        // remains.
        if (conversation.totalUnread > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(Integer.toString(conversation.totalUnread));
        }
        else {
            holder.badge.setVisibility(View.GONE);
            holder.badge.setText(Integer.toString(0));
        }


        if(conversation.user.staff){
            holder.staffTextView.setVisibility(View.VISIBLE);
        }
        else{
            holder.staffTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int viewTyoe) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.conversation_card, viewGroup, false);
        return new ConversationHolder(view, viewGroup.getContext());
    }

    /**
     * Looks up the card's child views once per inflated card, so binding does no view searches.
     */
    private class ConversationHolder extends RecyclerView.ViewHolder {

        protected ImageView vProfileImage;
        protected TextView vNameAge;
        protected TextView vMessageSummary;
        protected TextView vTime;
        protected Button badge;
        protected TextView staffTextView;
        protected CardView cardView;
        protected Context context;
        protected View lockedPreview;

        public ConversationHolder(View view, Context context) {
            super(view);
            this.context = context;
            vProfileImage = (ImageView) view.findViewById(R.id.user_profile_image);
            vProfileImage.setClipToOutline(true);
            vNameAge = (TextView) view.findViewById(R.id.name_age);
            vMessageSummary = (TextView) view.findViewById(R.id.extract);
            lockedPreview = view.findViewById(R.id.locked_preview);
            ImageView lockedPreviewIcon = view.findViewById(R.id.locked_preview_icon);
            ViewGroup.LayoutParams lockedPreviewIconLp = lockedPreviewIcon.getLayoutParams();
            // The lock icon's layout size grows by one pixel in each dimension, and the icon is
            // nudged down by 2 pixels plus 1 dp; at a density of 2.0 that is 2 + 2 = 4 pixels.
            lockedPreviewIconLp.width += 1;
            lockedPreviewIconLp.height += 1;
            lockedPreviewIcon.setLayoutParams(lockedPreviewIconLp);
            lockedPreviewIcon.setTranslationY(2 + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1,
                    view.getResources().getDisplayMetrics()
            ));
            vTime = (TextView) view.findViewById(R.id.time);
            badge = (Button) view.findViewById(R.id.badge);
            staffTextView = (TextView) view.findViewById(R.id.staff_sign);
            cardView = (CardView) view.findViewById(R.id.conversation);
        }
    }

    /**
     * Supplied by the owner of the list so the same adapter can open different screens; it is
     * called once per bind, not once per click.
     */
    public interface OnClickListenerBuilder {
        View.OnClickListener create(Conversation conversation, Context context, int position);
    }


}

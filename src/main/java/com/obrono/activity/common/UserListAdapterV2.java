/*
 * Adapts the caller's SearchUser list into a RecyclerView with up to three row kinds: an optional
 * VIP hint at the top, one card per user, and an optional footer at the end. Positions pass
 * through userRowOffset, so user i sits at row i+1 while the hint shows. Each user card picks a
 * one-photo or three-photo layout from cardPhotoUrls, loads images with Picasso, and gets its
 * click handler from the caller's OnClickListenerBuilder. The hint and footer forward their taps
 * to SearchListFragment.
 */
package com.obrono.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.R;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.search.SearchListFragment;
import com.obrono.databinding.UserProfileCardV2Binding;
import com.obrono.databinding.VipHintCardBinding;
import com.obrono.server.APIClient;
import com.obrono.server.data.Photo;
import com.obrono.server.data.SearchUser;
import com.obrono.util.FragmentUtil;
import com.obrono.util.StringUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Search result cards. Row 0 is the VIP hint while it is shown, and an end-of-list footer follows
 * the last user while it is shown; every other row is one user of the caller's list.
 */
public class UserListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Lets the caller decide what tapping a user card does; it is called on every bind with the
     * user, the context and the holder.
     */
    public interface OnClickListenerBuilder {
        View.OnClickListener create(SearchUser user, Context context, RecyclerView.ViewHolder viewHolder);
    }

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder; they only need
     * to differ.
     */
    private static final int TYPE_VIP_HINT = 0;
    private static final int TYPE_USER = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * A card shows a three-photo grid from this many photos on, otherwise one photo.
     */
    private static final int GRID_PHOTO_COUNT = 3;

    /**
     * Receives the hint's close and upgrade-complete calls and the footer's relax-filters tap, and
     * provides the activity for the upgrade screen.
     */
    private final SearchListFragment fragment;
    /**
     * The caller's list is held by reference, not copied.
     */
    private final List<SearchUser> userList;
    private final OnClickListenerBuilder clickListenerBuilder;
    /**
     * Both flags shift row positions, so every position calculation reads them at call time.
     */
    private boolean showVIPPromotion = false;
    private boolean showEndOfListFooter = false;

    public UserListAdapterV2(SearchListFragment fragment, List<SearchUser> users,
                             OnClickListenerBuilder listenerBuilder) {
        this.fragment = fragment;
        this.userList = users;
        this.clickListenerBuilder = listenerBuilder;
    }

    /**
     * Only sets the flag; the caller notifies the row change itself.
     */
    public void setShowVIPPromotion(boolean show) {
        // The flag moves every user row by one, so after changing it the caller must notify the
        // insert or removal at row 0, or RecyclerView's positions drift.
        showVIPPromotion = show;
    }

    /**
     * Inserts or removes the footer row after the last user. Repeating the current value does
     * nothing.
     */
    public void setShowEndOfListFooter(boolean show) {
        if (showEndOfListFooter == show) {
            return;
        }
        showEndOfListFooter = show;
        // Computed from the current state: with the hint shown and 10 users the footer row is 1 +
        // 10 = 11. userList must already match what RecyclerView knows, or the notified position
        // is off.
        int footerRow = userRowOffset() + userList.size();
        if (show) {
            notifyItemInserted(footerRow);
        } else {
            notifyItemRemoved(footerRow);
        }
    }

    /**
     * Warms Picasso's cache with the photos the cards of these users will show.
     */
    public void preLoadUserImages(List<SearchUser> users) {
        if (users == null) {
            return;
        }
        // Uses the same URL selection as the cards, so the cached images are the ones later bound.
        for (SearchUser user : users) {
            for (String url : cardPhotoUrls(user)) {
                if (!StringUtil.isEmpty(url)) {
                    // fetch() downloads into Picasso's cache without a target view.
                    Picasso.get().load(APIClient.getImageURL(url)).fetch();
                }
            }
        }
    }

    private int userRowOffset() {
        return showVIPPromotion ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: hint shown, 10 users, footer shown gives 1 + 10 + 1 = 12 rows.
        return userRowOffset() + userList.size() + (showEndOfListFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The hint is checked first, so with no users and both extras shown, row 0 is the hint and
        // row 1 the footer.
        if (showVIPPromotion && position == 0) {
            return TYPE_VIP_HINT;
        }
        if (showEndOfListFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Hint and card use view binding; the footer is inflated plainly because only its button
        // is looked up.
        if (viewType == TYPE_VIP_HINT) {
            return new VipHintViewHolder(VipHintCardBinding.inflate(inflater, parent, false));
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.search_end_of_list_footer, parent, false));
        }
        return new UserViewHolder(UserProfileCardV2Binding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Hint and footer hold no per-position data, so only user rows are bound. Example: with
        // the hint shown, row 3 binds userList.get(2).
        if (holder instanceof UserViewHolder) {
            populateUserRow((UserViewHolder) holder, userList.get(position - userRowOffset()));
        }
    }

    /**
     * The single photo uses the medium-plus size, grid cells the medium size. Users with fewer
     * photos than the grid needs fall back to their avatar.
     */
    private List<String> cardPhotoUrls(SearchUser user) {
        List<String> urls = new ArrayList<>();
        // Example: 4 photos give photos[0].photomp, photos[1].photomd and photos[2].photomd. With
        // 2 photos the list holds only user.photomp, or photos[0].photomp when that is empty. The
        // list therefore always has size 3 or 1, though its single entry may be empty.
        if (user.photos != null && user.photos.size() >= GRID_PHOTO_COUNT) {
            urls.add(user.photos.get(0).photomp);
            for (int i = 1; i < GRID_PHOTO_COUNT; i++) {
                urls.add(user.photos.get(i).photomd);
            }
        } else {
            String single = user.photomp;
            if (StringUtil.isEmpty(single) && user.photos != null && !user.photos.isEmpty()) {
                Photo first = user.photos.get(0);
                single = first.photomp;
            }
            urls.add(single);
        }
        return urls;
    }

    private void loadPhoto(String url, ImageView target, SearchUser user, Context context) {
        // An empty URL loads the placeholder drawable, so a recycled view shows it instead of a
        // previous user's photo.
        if (StringUtil.isEmpty(url)) {
            Picasso.get().load(R.drawable.profile_photo_placeholder_browse).into(target);
            return;
        }
        RequestCreator creator = Picasso.get()
                .load(APIClient.getImageURL(url))
                .placeholder(R.drawable.profile_photo_placeholder_browse);
        // The blur runs as a Picasso transformation on the loaded bitmap before it is set on the
        // view.
        if (user.invisible) {
            // Photos of invisible users are blurred as in the connection lists.
            creator = creator.transform(new BlurTransformation(context, 60, 2));
        }
        creator.into(target);
    }

    private void populateUserRow(UserViewHolder holder, SearchUser user) {
        UserProfileCardV2Binding b = holder.binding;
        Context context = b.getRoot().getContext();

        List<String> urls = cardPhotoUrls(user);
        // The grid is chosen purely from the URL count, which cardPhotoUrls makes 3 only for users
        // with at least three photos.
        boolean grid = urls.size() == GRID_PHOTO_COUNT;
        b.userProfileSingleImage.setVisibility(grid ? View.GONE : View.VISIBLE);
        // The block that holds the three grid cells shows only with the grid: a single photo has no blank under it.
        ((View) b.userProfileLeftImage.getParent()).setVisibility(grid ? View.VISIBLE : View.GONE);
        if (grid) {
            loadPhoto(urls.get(0), b.userProfileLeftImage, user, context);
            loadPhoto(urls.get(1), b.userProfileUpperRightImage, user, context);
            loadPhoto(urls.get(2), b.userProfileLowerRightImage, user, context);
            // The last cell counts the photos not shown, e.g. 5 photos give "+2".
            int more = Math.max(user.photoCount, user.photos.size()) - GRID_PHOTO_COUNT;
            b.userProfileLowerRightOverlay.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
            b.userProfileLowerRightText.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
            // The text is set even when more is zero or less; it is hidden then.
            b.userProfileLowerRightText.setText("+" + more);
        } else {
            loadPhoto(urls.get(0), b.userProfileSingleImage, user, context);
        }

        b.userName.setText(user.name + ", " + user.age);
        b.verified.setVisibility(user.verified ? View.VISIBLE : View.GONE);
        // The VIP badge shows only for members who have not chosen to hide their status.
        b.vip.setVisibility((user.vip && !user.hideVIPStatus) ? View.VISIBLE : View.GONE);

        // Phones get the phone icon and anything else the laptop icon, coloured when online.
        boolean mobile = "ios".equalsIgnoreCase(user.device) || "android".equalsIgnoreCase(user.device);
        if (mobile) {
            b.onlineImage.setImageResource(user.online ? R.drawable.phone_online_48 : R.drawable.phone_gray_48);
        } else {
            b.onlineImage.setImageResource(user.online ? R.drawable.laptop_48 : R.drawable.lap_top_gray_48);
        }

        if (user.matchScore > 0) {
            b.matchScore.setVisibility(View.VISIBLE);
            b.matchScore.setText(user.matchScore + "%");
        } else {
            // INVISIBLE rather than GONE keeps the score's space, so the layout stays the same
            // whether or not a score shows.
            b.matchScore.setVisibility(View.INVISIBLE);
        }
        b.location.setText(user.location);
        b.introduction.setText(user.introduction);
        b.introduction.setVisibility(StringUtil.isEmpty(user.introduction) ? View.GONE : View.VISIBLE);

        // Rebuilt on every bind because holders are recycled across users; a listener kept from an
        // earlier bind would act on the wrong user.
        b.listUserProfile.setOnClickListener(
                new SingleClickListener(clickListenerBuilder.create(user, context, holder)));
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {
        final UserProfileCardV2Binding binding;

        UserViewHolder(UserProfileCardV2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Clips the photos to their rounded outlines.
            binding.userProfileSingleImage.setClipToOutline(true);
            binding.userProfileLeftImage.setClipToOutline(true);
            binding.userProfileUpperRightImage.setClipToOutline(true);
            binding.userProfileLowerRightImageFrame.setClipToOutline(true);
        }
    }

    /**
     * Tapping the card opens the VIP upgrade; a completed upgrade or the close icon removes it.
     */
    private class VipHintViewHolder extends RecyclerView.ViewHolder {
        VipHintViewHolder(VipHintCardBinding binding) {
            super(binding.getRoot());
            binding.title.setText(R.string.vip_reminder_banner_title);
            binding.message.setText(R.string.vip_reminder_banner_subtitle);
            // Closing the hint is delegated to the fragment.
            binding.close.setOnClickListener(v -> fragment.onCloseVIPHint());
            binding.listVipHint.setOnClickListener(new SingleClickListener(v -> {
                // Without an AppCompatActivity there is no support fragment manager to add to, so
                // the tap does nothing.
                if (!(fragment.getActivity() instanceof AppCompatActivity)) {
                    return;
                }
                FragmentUtil.addFragment(VIPUpgradeFragment.newInstance(() -> {
                            // The flag is checked again when the upgrade completes, since the hint
                            // may have been closed in the meantime; this avoids closing it twice.
                            if (showVIPPromotion) {
                                fragment.onCloseVIPHint();
                            }
                        }),
                        fragment.getActivity().getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);
            }));
        }
    }

    /**
     * Shown once no page is left; its button opens the search filters so they can be relaxed.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View v) {
            super(v);
            View relax = v.findViewById(R.id.relax_filters_button);
            (relax != null ? relax : v).setOnClickListener(
                    new SingleClickListener(view -> fragment.onRelaxFilters()));
        }
    }
}

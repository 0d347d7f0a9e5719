/*
 * Feeds a RecyclerView with a list of Update items, picking a card layout per update type and
 * filling it with the poster's name, photo, time and text, plus a photo grid and like and comment
 * controls for photo and moment updates. getItemViewType and onCreateViewHolder turn the update's
 * type string into a holder class, and onBindViewHolder checks the same strings again before
 * casting the holder back, so the three type checks must stay in step. Like, comment, delete,
 * block and promotion actions call LVServer asynchronously. Their callbacks then change the shared
 * updateList or the Update object in place and notify the adapter. Several actions cast the stored
 * context to AppCompatActivity to open fragments in the dashboard container.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.common.ReportUpdateFragment;
import com.obrono.activity.common.ReportUserFragment;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.server.APIClient;
import com.obrono.server.LVServer;
import com.obrono.server.data.Photo;
import com.obrono.server.data.Update;
import com.obrono.server.data.UpdateComment;
import com.obrono.server.message.LikeMomentResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DateTimeUtil;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.image.ImageUtil;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonDismissListener;
import com.skydoves.balloon.OnBalloonOutsideTouchListener;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the untyped RecyclerView.ViewHolder so one list can mix several holder subclasses;
 * getItemViewType decides which subclass each row gets.
 */
public class UpdateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes returned by getItemViewType and read by onCreateViewHolder. Photo (2) and moment (5)
     * are distinct codes but both inflate the moment card, and any unrecognised type string falls
     * back to 0.
     */
    static final int VIEW_TYPE_GENERIC = 0;
    static final int VIEW_TYPE_PROFILE = 1;
    static final int VIEW_TYPE_PHOTO = 2;
    static final int VIEW_TYPE_ANSWER = 3;
    static final int VIEW_TYPE_RECOMMEND = 4;
    static final int VIEW_TYPE_MOMENT = 5;

    /**
     * The caller's list object itself, as the constructor stores the reference it was given. Block
     * and delete actions remove entries from it directly, so the owner sees those removals, and
     * every index passed to a notify call refers to this list.
     */
    protected List<Update> updateList;

    /**
     * Supplies the click handlers for profile, answer, photo and recommendation taps, so the code
     * that opens those screens is kept outside the adapter.
     */
    protected OnClickListenerBuilder clickListenerBuilder;
    /**
     * Used for dialogs, popup menus and account lookups; because it is cast to AppCompatActivity
     * to reach the support fragment manager, it must be an AppCompatActivity.
     */
    Context context;

    /**
     * Receives comment-dialog requests and refreshParent calls after a delete, and is passed to
     * PostResponseHandler when a like fails.
     */
    private UpdateListFragment fragment;
    /**
     * Used to post notify calls from network callbacks onto the UI thread and to open the VIP
     * upgrade screen through its fragment manager.
     */
    private FragmentActivity activity;
    /**
     * Inflates comment entries and is handed to photo click listeners; card layouts are inflated
     * from the RecyclerView's own context instead.
     */
    private LayoutInflater inflater;


    /**
     * Factory for the listeners the adapter attaches. Each call builds a listener bound to one
     * update, and the adapter wraps every result in SingleClickListener before setting it.
     */
    public interface OnClickListenerBuilder {
        View.OnClickListener createProfileClickListener(Update update, Context context);
        View.OnClickListener createAnswerClickListener(Update update, final Context context);
        View.OnClickListener createPhotoClickListener(List<Photo> photos, final PhotoViewHolderBase holder, final int position, final LayoutInflater inflater, final FragmentActivity activity, final Update update);
        View.OnClickListener createRecommendationClickListener(final Update update, final Context context);
    }

    /**
     * Pre-loads up to nine photos of each update
     */
    public void preloadImages(List<Update> updateList) {
        // Photos are read from newPhotoUpdate when it is present, otherwise from momentUpdate;
        // updates with neither are skipped, as are those whose photo list is null.
        for (Update update : updateList) {
            if (update.newPhotoUpdate != null || update.momentUpdate != null) {
                List<Photo> photos = update.newPhotoUpdate != null ? update.newPhotoUpdate.photos : update.momentUpdate.photos;
                if (photos != null) {
                    for (int m = 0; m < Math.min(photos.size(), 9); m ++) {
                        Photo photo = photos.get(m);
                        // Picasso's fetch downloads without a target view, warming its cache for
                        // the first nine large images of each update, the same nine-photo cap the
                        // grid uses when drawing.
                        Picasso.get().load(APIClient.getImageURL(photo.photolg)).fetch();
                    }
                }
            }
        }
    }

    /**
     * Only stores references; no views are built and no requests are made until RecyclerView asks
     * for holders.
     */
    public UpdateListAdapter(List<Update> updateList, UpdateListFragment fragment, final FragmentActivity activity, Context context,
                             final LayoutInflater inflater, OnClickListenerBuilder clickListenerBuilder) {
        this.updateList = updateList;
        this.clickListenerBuilder = clickListenerBuilder;
        this.inflater = inflater;
        this.activity = activity;
        this.context = context;
        this.fragment = fragment;

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so any removal from it must be followed by a
        // notify call before the next layout pass.
        return updateList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast below depends on onCreateViewHolder having built the matching holder for the
        // same type string: "photo" and "moment" both receive a MomentViewHolder, and any other
        // unknown type receives a GenericViewHolder.
        Update update = updateList.get(position);
        if ("profile".equals(update.type)) {
            populateProfileRow((ProfileViewHolder) holder, update);
        } else if ("photo".equals(update.type) || "moment".equals(update.type)) {
            populateMomentRow((MomentViewHolder) holder, update, position);
        } else if ("answer".equals(update.type)) {
            populateAnswerRow((AnswerViewHolder) holder, update);
        } else if ("recommend".equals(update.type)) {
            populateRecommendationRow((RecommendationViewHolder) holder, update);
        } else {
            populateUnsupportedRow((GenericViewHolder) holder, update);
        }
    }

    /**
     * Fills the shared header and then overwrites the title with a fixed upgrade message, so an
     * update of an unrecognised type still renders as a card.
     */
    private void populateUnsupportedRow(final GenericViewHolder viewHolder, Update update) {
        populateGenericRow(viewHolder, update);
        viewHolder.title.setText(R.string.generic_upgrade_description);
    }

    /**
     * Fills the header every card shares. Holders are recycled between rows, so each field and
     * visibility is set explicitly on every bind rather than left at the previous row's state.
     */
    private void populateGenericRow(final GenericViewHolder viewHolder, final Update update) {
        viewHolder.userName.setText(update.user.name);
        ImageUtil.loadImage(update.user, ImageUtil.Thumbnail.MEDIUM_PLUS, viewHolder.profilePhoto);

        // happened is treated as epoch milliseconds by wrapping it in a Timestamp; the false flag
        // is the same one used for comment times, while the promotion dialog passes true.
        viewHolder.time.setText(DateTimeUtil.getDateOrTime(new Timestamp(update.happened), false, viewHolder.context));
        // Photo and name each get their own listener from a separate builder call, both wrapped so
        // rapid repeat taps are handled by SingleClickListener.
        viewHolder.profilePhoto.setOnClickListener(new SingleClickListener(clickListenerBuilder.createProfileClickListener(update, viewHolder.context)));
        viewHolder.userName.setOnClickListener(new SingleClickListener(clickListenerBuilder.createProfileClickListener(update, viewHolder.context)));
        // An empty description hides the title entirely instead of leaving a blank line in the
        // card.
        if (StringUtil.isEmpty(update.description)) {
            viewHolder.title.setVisibility(View.GONE);
        } else {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(update.description);
        }

        // The overflow menu is hidden for the viewer's own updates and for recommendation cards;
        // INVISIBLE rather than GONE keeps its space so the header does not shift between rows.
        if (isMyUpdate(update, context)) {
            viewHolder.menu.setVisibility(View.INVISIBLE);
        } else if (viewHolder instanceof RecommendationViewHolder) {
            viewHolder.menu.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.menu.setVisibility(View.VISIBLE);
            // The listener captures this row's update, so it is replaced on every bind and a
            // recycled holder never opens the menu for an earlier update.
            viewHolder.menu.setOnClickListener(v -> {
                showContextMenu(viewHolder.menu, update);
            });
        }
    }

    /**
     * Profile cards reuse the header and additionally make the whole card open the poster's
     * profile.
     */
    private void populateProfileRow(final ProfileViewHolder viewHolder, Update update) {
        populateGenericRow(viewHolder, update);
        viewHolder.cardView.setOnClickListener(new SingleClickListener(clickListenerBuilder.createProfileClickListener(update, viewHolder.context)));
    }

    private void populateMomentRow(final MomentViewHolder viewHolder, Update update, int position) {
        // The auto-link mask takes effect on the next setText, so it must be set before
        // populateGenericRow writes the description; resetting it to 0 stops a recycled holder
        // keeping links from an earlier promotion.
        if (update.promotion) {
            viewHolder.title.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.WEB_URLS);
        } else {
            viewHolder.title.setAutoLinkMask(0);
        }

        populateGenericRow(viewHolder, update);

        // approximateLines estimates how many lines the description wraps to, given 16 and 305;
        // only above 7 estimated lines are the expand and collapse controls offered.
        int approximateLines = StringUtil.approximateLines(update.description, 16, 315 - 10, context);
        if (approximateLines > 7) {
            viewHolder.expand.setVisibility(View.VISIBLE);
            viewHolder.collapse.setVisibility(View.GONE);
            // Expanding lifts the line limit entirely and swaps in the collapse control;
            // collapsing sets the limit back to 5 lines and swaps the controls again.
            viewHolder.expand.setOnClickListener(v -> {
                viewHolder.title.setMaxLines(Integer.MAX_VALUE);
                viewHolder.expand.setVisibility(View.GONE);
                viewHolder.collapse.setVisibility(View.VISIBLE);
            });
            viewHolder.collapse.setOnClickListener(v -> {
                viewHolder.title.setMaxLines(5);
                viewHolder.expand.setVisibility(View.VISIBLE);
                viewHolder.collapse.setVisibility(View.GONE);
            });
        } else {
            // Short descriptions hide both controls, and no listener is attached for them.
            viewHolder.expand.setVisibility(View.GONE);
            viewHolder.collapse.setVisibility(View.GONE);
        }

        // Photo and moment updates keep their photos in different payload objects; the type string
        // picks which one is read, and each branch expects that payload to be present.
        List<Photo> photos;
        if ("moment".equals(update.type)) {
            photos = update.momentUpdate.photos;
            populatePhotoArea(viewHolder, photos, update);
        } else if ("photo".equals(update.type)) {
            photos = update.newPhotoUpdate.photos;
            populatePhotoArea(viewHolder, photos, update);
        }

        // A zero count hides the number rather than showing "0".
        if (update.totalLike > 0) {
            viewHolder.likeCount.setVisibility(View.VISIBLE);
            viewHolder.likeCount.setText(Integer.toString(update.totalLike));
        } else {
            viewHolder.likeCount.setVisibility(View.GONE);
        }
        // The heart reflects the stored liked flag; the like and comment listeners are reattached
        // on every bind because they capture this update and position.
        viewHolder.like.setImageResource(update.liked ? R.drawable.heart34_orange : R.drawable.heart34);
        addLikeAction(viewHolder, update, position);
        addCommentAction(viewHolder, update, position);

        if (update.totalComment > 0) {
            viewHolder.commentCount.setVisibility(View.VISIBLE);
            viewHolder.commentCount.setText(Integer.toString(update.totalComment));
        } else {
            viewHolder.commentCount.setVisibility(View.GONE);
        }

        // Owner controls: a promotion with a setting shows the settings icon, orange when its
        // state is "A" compared case-insensitively, in place of delete; a normal update shows
        // delete instead.
        if (isMyUpdate(update, context)) {
            if (update.promotion) {
                if (update.promotionSetting != null) {
                    if ("A".equalsIgnoreCase(update.promotionSetting.state)) {
                        viewHolder.settings.setImageResource(R.drawable.promo_setting_orange_34);
                    } else {
                        viewHolder.settings.setImageResource(R.drawable.promo_setting_34);
                    }
                    viewHolder.settings.setVisibility(View.VISIBLE);
                    viewHolder.delete.setVisibility(View.GONE);
                    addSettingAction(viewHolder, update, position);
                }
            } else {
                viewHolder.settings.setVisibility(View.GONE);
                viewHolder.delete.setVisibility(View.VISIBLE);
                addDeleteAction(viewHolder, update);
            }

            // Only the owner sees the rejection notice on their own rejected update.
            if (update.isRejected()) {
                viewHolder.rejection.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rejection.setVisibility(View.GONE);
            }
        } else {
            // Cards from other users show no owner controls at all.
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.settings.setVisibility(View.GONE);
            viewHolder.rejection.setVisibility(View.GONE);
        }

        // The response area holds the liker avatars and the comment list; it appears when either
        // has content, and each builder then shows or hides its own part.
        if (showLike(update, context) || showComment(update, context)) {
            viewHolder.responseArea.setVisibility(View.VISIBLE);
            buildLikeArea(viewHolder, update);
            buildCommentArea(viewHolder, update, position);
        } else {
            viewHolder.responseArea.setVisibility(View.GONE);
        }

        // Bottom padding drops to 0 only when there is neither a rejection notice nor a response
        // area, so the card does not end in empty space; otherwise all four sides get 10dp, which
        // at density 3.0 is 30 px each.
        if (!update.isRejected() && !showLike(update, context) && !showComment(update, context)) {
            float dpi = ObronoApplication.getContext().getResources().getDisplayMetrics().density;
            viewHolder.cardView.setContentPadding((int)(10 * dpi), (int)(10 * dpi), (int)(10 * dpi), 0);
        } else {
            float dpi = ObronoApplication.getContext().getResources().getDisplayMetrics().density;
            viewHolder.cardView.setContentPadding((int)(10 * dpi), (int)(10 * dpi), (int)(10 * dpi), (int)(10 * dpi));
        }
    }

    /**
     * Pops up the moment context menu with three handled items: report the update, block the
     * poster, and report the poster. Both report items push a fragment into the dashboard
     * container, and returning true marks every click as handled.
     */
    private void showContextMenu(View v, Update update) {
        PopupMenu popup = new PopupMenu(this.context, v);
        popup.getMenuInflater().inflate(R.menu.moment_context_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.moment_menu_report_update) {
                FragmentUtil.addFragment(ReportUpdateFragment.newInstance(update),
                        ((AppCompatActivity) this.context).getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);

            } else if (item.getItemId() == R.id.moment_menu_block) {
                // Blocking asks for confirmation first; only the positive button sends the
                // request.
                AlertDialog dialog = new AlertDialog.Builder(this.context)
                        .setTitle(ObronoApplication.getContext().getString(R.string.block_user_confirm_title))
                        .setMessage(ObronoApplication.getContext().getString(R.string.block_user_confirm_message))
                        .setNegativeButton(R.string.cancel, (innerDialog, which) -> {
                            innerDialog.cancel();
                        }).setPositiveButton(R.string.block_user, ((blockDialog, which) -> {

                            // Retrofit calls onResponse for any HTTP reply, so the poster's
                            // updates are removed whatever the status; only a network failure
                            // skips the removal and closes the dialog.
                            LVServer.blockUser(update.user.accountID).enqueue(new Callback<PostResponse>() {
                                @Override
                                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                                    deleteAllUserUpdates(update.user.accountID);
                                }
                                @Override
                                public void onFailure(Call<PostResponse> call, Throwable t) {
                                    blockDialog.cancel();
                                }
                            });

                        })).create();

                // Recolours the cancel button once the dialog appears and its buttons exist.
                dialog.setOnShowListener(dialogInterface -> {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#606060"));
                });
                dialog.show();

            } else if (item.getItemId() == R.id.moment_menu_report) {
                FragmentUtil.addFragment(ReportUserFragment.newInstance(update.user.accountID),
                        ((AppCompatActivity) this.context).getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);

            }
            return true;
        });
        popup.show();
    }

    /**
     * Draws the owner's liker avatars by absolute margins inside a RelativeLayout. Old views are
     * removed first because the holder may be recycled from another update.
     */
    private void buildLikeArea(final MomentViewHolder viewHolder, Update update) {
        viewHolder.likeDetailsArea.removeAllViews();

        if (!showLike(update, context)) {
            viewHolder.likeDetailsArea.setVisibility(View.GONE);
            return;
        }
        viewHolder.likeDetailsArea.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = viewHolder.context.getResources().getDisplayMetrics();
        // Available width in dp: the screen width less 70dp for the card's surrounding space.
        float width = metrics.widthPixels / metrics.density - 70;

        RelativeLayout.LayoutParams params;

        // A 17dp heart sits at the top left, 6dp in and 9dp down, ahead of the avatars, which
        // start at x = 29dp.
        float LIKE_IMAGE_SIZE = 17;
        params = new RelativeLayout.LayoutParams((int)(LIKE_IMAGE_SIZE * metrics.density), (int)(LIKE_IMAGE_SIZE * metrics.density));
        params.setMargins((int)(6* metrics.density), (int)(9 * metrics.density), 0, 0);
        params.width = (int)(LIKE_IMAGE_SIZE * metrics.density);
        params.height = (int)(LIKE_IMAGE_SIZE * metrics.density);

        ImageView img = new ImageView(viewHolder.context);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setImageResource(R.drawable.heart34);
        viewHolder.likeDetailsArea.addView(img, params);

        final float ICON_SIZE = 25;
        final int HORIZON_GAP = 5;
        final int VERTICAL_GAP = 5;
        final int START_POSITION_X = 29;
        final int START_POSITION_Y = 5;

        int currentPosX = 0;
        int currentPosY = 0;
        // On a 360dp-wide screen width is 290; column c sits at 29 + 30c dp, and column 8 would
        // end at 294 > 290, so eight avatars fit per row and the ninth starts a new row at y = 5 +
        // 30 = 35dp. The currentPosX > 0 test keeps at least one avatar in each row even when the
        // area is narrower than one avatar.
        for (int i = 0; i < update.likes.size(); i ++) {
            // wrap to the start of the next row when the icon does not fit
            if (currentPosX > 0 && START_POSITION_X + currentPosX * (ICON_SIZE + HORIZON_GAP) + ICON_SIZE > width) {
                currentPosX = 0;
                currentPosY ++;
            }

            float posX = START_POSITION_X + currentPosX * (ICON_SIZE + HORIZON_GAP);
            float posY = START_POSITION_Y + currentPosY * (ICON_SIZE + HORIZON_GAP);
            // Only the last avatar gets a 5dp bottom margin, so the wrapping layout leaves a gap
            // under its final row.
            float bottomMargin = i == update.likes.size() - 1? VERTICAL_GAP : 0;

            params = new RelativeLayout.LayoutParams((int)(ICON_SIZE * metrics.density), (int)(ICON_SIZE * metrics.density));
            params.setMargins((int)(posX * metrics.density), (int)(posY * metrics.density), 0, (int)(bottomMargin * metrics.density));
            params.width = (int)(ICON_SIZE * metrics.density);
            params.height = (int)(ICON_SIZE * metrics.density);

            img = new ImageView(viewHolder.context);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The rounded outline background plus clipToOutline gives each avatar rounded corners.
            img.setBackgroundResource(R.drawable.round_outline_corner_3);
            img.setClipToOutline(true);
            viewHolder.likeDetailsArea.addView(img, params);

            ImageUtil.loadImage(update.likes.get(i).user.photosm, ImageUtil.Thumbnail.SMALL, img);
            // userIndex is an effectively final copy of i so the lambda can capture it; the tap
            // opens that liker's profile.
            final int userIndex = i;

            img.setOnClickListener(new SingleClickListener(v -> {
                FragmentUtil.addFragment(UserProfileFragment.newInstance(update.likes.get(userIndex).user),
                        ((AppCompatActivity) context).getSupportFragmentManager(),
                        R.id.dashboard_fragment_container, true);
            }));
            currentPosX ++;
        }
    }

    /**
     * Compares the poster's account id with the signed-in account from UserOperation; it is called
     * several times per bind, each call fetching the account again.
     */
    private boolean isMyUpdate(Update update, Context context) {
        return update.user.accountID == UserOperation.getAccount(context).accountID;
    }

    /**
     * Likers are listed only on the viewer's own non-rejected updates with at least one like.
     */
    private boolean showLike(Update update, Context context) {
        return isLikeDetailVisible(update, context) && update.likes.size() > 0;
    }

    /**
     * Also used by addLikeAction to decide whether a like change needs the row rebound.
     */
    private boolean isLikeDetailVisible(Update update, Context context) {
        return isMyUpdate(update, context) && ! update.isRejected();
    }


    /**
     * Comments are shown when at least one exists and the update is not rejected: to every
     * non-owner, and to the owner only when their account is VIP.
     */
    private boolean showComment(Update update, Context context) {
        return update.comments.size() > 0 && (!isMyUpdate(update, context) || UserOperation.getAccount(context).vip) && !update.isRejected();
    }

    /**
     * Rebuilds the comment list from scratch on each bind, since the holder may still contain
     * entries from another update.
     */
    private void buildCommentArea(final MomentViewHolder viewHolder, Update update, int position) {
        viewHolder.commentDetailsArea.removeAllViews();
        if (! showComment(update, context)) {
            viewHolder.commentDetailsArea.setVisibility(View.GONE);
            viewHolder.separator.setVisibility(View.GONE);
            return;
        }

        viewHolder.commentDetailsArea.setVisibility(View.VISIBLE);
        // The separator divides likes from comments, so it appears only when the liker avatars are
        // drawn above.
        if (showLike(update, context)) {
            viewHolder.separator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.separator.setVisibility(View.GONE);
        }

        // One entry per comment, added in list order.
        for (int i = 0; i < update.comments.size(); i ++) {
            View comment = drawComment(update.comments.get(i), position, i, update);
            viewHolder.commentDetailsArea.addView(comment);
        }
    }

    /**
     * Builds one comment entry from update_comment_entry; the entry is not attached here, the
     * caller adds it to the comment area.
     */
    private View drawComment(UpdateComment updateComment, int position, int index, Update update) {
        View commentEntry = inflater.inflate(R.layout.update_comment_entry, null, false);
        View commentSign = commentEntry.findViewById(R.id.commentSign);
        ImageView profileImage = commentEntry.findViewById(R.id.profileImage);
        profileImage.setClipToOutline(true);
        TextView name = commentEntry.findViewById(R.id.name);
        TextView comment = commentEntry.findViewById(R.id.comment);
        TextView time = commentEntry.findViewById(R.id.time);
        View separator = commentEntry.findViewById(R.id.separator);

        // The first entry carries the comment marker and no divider; later entries hide the marker
        // with INVISIBLE, keeping its space so their text lines up, and show their divider.
        if (index == 0) {
            commentSign.setVisibility(View.VISIBLE);
            separator.setVisibility(View.GONE);
        } else {
            commentSign.setVisibility(View.INVISIBLE);
            separator.setVisibility(View.VISIBLE);
        }

        ImageUtil.loadImage(updateComment.user.photosm, ImageUtil.Thumbnail.SMALL, profileImage);
        // Tapping the commenter's photo opens their profile in the dashboard container.
        profileImage.setOnClickListener(new SingleClickListener(v -> {
                FragmentUtil.addFragment(UserProfileFragment.newInstance(updateComment.user),
                    ((AppCompatActivity)context).getSupportFragmentManager(),
                    R.id.dashboard_fragment_container, true);
        }));

        name.setText(updateComment.user.name);
        time.setText(DateTimeUtil.getDateOrTime(new Timestamp(updateComment.happened), false, context));
        comment.setText(updateComment.comment);

        // Every entry gets the long-press delete balloon, whoever wrote the comment.
        addDeleteCommentAction(commentEntry, updateComment, position, update);
        return commentEntry;
    }

    /**
     * Long press highlights the entry and shows a "delete" balloon above it. Touching outside
     * dismisses it, dismissal sets the background to light_gray, and returning true consumes the
     * long press so no click follows.
     */
    private void addDeleteCommentAction(final View commentView, UpdateComment updateComment, int position, Update update) {
        commentView.setOnLongClickListener(v -> {
            commentView.setBackgroundColor(ObronoApplication.getContext().getResources().getColor(R.color.background_gray));
            Balloon balloon = new Balloon.Builder(ObronoApplication.getContext())
                    .setArrowSize(10)
                    .setArrowOrientation(ArrowOrientation.BOTTOM)
                    .setIsVisibleArrow(true)
                    .setArrowPosition(0.5f)
                    .setPaddingBottom(5).setPaddingTop(5)
                    .setPaddingLeft(10).setPaddingRight(10)
                    .setTextSize(13)// dp
                    .setCornerRadius(5f) // dp
                    .setAlpha(1f)
                    .setTextResource(R.string.delete)
                    .setTextColorResource(R.color.white)
                    .setBackgroundColorResource(R.color.moment_comment_delete_background)
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .build();

            balloon.setOnBalloonOutsideTouchListener(new OnBalloonOutsideTouchListener() {
                @Override
                public void onBalloonOutsideTouch(View view, MotionEvent motionEvent) {
                    balloon.dismiss();
                }
            });

            balloon.setOnBalloonDismissListener(new OnBalloonDismissListener() {
                @Override
                public void onBalloonDismiss() {
                    commentView.setBackgroundColor(ObronoApplication.getContext().getResources().getColor(R.color.light_gray));
                }
            });

            balloon.setOnBalloonClickListener(new OnBalloonClickListener() {
                @Override
                public void onBalloonClick(View view) {
                    balloon.dismiss();
                    // The balloon is dismissed before the request, so its dismiss listener
                    // restores the background at once.
                    LVServer.deleteComment(updateComment.id).enqueue(new Callback<PostResponse>() {
                        @Override
                        public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {

                            // Only a response carrying a body counts: the comment leaves the
                            // Update, totalComment drops but never below zero, and the row at the
                            // position captured at bind time is rebound. Failures change nothing.
                            if (response != null) {
                                PostResponse body = response.body();
                                if (body != null) {
                                    update.removeComment(updateComment);
                                    if (update.totalComment > 0) {
                                        update.totalComment --;
                                    }
                                    notifyItemChanged(position);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PostResponse> call, Throwable t) {
                        }
                    });
                }
            });
            balloon.showAlignTop(commentView, 0, 0);
            return true;
        });
    }


    /**
     * One listener serves both the comment icon and the count. Owners cannot comment: a VIP owner
     * gets an explanation, while a non-VIP owner is offered VIPUpgradeFragment with an empty
     * callback. Anyone else gets the fragment's comment dialog anchored on this card's item view.
     */
    private void addCommentAction(final MomentViewHolder viewHolder, final Update update, final int position) {
        SingleClickListener singleClickListener = new SingleClickListener(v -> {
            if (isMyUpdate(update, viewHolder.context)) {
                if(UserOperation.getAccount(context).vip) {
                    AlertDialog dialog = new AlertDialog.Builder(this.context)
                            .setMessage(ObronoApplication.getContext().getString(R.string.owner_cannot_comment))
                            .setPositiveButton(R.string.got_it, (innerDialog, which) -> {
                                innerDialog.cancel();
                            }).create();
                    dialog.setOnShowListener(dialogInterface -> {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.blue_accent));
                        });
                    dialog.show();

                } else {
                    AlertDialog dialog = new AlertDialog.Builder(this.context)
                            .setMessage(ObronoApplication.getContext().getString(R.string.upgrade_vip_to_see_all_comment))
                            .setNegativeButton(R.string.think_about_it, (innerDialog, which) -> {
                                innerDialog.cancel();
                            }).setPositiveButton(R.string.upgrade_to_vip, (innerDialog, which) -> {
                                innerDialog.cancel();
                                // The upgrade offer closes its dialog and then pushes the upgrade
                                // screen into the dashboard container.
                                FragmentUtil.addFragment(VIPUpgradeFragment.newInstance(() -> {}),
                                        activity.getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
                            }).create();
                    dialog.setOnShowListener(dialogInterface -> {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.primaryAccent));
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                                ObronoApplication.getContext().getResources().getColor(R.color.text_gray));
                    });
                    dialog.show();
                }
            } else {
                fragment.showCommentDialog(viewHolder.itemView, position);
            }
        });
        viewHolder.comment.setOnClickListener(singleClickListener);
        viewHolder.commentCount.setOnClickListener(singleClickListener);
    }


    /**
     * Optimistic toggle: the flag, count, heart and count text change before the request is sent
     * and are flipped back if the call fails or its body is missing or unsuccessful. Example:
     * totalLike 3 and not liked, a tap shows 4 and liked; a failed call returns it to 3 and
     * unliked.
     */
    private void addLikeAction(MomentViewHolder vh, Update update, int position) {
        SingleClickListener singleClickListener = new SingleClickListener(v -> {
            update.liked = !update.liked;
            update.totalLike += update.liked ? 1 : -1;
            vh.like.setImageResource(update.liked ? R.drawable.heart34_orange : R.drawable.heart34);
            // At zero the text is emptied; the view's visibility is left as the bind set it.
            vh.likeCount.setText(update.totalLike > 0 ? Integer.toString(update.totalLike) : "");

            // The request carries the new liked state, so a second tap before the reply sends the
            // opposite state.
            LVServer.likeUpdate(update.updateId, update.liked).enqueue(new Callback<LikeMomentResponse>() {
                @Override
                public void onResponse(Call<LikeMomentResponse> call, Response<LikeMomentResponse> httpResponse) {
                    LikeMomentResponse response = httpResponse != null ? httpResponse.body() : null;
                    if (response == null || !response.success) {
                        // revert
                        update.liked = !update.liked;
                        update.totalLike += update.liked ? 1 : -1;
                        vh.like.setImageResource(update.liked ? R.drawable.heart34_orange : R.drawable.heart34);
                        vh.likeCount.setText(update.totalLike > 0 ? Integer.toString(update.totalLike) : "");
                        // The body, possibly null, goes to PostResponseHandler so the failure is
                        // reported through the fragment.
                        PostResponseHandler.handle(response, fragment);

                    } else {
                        // On success the server's entry is appended to or removed from the like
                        // list, and the row is rebound only when the owner's liker list is
                        // visible, the one part of the card that depends on that list.
                        if (update.liked) {
                            update.appendToLike(response.updateComment);
                        } else {
                            update.removeLike(response.updateComment);
                        }
                        if (isLikeDetailVisible(update, context)) {
                            notifyItemChanged(position);
                        }
                    }
                }
                @Override
                public void onFailure(Call<LikeMomentResponse> call, Throwable t) {
                    update.liked = !update.liked;
                    update.totalLike += update.liked ? 1 : -1;
                    vh.like.setImageResource(update.liked ? R.drawable.heart34_orange : R.drawable.heart34);
                    vh.likeCount.setText(update.totalLike > 0 ? Integer.toString(update.totalLike) : "");
                    // A network failure passes null, the same case as a missing body above.
                    PostResponseHandler.handle(null, fragment);
                }
            });
        });
        vh.like.setOnClickListener(singleClickListener);
        vh.likeCount.setOnClickListener(singleClickListener);
    }

    /**
     * Asks for confirmation before deleting; only the apply button sends LVServer.deleteMoment.
     */
    private void deleteUpdate(final MomentViewHolder viewHolder, final Update update) {
        AlertDialog dialog = new AlertDialog.Builder(this.context)
                .setTitle(ObronoApplication.getContext().getString(R.string.confirm_delete))
        .setNegativeButton(R.string.cancel, (innerDialog, which) -> {
            innerDialog.cancel();
        }).setPositiveButton(R.string.apply, ((innerDialog, which) -> {
            innerDialog.cancel();

            LVServer.deleteMoment(update.updateId).enqueue(new Callback<PostResponse>() {

                @Override
                public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                    // A reply without a body is ignored; an unsuccessful body shows its error text
                    // in a dialog.
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().success) {
                        // The update is found by updateId rather than by bound position, because
                        // earlier removals may have shifted indexes. Only the first match is
                        // removed, and notifyItemRemoved is posted to the UI thread with that
                        // index.
                        for (int i = 0; i < updateList.size(); i ++) {
                            Update item = updateList.get(i);
                            if (item.updateId == update.updateId) {
                                updateList.remove(i);
                                int position = i;
                                activity.runOnUiThread(() -> notifyItemRemoved(position));
                                break;
                            }
                        }
                        // Runs after any successful delete, whether or not a matching entry was
                        // still in the list.
                        fragment.refreshParent();
                    } else {
                        DialogUtil.showConfirmationDialog(viewHolder.context, response.body().error);
                    }
                }
                @Override
                public void onFailure(Call<PostResponse> call, Throwable t) {
                }
            });
        })).create();

        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.primaryAccent));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ObronoApplication.getContext().getResources().getColor(R.color.text_gray));
        });
        dialog.show();
    }

    /**
     * Removes every update posted by the given account. Iterator.remove lets the list shrink
     * during the walk without a ConcurrentModificationException.
     */
    private void deleteAllUserUpdates(long accountID) {
        boolean delete = false;
        Iterator<Update> iterator = updateList.iterator();
        while (iterator.hasNext()) {
            Update update = iterator.next();
            if (update.user.accountID == accountID) {
                iterator.remove();
                delete = true;
            }
        }
        // Removed rows need not be next to each other, so a full refresh is posted to the UI
        // thread, and only if at least one entry went.
        if (delete) {
            activity.runOnUiThread(() -> notifyDataSetChanged());
        }
    }

    /**
     * The settings button opens a summary of the promotion built from promotion_setting_dialog:
     * region, duration in days, start and end times, state label, coin cost and view count. Its
     * negative button depends on the promotion state.
     */
    private void addSettingAction(final MomentViewHolder viewHolder, final Update update, int position) {
        viewHolder.settings.setOnClickListener(new SingleClickListener(v -> {
            String dialogTitle = ObronoApplication.getContext().getString(R.string.promotion_setting_title);
            AlertDialog.Builder builder = new AlertDialog.Builder(viewHolder.context);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View settingView = inflater.inflate(R.layout.promotion_setting_dialog, null);

            if (update.promotionSetting != null) {
                TextView tv = settingView.findViewById(R.id.promotion_region);
                tv.setText(update.promotionSetting.region);

                tv = settingView.findViewById(R.id.promotion_duration);
                tv.setText(ObronoApplication.getContext().getString(R.string.promotion_duration_day, update.promotionSetting.durationInDays));

                // A start or end time of 0 is treated as unset and leaves that field with the
                // layout's own text.
                if (update.promotionSetting.startTime > 0L) {
                    tv = settingView.findViewById(R.id.promotion_start_time);
                    tv.setText(DateTimeUtil.getDateOrTime(new Timestamp(update.promotionSetting.startTime),
                            true, viewHolder.context));
                }

                if (update.promotionSetting.endTime > 0L) {
                    tv = settingView.findViewById(R.id.promotion_end_time);
                    tv.setText(DateTimeUtil.getDateOrTime(new Timestamp(update.promotionSetting.endTime),
                            true,
                            viewHolder.context));
                }

                tv = settingView.findViewById(R.id.promotion_state);
                tv.setText(update.promotionSetting.getStateStringId());

                tv = settingView.findViewById(R.id.promotion_cost);
                tv.setText(ObronoApplication.getContext().getString(R.string.promotion_coin_cost, update.promotionSetting.coin));

                tv = settingView.findViewById(R.id.promotion_views);
                tv.setText(ObronoApplication.getContext().getString(R.string.promotion_view_count_times, update.promotionSetting.viewCount));
            }


            builder.setTitle(dialogTitle).setView(settingView);

            // State "A" offers stopping the promotion; any other state offers deleting the whole
            // update through the same confirmation as the delete icon.
            if ("A".equalsIgnoreCase(update.promotionSetting.state)) {
                builder.setNegativeButton(R.string.stop_promotion, (innerDialog, which) -> {
                    onStopPromotion(viewHolder, update, position);
                });
            } else {
                builder.setNegativeButton(R.string.delete_promotion, (innerDialog, which) -> {
                    deleteUpdate(viewHolder, update);
                });
            }

            // The OK button adds no action of its own; the dialog closes on any button.
            builder.setPositiveButton(R.string.ok, (innerDialog, which) -> {

            });

            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(dialogInterface -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.context.getResources().getColor(R.color.text_gray));
            });
            dialog.show();
        }));
    }

    /**
     * Asks for confirmation before calling LVServer.stopPromotion. A reply without a body is
     * ignored, and an unsuccessful body shows its error text.
     */
    private void onStopPromotion(final MomentViewHolder viewHolder, final Update update, int position) {
        AlertDialog dialog = new AlertDialog.Builder(this.context)
                .setTitle(ObronoApplication.getContext().getString(R.string.confirm_stop_promotion))
                .setNegativeButton(R.string.cancel, (innerDialog, which) -> {
                    innerDialog.cancel();
                }).setPositiveButton(R.string.apply, ((innerDialog, which) -> {
                    innerDialog.cancel();

                    LVServer.stopPromotion(update.updateId).enqueue(new Callback<PostResponse>() {

                        @Override
                        public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().success) {
                                // Success sets the state to "E" locally and rebinds the row, so
                                // the settings icon loses its orange variant and the next settings
                                // dialog offers delete instead of stop.
                                update.promotionSetting.state = "E";
                                notifyItemChanged(position);
                            } else {
                                DialogUtil.showConfirmationDialog(viewHolder.context, response.body().error);
                            }
                        }
                        @Override
                        public void onFailure(Call<PostResponse> call, Throwable t) {
                        }
                    });
                })).create();

        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ObronoApplication.getContext().getResources().getColor(R.color.primaryAccent));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ObronoApplication.getContext().getResources().getColor(R.color.text_gray));
        });
        dialog.show();
    }

    /**
     * Delete icon for the owner's normal updates; it shares the confirmation flow used by the
     * promotion dialog.
     */
    private void addDeleteAction(final MomentViewHolder viewHolder, final Update update) {
        viewHolder.delete.setOnClickListener(new SingleClickListener(v -> {
            deleteUpdate(viewHolder, update);
        }));
    }


    /**
     * Picks the layout by photo count: exactly one photo uses single-photo sizing, four use two
     * columns to form a 2x2 block, and any other count uses three columns. An empty list takes the
     * grid path, which clears the area and draws nothing.
     */
    private void populatePhotoArea(final PhotoViewHolderBase viewHolder, final List<Photo> photos, final Update update) {
        int photoSize = photos.size();

        if (photoSize == 1) {
            initSinglePhoto(viewHolder, photos, update);
        } else {
            int maxNumberOfCellPerRow;
            if (photoSize == 4) {
                maxNumberOfCellPerRow = 2;
            } else {
                maxNumberOfCellPerRow = 3;
            }
            initPhotoNormal(maxNumberOfCellPerRow, viewHolder, photos, update);
        }
    }


    /**
     * Lays photos out as square cells placed by margins. The cell size is a third of the usable
     * width whatever the column count: on a 360dp screen, 360 - 120 - 10 = 230, so cells are 76dp
     * at x = 81 * col and y = 81 * row.
     */
    private void initPhotoNormal(int maxNumberOfCellPerRow, PhotoViewHolderBase viewHolder, List<Photo> photos, Update update) {
        viewHolder.photoList.removeAllViews();

        final int HORIZON_GAP = 5;
        final int VERTICAL_GAP = 5;
        final int LEFT_RIGHT_PAD = 60;
        int MAX_PHOTO_NUMBER = 9;

        DisplayMetrics metrics = viewHolder.context.getResources().getDisplayMetrics();
        float width = metrics.widthPixels / metrics.density;
        width = width - LEFT_RIGHT_PAD * 2 - VERTICAL_GAP * 2;
        int elementWidth = (int)(width / 3);

        // At most nine cells; the loop stops early once it reaches the list's size.
        for (int i = 0; i < MAX_PHOTO_NUMBER; i ++) {
            if (i == photos.size()) {
                break;
            }
            // Cells fill row by row: with five photos and three columns, photos 0 to 2 form row 0
            // and photos 3 and 4 start row 1.
            int row = i / maxNumberOfCellPerRow;
            int col = i % maxNumberOfCellPerRow;

            float posX = col * elementWidth + col * HORIZON_GAP;
            float posY = row * elementWidth + row * VERTICAL_GAP;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(elementWidth * metrics.density), (int)(elementWidth * metrics.density));
            params.setMargins((int)(posX * metrics.density), (int)(posY * metrics.density), 0, 0);
            params.width = (int)(elementWidth * metrics.density);
            params.height = (int)(elementWidth * metrics.density);

            ImageView img = new ImageView(viewHolder.context);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.photoList.addView(img, params);

            ImageUtil.loadImage(photos.get(i).photolg,
                    ImageUtil.Thumbnail.MEDIUM_PLUS,
                    img);

            // Each listener gets the whole photo list plus this cell's index i, so it knows which
            // photo was tapped.
            final View.OnClickListener onClickListener = clickListenerBuilder.createPhotoClickListener(photos, viewHolder, i, inflater, activity, update);
            img.setOnClickListener(new SingleClickListener(onClickListener));

        }
    }


    /**
     * Sizes a lone photo to keep its aspect ratio, with the longer side two thirds of the screen
     * width less 70dp. On a 360dp screen that is (int)(290 * 2 / 3) = 193dp.
     */
    private void initSinglePhoto(final PhotoViewHolderBase viewHolder, List<Photo> photos, Update update) {
        viewHolder.photoList.removeAllViews();
        final int LEFT_RIGHT_PAD = 35;

        Photo photo = photos.get(0);

        DisplayMetrics metrics = viewHolder.context.getResources().getDisplayMetrics();
        float width = metrics.widthPixels / metrics.density;
        width = width - LEFT_RIGHT_PAD * 2;
        final int achievedWidth = (int)(width * 2f / 3f);

        float picWidth = photo.width;
        float picHeight = photo.height;
        float newWidth = achievedWidth;
        float newHeight = achievedWidth;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int)(newHeight * metrics.density), (int)(newWidth * metrics.density));
        params.setMargins(0, 0, 0, 0);

        // Stored dimensions of zero or less are treated as unknown; the box then stays square and
        // is resized after the image loads.
        boolean isInvalidSize = picWidth <= 0 || picHeight <= 0;

        if (!isInvalidSize) {
            // Landscape: 1200x800 becomes 193 wide and (int)(800 * 193 / 1200) = 128 high.
            // Portrait: 800x1200 becomes 128 wide and 193 high.
            if (picWidth > picHeight) {
                newHeight = (int) (picHeight * (newWidth / picWidth));
                newWidth = achievedWidth;
            } else {
                newHeight = achievedWidth;
                newWidth = (int) (picWidth * (newHeight / picHeight));
            }
            params.width = (int) (newWidth * metrics.density);
            params.height = (int) (newHeight * metrics.density);
        }

        // Effectively final copy so the Picasso callback can tell whether it still has to size the
        // box.
        final boolean setImageConstraintAfterLoading = isInvalidSize;
        final ImageView img = new ImageView(viewHolder.context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.photoList.addView(img, params);

        ImageUtil.loadImage(photo.photolg,
                ImageUtil.Thumbnail.MEDIUM_PLUS,
                img,
                new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Resizes from the loaded drawable's intrinsic size, setting the longer
                        // side to achievedWidth and scaling the other by the same ratio, then
                        // requestLayout applies the new params. A load error leaves the square
                        // box.
                        if (setImageConstraintAfterLoading) {
                            float updateWidth = achievedWidth;
                            float updateHeight = achievedWidth;
                            float width = img.getDrawable().getIntrinsicHeight();
                            float height = img.getDrawable().getIntrinsicWidth();
                            if (height > width) {
                                updateHeight = (int) (width * (updateWidth / height));
                                updateWidth = achievedWidth;
                            } else {
                                updateHeight = achievedWidth;
                                updateWidth = (int) (height * (updateHeight / width));
                            }
                            img.getLayoutParams().height = (int) (updateHeight * metrics.density);
                            img.getLayoutParams().width = (int) (updateWidth * metrics.density);
                            img.requestLayout();
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                    }
                });
        // The single image opens at index 0 of the photo list.
        View.OnClickListener onClickListener = clickListenerBuilder.createPhotoClickListener(photos, viewHolder, 0, inflater, activity, update);
        img.setOnClickListener(new SingleClickListener(onClickListener));
    }

    /**
     * Answer cards reuse the header and make the whole card open the answer through the builder's
     * listener.
     */
    private void populateAnswerRow(final AnswerViewHolder viewHolder, Update update) {
        populateGenericRow(viewHolder, update);
        viewHolder.cardView.setOnClickListener(new SingleClickListener(clickListenerBuilder.createAnswerClickListener(update, viewHolder.context)));
    }

    /**
     * Shows up to nine recommended users as square avatars, five per row, and makes the card open
     * the recommendation.
     */
    private void populateRecommendationRow(final RecommendationViewHolder viewHolder, Update update) {
        populateGenericRow(viewHolder, update);

        final int HORIZON_GAP = 5;
        final int VERTICAL_GAP = 5;
        final int LEFT_RIGHT_PAD = 70;
        int MAX_PHOTO_NUMBER = 9;

        DisplayMetrics metrics = viewHolder.context.getResources().getDisplayMetrics();
        float width = metrics.widthPixels / metrics.density;
        // On a 360dp screen, 360 - 140 = 220, so avatars are 44dp at x = 49 * col and y = 49 * row
        // + 10; nine users give a row of five and a row of four.
        width = width - LEFT_RIGHT_PAD * 2;
        int elementWidth = (int)(width / 5);

        viewHolder.useList.removeAllViews();

        for (int i = 0; i < MAX_PHOTO_NUMBER; i ++) {
            // Stops at the number of recommended users, so fewer than nine leave no empty cells.
            if (i == update.newRecommendUpdate.users.size()) {
                break;
            }
            int row = i / 5;
            int col = i % 5;

            float posX = col * elementWidth + col * HORIZON_GAP;
            float posY = row * elementWidth + row * VERTICAL_GAP + 10;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(elementWidth * metrics.density), (int)(elementWidth * metrics.density));
            params.setMargins((int)(posX * metrics.density), (int)(posY * metrics.density), 0, 0);

            ImageView img = new ImageView(viewHolder.context);
            ImageUtil.loadImage(update.newRecommendUpdate.users.get(i),
                    ImageUtil.Thumbnail.MEDIUM_PLUS,
                    img);
            viewHolder.useList.addView(img, params);
        }
        viewHolder.cardView.setOnClickListener(new SingleClickListener(clickListenerBuilder.createRecommendationClickListener(update, viewHolder.context)));

    }

    /**
     * Each known type string gets its own code; photo and moment stay separate even though they
     * share a holder class, so RecyclerView recycles their holders in separate pools.
     */
    @Override
    public int getItemViewType(int position) {
        Update update = updateList.get(position);

        if ("profile".equals(update.type)) {
            return VIEW_TYPE_PROFILE;
        } else if ("photo".equals(update.type)) {
            return VIEW_TYPE_PHOTO;
        } else if ("moment".equals(update.type)) {
            return VIEW_TYPE_MOMENT;
        } else if ("answer".equals(update.type)) {
            return VIEW_TYPE_ANSWER;
        } else if ("recommend".equals(update.type)) {
            return VIEW_TYPE_RECOMMEND;
        } else {
            return VIEW_TYPE_GENERIC;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PROFILE) {
            // Inflating with the parent but not attaching lets the card's layout params resolve
            // against the RecyclerView, which adds the view itself; the holder keeps the parent's
            // context.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_profile_card, parent, false);
            return new ProfileViewHolder(view, parent.getContext());
        } else if (viewType == VIEW_TYPE_PHOTO || viewType == VIEW_TYPE_MOMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_moment_card, parent, false);
            return new MomentViewHolder(view, parent.getContext());
        } else if (viewType == VIEW_TYPE_ANSWER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_answer_card, parent, false);
            return new AnswerViewHolder(view, parent.getContext());
        } else if (viewType == VIEW_TYPE_RECOMMEND) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_recommend_card, parent, false);
            return new RecommendationViewHolder(view, parent.getContext());
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_generic_card, parent, false);
            return new GenericViewHolder(view, parent.getContext());
        }
    }

    /**
     * Looks up the header views once per holder so binding only sets values. The context is the
     * RecyclerView's, used by bind code for formatting, dialogs and click listeners.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        protected Context context;
        protected ImageView profilePhoto;
        protected TextView userName;
        protected TextView title;
        protected TextView time;
        protected TextView menu;
        protected CardView cardView;

        public GenericViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            profilePhoto = (ImageView) view.findViewById(R.id.profile_photo);
            // Clipping to the outline lets the photo take the shape of its background.
            profilePhoto.setClipToOutline(true);
            userName = (TextView) view.findViewById(R.id.user_name);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            menu = (TextView) view.findViewById(R.id.menu);
            cardView = view.findViewById(R.id.update_card);
        }
    }

    /**
     * Adds no views; its own class lets onBindViewHolder's cast confirm the holder came from the
     * profile layout.
     */
    class ProfileViewHolder extends GenericViewHolder {
        public ProfileViewHolder(View view, Context context) {
            super(view, context);
        }
    }

    /**
     * Shared base for cards with a photo area; photoList is the RelativeLayout in which photo
     * cells are placed by their top and left margins.
     */
    class PhotoViewHolderBase extends GenericViewHolder {
        RelativeLayout photoList;

        public PhotoViewHolderBase(View view, Context context) {
            super(view, context);
            photoList = (RelativeLayout) view.findViewById(R.id.photo_list);
        }
    }

    /**
     * Adds the like and comment controls, the owner's delete and settings icons, expand and
     * collapse, the rejection notice and the response area. The detail areas are emptied and
     * refilled by buildLikeArea and buildCommentArea on every bind.
     */
    class MomentViewHolder extends PhotoViewHolderBase {
        protected ImageView like;
        protected TextView likeCount;
        protected ImageView comment;
        protected TextView commentCount;
        protected ImageView delete;
        protected ImageView settings;
        protected TextView expand;
        protected TextView collapse;
        protected TextView rejection;

        RelativeLayout likeDetailsArea;
        RelativeLayout separator;
        LinearLayout commentDetailsArea;

        LinearLayout responseArea;

        public MomentViewHolder(View view, Context context) {
            super(view, context);

            like = (ImageView) view.findViewById(R.id.like);
            likeCount = (TextView) view.findViewById(R.id.like_count);
            comment = (ImageView) view.findViewById(R.id.comment);
            commentCount = (TextView) view.findViewById(R.id.comment_count);
            delete = (ImageView) view.findViewById(R.id.delete);
            settings = (ImageView) view.findViewById(R.id.setting);
            expand = view.findViewById(R.id.expand);
            collapse = view.findViewById(R.id.collapse);
            rejection = view.findViewById(R.id.rejection);

            likeDetailsArea = (RelativeLayout) view.findViewById(R.id.likeDetailArea);
            separator = (RelativeLayout) view.findViewById(R.id.separator);
            commentDetailsArea = (LinearLayout) view.findViewById(R.id.commentDetailArea);
            responseArea = view.findViewById(R.id.responseArea);
        }
    }

    /**
     * Adds no views; its own class lets the answer row's cast confirm the holder came from the
     * answer layout.
     */
    class AnswerViewHolder extends GenericViewHolder {
        public AnswerViewHolder(View view, Context context) {
            super(view, context);
        }
    }

    /**
     * useList is the RelativeLayout that receives the recommended users' avatars, placed by
     * margins in populateRecommendationRow.
     */
    class RecommendationViewHolder extends GenericViewHolder {
        RelativeLayout useList;

        public RecommendationViewHolder(View view, Context context) {
            super(view, context);
            useList = (RelativeLayout) view.findViewById(R.id.user_list);
        }
    }
}

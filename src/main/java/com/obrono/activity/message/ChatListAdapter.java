/*
 * Binds a chat's message list into a RecyclerView, choosing one of two row layouts by whether a
 * message's senderID equals the account ID given to the constructor. getItemViewType and
 * onCreateViewHolder pick the layout, and onBindViewHolder sends each row to populateMyMessageRow
 * or populateYourMessageRow. Those methods hide every body section and then show one of photo,
 * voice, call or text, plus an optional update block. Photos are sized through
 * setImageViewDimension before or after Picasso loads them, and voice bubbles are widened by
 * calculateVoiceWidth. Playback state lives on each Message, so a rebind restores the animation,
 * and row clicks are handed to the owning ChatFragment for menu hiding, VIP prompts and fragment
 * navigation.
 */
package com.obrono.activity.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.vip.VIPUpgradeFragment;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.activity.update.UpdateofIDsMainFragment;
import com.obrono.server.APIClient;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.DetailedUser;
import com.obrono.server.data.Message;
import com.obrono.server.data.Photo;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.data.Update;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DateTimeUtil;
import com.obrono.util.OverlayTouchEventHandler;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.operation.FileOperation;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Row views are recycled, so every bind resets visibility, layout params and click listeners on
 * the holder rather than relying on what a previous message left there.
 */
public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder; any value other
     * than MY_MESSAGE yields a YourMessageHolder.
     */
    static final int MY_MESSAGE = 0;
    static final int YOUR_MESSAGE = 1;

    /**
     * The other party in this chat; populateYourMessageRow reads its status to choose the
     * suspended avatar, and outgoing update rows put its name in the moments title.
     */
    SimpleUser you;

    /**
     * The list is held by reference and read directly on every count and bind, so whoever changes
     * it must post the matching RecyclerView notify call for rows to stay in step.
     */
    protected List<Message> messageList;
    /**
     * Messages whose senderID equals this value are drawn as outgoing rows; all others are drawn
     * as incoming rows.
     */
    private long accountID;
    private View root;
    FragmentManager fragmentManager;


    /**
     * Owning fragment; it supplies the current user through me and the activity whose content
     * resolver reads local photos, and it receives bottom-menu hiding, VIP reminders and fragment
     * pushes from row clicks.
     */
    ChatFragment chatFragment;

    /**
     * Stores references only, with no checks; messageList must be non-null before the first count,
     * and chatFragment before the first bind.
     */
    public ChatListAdapter(List<Message> messageList, long accountID, View root,FragmentManager fragmentManager,
                           ChatFragment chatFragment,SimpleUser you) {
        this.messageList = messageList;
        this.accountID = accountID;
        this.root = root;
        this.fragmentManager = fragmentManager;
        this.chatFragment = chatFragment;
        this.you = you;
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The same senderID test as getItemViewType decides the cast, so the holder RecyclerView
        // created for this position always matches it.
        Message message = messageList.get(position);
        if(message.senderID == accountID){
            // Only outgoing rows use the reminder flag, and it is recomputed on every bind by
            // scanning the earlier messages.
            boolean showVIPReminder = shouldShowVIPReminder(position);
            populateMyMessageRow((MyMessageHolder) holder,message, showVIPReminder);
        }else{
            populateYourMessageRow((YourMessageHolder) holder,message);
        }
    }

    /**
     * Show vip reminder for non-VIP accounts as long as the remote side has not sent a message before this position
     */
    private boolean shouldShowVIPReminder(int position) {
        // The vip flag here comes from the stored account, while the row's status block later
        // reads chatFragment.me.vip.
        Account account = UserOperation.getAccount(ObronoApplication.getContext());
        if (account.vip){
            return false;
        }

        // Example: for messages [mine, mine, received, mine], positions 0 to 2 return true because
        // nothing before them was received, and position 3 sees index 2 and returns false.
        // Position 0 always returns true for a non-VIP account, since the loop body never runs.
        // The scan costs one pass over the earlier messages per bind.
        boolean showVIPReminder = true;
        for(int i = 0 ; i < position; i++){
            Message iMessage = messageList.get(i);
            // A message whose receiverID is this account came from the remote side, and the first
            // one found ends the reminder.
            if(iMessage.receiverID == account.accountID){
                showVIPReminder = false;
                break;
            }
        }
        return showVIPReminder;
    }

    //Image adaptive
    private void setImageViewDimension(int imageHeight, int imageWidth, ImageView imageView, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Screen width in dp. The bubble budget is that width minus 80 and 40, plus 30, then
        // halved. Example: 1080 px at density 3 gives 360 dp, so width = 270 / 2 = 135 dp.
        float dp = metrics.widthPixels / metrics.density;

        int width = (int)(dp -80 - 40 + 30);
        width = width / 2;

        int height;
        // The longer side takes the budget and the other side is scaled by the aspect ratio. An
        // image 800 high and 600 wide gets height 135 and width 101 dp, while one 600 high and 800
        // wide keeps width 135 and gets height 101 dp. A square image takes the else branch and
        // gets 135 by 135.
        if(imageHeight > imageWidth){
            height = width;
            width = (int) ((float) height / imageHeight * imageWidth);
        }else{
            height = (int) ((float) width / imageWidth * imageHeight);
        }

        // Layout params are in pixels, so the dp values are scaled back by density (135 dp at
        // density 3 is 405 px). A view that is already laid out also needs requestLayout, which
        // the Picasso callbacks call.
        imageView.getLayoutParams().height = (int) (height * metrics.density);
        imageView.getLayoutParams().width = (int) (width * metrics.density);
    }

    private int calculateVoiceWidth(int timeLength, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The width grows linearly from 65 dp at zero seconds to the screen width minus 170 dp at
        // 60 seconds, then is converted to pixels. Example: at 360 dp and density 3 the 60-second
        // width is 190 dp, and 30 seconds gives 65 + 125 * 30 / 60 = 127 dp, or 381 px. Lengths
        // above 60 seconds are not capped and go past that width.
        float dp = metrics.widthPixels / metrics.density;

        //fix width is 65
        return (int)((int)(65 + ((int)(dp -80 - 40 - 50) - 65) *  timeLength / 60f) * metrics.density);
    }

    /**
     * Because && binds tighter than ||, this is true for any message with a server photo, or for
     * an in-progress one that still has its local file.
     */
    private boolean showPhoto(Message message) {
        return message.photo != null || message.inprogress && message.localPhotoData != null;
    }

    /**
     * True for a server voice clip, or for an in-progress upload whose local voice file is set;
     * that local value is passed to playback as a Uri.
     */
    private boolean showVoice(Message message) {
        return message.voice != null || (message.inprogress && message.localVoiceFile != null);
    }

    /**
     * Fills an outgoing row in this order: avatar and optional timestamp, then one body section
     * checked as photo, voice, video call, voice call and text, then the VIP read status or
     * reminder, then the update block. showVIPReminder only matters for non-VIP users.
     */
    private void populateMyMessageRow(MyMessageHolder myMessageHolder, Message message, boolean showVIPReminder) {
        Context context = myMessageHolder.context;

        // An empty sender image falls back to the bundled default avatar; otherwise APIClient
        // turns the image name into a URL for Picasso.
        if(StringUtil.isEmpty(message.senderImage)){
            myMessageHolder.vProfileImage.setImageResource(R.drawable.profile_default_image_200);
        }else{
            Picasso.get().load(APIClient.getImageURL(message.senderImage)).into(myMessageHolder.vProfileImage);
        }
        // When showTime is false the timestamp is set to GONE, so it takes no space in the layout.
        if(message.showTime){
            myMessageHolder.vTime.setVisibility(View.VISIBLE);
            myMessageHolder.vTime.setText(DateTimeUtil.getDateOrTime(new Timestamp(message.created),false, context));
        }else{
            myMessageHolder.vTime.setVisibility(View.GONE);
        }

        // Every body section starts hidden so a recycled holder never keeps a previous message's
        // photo, voice or call view; the branches below turn one back on.
        myMessageHolder.vMessage.setVisibility(View.GONE);
        myMessageHolder.voiceContent.setVisibility(View.GONE);
        myMessageHolder.imageContent.setVisibility(View.GONE);
        myMessageHolder.voiceCallContent.setVisibility(View.GONE);
        myMessageHolder.videoCallContent.setVisibility(View.GONE);

        if(showPhoto(message)){
            myMessageHolder.imageContent.setVisibility(View.VISIBLE);
            // Stays true while the image size is unknown, and tells the Picasso callback to size
            // the view from the loaded drawable.
            boolean setImageConstrainAfterLoading = true;

            // An upload still in progress shows the local file under a progress bar and overlay;
            // onPhotoSendComplete later hides both.
            if(message.inprogress){
                myMessageHolder.imageProgressbar.setVisibility(View.VISIBLE);
                myMessageHolder.imageOverlay.setVisibility(View.VISIBLE);
                //compute image view constraints
                try {
                    // Decodes the whole local image during the bind only to read its size. If that
                    // throws IOException, sizing waits for Picasso to finish instead.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            chatFragment.getActivity().getContentResolver(), Uri.fromFile(message.localPhotoData));
                    setImageViewDimension(bitmap.getHeight(), bitmap.getWidth(), myMessageHolder.imageContentPhoto, myMessageHolder.context);
                    setImageConstrainAfterLoading = false;
                }catch (IOException e){
                    //ignore, load after getting image
                }

                // Copied into an effectively final local so the anonymous Callback can capture it.
                boolean finalSetImageConstrainAfterLoading = setImageConstrainAfterLoading;

                Picasso.get().load(message.localPhotoData).into(myMessageHolder.imageContentPhoto, new Callback() {

                    @Override
                    public void onSuccess() {

                        // When the size was not known earlier, the loaded drawable's intrinsic
                        // size stands in for it, and requestLayout applies the new params to a
                        // view that is already laid out.
                        if(finalSetImageConstrainAfterLoading){
                            //get image height and width
                            Drawable drawable= myMessageHolder.imageContentPhoto.getDrawable();
                            int imageHeight = drawable.getIntrinsicHeight();
                            int imageWidth = drawable.getIntrinsicWidth();

                            setImageViewDimension(imageHeight,imageWidth, myMessageHolder.imageContentPhoto, myMessageHolder.context);
                            myMessageHolder.imageContentPhoto.requestLayout();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

                //click on image view
                myMessageHolder.imageContent.setOnClickListener(new SingleClickListener(view -> {
                    // Opens a full-screen viewer over the local File. The viewer's loader casts
                    // each item back to File and uses the thumbnail's current drawable as
                    // placeholder while the full image loads.
                    List<Object> photos = new ArrayList<Object>();
                    photos.add(message.localPhotoData);

                    // Inflated without a parent; the viewer attaches it through withOverlayView.
                    View overlayView = myMessageHolder.inflater.inflate(R.layout.user_profile_fullscreen_overlay,null);

                    StfalconImageViewer viewer = new StfalconImageViewer.Builder<Object>(context,photos, (imageView, image) -> {
                        Picasso.get().load((File) image).placeholder(myMessageHolder.imageContentPhoto.getDrawable()).into(imageView);
                    }).withStartPosition(0)
                            .allowSwipeToDismiss(true)
                            .withHiddenStatusBar(false)
                            .withOverlayView(overlayView)
                            .build();

                    viewer.show();

                    // Half a second after the viewer shows, it is pointed at this row's thumbnail
                    // through updateTransitionImage.
                    Handler postactivity = new Handler(Looper.getMainLooper());
                    postactivity.postDelayed(() -> {
                        viewer.updateTransitionImage(myMessageHolder.imageContentPhoto);
                    },500);
                    // The overlay's root layout, the viewer and the display density are passed
                    // together to OverlayTouchEventHandler.
                    RelativeLayout fullScreenView = overlayView.findViewById(R.id.fullscreen_overlay);
                    //register touch handling on the overlay
                    OverlayTouchEventHandler overlayTouchEventHandler =
                            new OverlayTouchEventHandler(fullScreenView,viewer,
                                    myMessageHolder.context.getResources().getDisplayMetrics().density);
                }));
            }else{
                // A sent photo needs neither the progress bar nor the overlay. Both are reset here
                // because the holder may have shown an upload before.
                myMessageHolder.imageProgressbar.setVisibility(View.GONE);
                myMessageHolder.imageOverlay.setVisibility(View.GONE);

                // Stored server dimensions let the view be sized before the image arrives; zero or
                // negative values leave sizing to the load callback.
                if(message.photo.height > 0 && message.photo.width > 0){
                    setImageViewDimension(message.photo.height, message.photo.width, myMessageHolder.imageContentPhoto, myMessageHolder.context);
                    setImageConstrainAfterLoading = false;
                }

                boolean finalSetImageConstrainAfterLoading = setImageConstrainAfterLoading;

                // The bubble shows the photolg variant, with the same deferred-sizing callback as
                // the upload branch.
                Picasso.get().load(APIClient.getImageURL(message.photo.photolg))
                        .into(myMessageHolder.imageContentPhoto, new Callback() {
                    @Override
                    public void onSuccess() {

                        if(finalSetImageConstrainAfterLoading){
                            //get image height and width
                            Drawable drawable= myMessageHolder.imageContentPhoto.getDrawable();
                            int imageHeight = drawable.getIntrinsicHeight();
                            int imageWidth = drawable.getIntrinsicWidth();

                            setImageViewDimension(imageHeight,imageWidth, myMessageHolder.imageContentPhoto, myMessageHolder.context);
                            myMessageHolder.imageContentPhoto.requestLayout();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                myMessageHolder.imageContent.setOnClickListener(new SingleClickListener(view -> {
                    // Checked again at click time, since the listener outlives the bind; a row
                    // bound in this branch was not in progress when bound.
                    if(message.inprogress){
                        return;
                    }

                    List<Object> photos = new ArrayList<Object>();
                    // The viewer holds the image name string and resolves it through
                    // APIClient.getImageURL in its loader.
                    photos.add(message.photo.photolg);

                    View overlayView = myMessageHolder.inflater.inflate(R.layout.user_profile_fullscreen_overlay,null);

                    StfalconImageViewer viewer = new StfalconImageViewer.Builder<Object>(context,photos, (imageView, image) -> {
                        Picasso.get().load(APIClient.getImageURL((String)image)).placeholder(myMessageHolder.imageContentPhoto.getDrawable()).into(imageView);
                    }).withStartPosition(0)
                            .allowSwipeToDismiss(true)
                            .withHiddenStatusBar(false)
                            .withOverlayView(overlayView)
                            .build();

                    viewer.show();

                    Handler postactivity = new Handler(Looper.getMainLooper());
                    postactivity.postDelayed(() -> {
                        viewer.updateTransitionImage(myMessageHolder.imageContentPhoto);
                    },500);
                    RelativeLayout fullScreenView = overlayView.findViewById(R.id.fullscreen_overlay);
                    //register touch handling on the overlay
                    OverlayTouchEventHandler overlayTouchEventHandler =
                            new OverlayTouchEventHandler(fullScreenView,viewer,
                                    myMessageHolder.context.getResources().getDisplayMetrics().density);

                }));
            }

        }else if(showVoice(message)){
            myMessageHolder.voiceContent.setVisibility(View.VISIBLE);
            // The label is the length followed by two apostrophes, for example 12''.
            myMessageHolder.voiceText.setText(message.voiceLength + "''");
            //set up voice width
            int width = calculateVoiceWidth(message.voiceLength, myMessageHolder.context);
            myMessageHolder.voiceContent.getLayoutParams().width = width;
            // Animation state is restored from the message's isVoicePlaying flag, so a row rebound
            // during playback keeps animating.
            startMyMessageVoiceAnimation(message.isVoicePlaying, myMessageHolder);
            myMessageHolder.voiceContent.setOnClickListener(view -> {
                chatFragment.hideBottomMenu();
                // Tapping a clip that is playing stops it through the shared AudioPlayManager;
                // otherwise the handler below starts playback once it has a Uri.
                if(message.isVoicePlaying){
                    AudioPlayManager.getInstance().stopPlay();
                }else{

                    // One handler serves both sources: the local upload Uri passed in directly, or
                    // the file fetched by FileOperation.getAudioFile for a sent clip.
                    FileOperation.GetAudioFileHandler getAudioFileHandler = new FileOperation.GetAudioFileHandler(){
                        @Override
                        public void onSuccess(Uri audioUri) {

                            AudioPlayManager.getInstance()
                                    .startPlay(myMessageHolder.context, audioUri, new IAudioPlayListener() {
                                        // These callbacks keep the message flag and this holder's
                                        // animation in step; onStop and onComplete both go back to
                                        // the idle frame and background.
                                        @Override
                                        public void onStart(Uri uri) {
                                            message.isVoicePlaying = true;
                                            startMyMessageVoiceAnimation(true, myMessageHolder);
                                        }

                                        @Override
                                        public void onStop(Uri uri) {
                                            message.isVoicePlaying = false;
                                            startMyMessageVoiceAnimation(false, myMessageHolder);
                                        }

                                        @Override
                                        public void onComplete(Uri uri) {
                                            message.isVoicePlaying = false;
                                            startMyMessageVoiceAnimation(false, myMessageHolder);
                                        }
                                    });
                        }
                    };

                    //play uploading voice
                    if(message.inprogress){
                        getAudioFileHandler.onSuccess(message.localVoiceFile);
                    }else{
                        FileOperation.getAudioFile(message.voice,myMessageHolder.context, getAudioFileHandler);
                    }
                }
            });
        }else{
            // Messages without photo or voice are checked for a video call first, then a voice
            // call, and fall back to plain text.
            if(message.isVideoCall()){
                myMessageHolder.videoCallContent.setVisibility(View.VISIBLE);
                // true selects the wording for calls this account placed.
                myMessageHolder.videoCallText.setText(buildRTCallContent(message,true));
            }else if (message.isVoiceCall()){
                myMessageHolder.voiceCallContent.setVisibility(View.VISIBLE);
                myMessageHolder.voiceCallText.setText(buildRTCallContent(message,true));
            } else {
                myMessageHolder.vMessage.setVisibility(View.VISIBLE);
                myMessageHolder.vMessage.setText(message.messageContent);

                // Tapping the text only dismisses the chat's bottom menu.
                myMessageHolder.vMessage.setOnClickListener(view -> {
                    chatFragment.hideBottomMenu();
                });
            }
        }

        // Read status is shown only to VIP users, judged from chatFragment.me; non-VIP users see
        // the reminder instead when showVIPReminder allows it.
        DetailedUser me = chatFragment.me;
        if(me.vip){
            myMessageHolder.vStatus.setVisibility(View.VISIBLE);
            myMessageHolder.vipReminder.setVisibility(View.GONE);

            //show read status
            if(message.read){
                myMessageHolder.vStatus.setText(context.getString(R.string.message_read));
                myMessageHolder.vStatus.setBackgroundColor(context.getResources().getColor(R.color.dark_green));
            }else{
                myMessageHolder.vStatus.setText(context.getString(R.string.message_sent));
                myMessageHolder.vStatus.setBackgroundColor(context.getResources().getColor(R.color.dark_yellow));
            }
        }else{
            myMessageHolder.vStatus.setVisibility(View.GONE);
            myMessageHolder.vipReminder.setVisibility(showVIPReminder ? View.VISIBLE: View.GONE);
        }

        // The listener is attached only for non-VIP users; for VIP users the reminder is GONE and
        // takes no taps.
        if(!me.vip){
            myMessageHolder.vipReminder.setOnClickListener(view -> {
                chatFragment.hideBottomMenu();
                // The dialog offers dismissal or a VIPUpgradeFragment, whose completion callback
                // forwards to chatFragment.onUpgradeToVIP.
                final AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.vip_privilege))
                        .setMessage(context.getString(R.string.vip_privilege_detail))
                        .setNegativeButton(R.string.got_it, (dialog1, which) -> dialog1.cancel())
                        .setPositiveButton(R.string.check_out_detail, (dialog12, which) -> {
                            dialog12.cancel();
                            chatFragment.addFragment(VIPUpgradeFragment.newInstance(() -> {
                                chatFragment.onUpgradeToVIP();
                            }));
                        }).create();
                // The buttons are recolored in the show listener because AlertDialog creates them
                // only when it is shown.
                dialog.setOnShowListener(dialog13 -> {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.gray));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.blue_accent));
                });
                dialog.show();
            });
        }

        // The update block appears only when showUpdate finds a description or at least one moment
        // photo.
        if(!showUpdate(message.update)){
            myMessageHolder.update.setVisibility(View.GONE);
        }else {
            myMessageHolder.update.setVisibility(View.VISIBLE);
            //update description
            if(StringUtil.isEmpty(message.update.description)){
                myMessageHolder.updateDescription.setVisibility(View.GONE);
            }else{
                myMessageHolder.updateDescription.setVisibility(View.VISIBLE);
                myMessageHolder.updateDescription.setText(message.update.description);
            }

            // With photos present the description gets a 5 dp bottom margin (15 px at density 3)
            // above the thumbnails. New LayoutParams are built on every bind.
            if(message.update.momentUpdate != null && message.update.momentUpdate.photos!=null && message.update.momentUpdate.photos.size() != 0){
                //Add bottom margin for description
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                llp.setMargins(0 , 0, 0, (int) (5 * ObronoApplication.getContext().getResources().getDisplayMetrics().density));
                myMessageHolder.updateDescription.setLayoutParams(llp);
                //add images
                List<Photo> photos = message.update.momentUpdate.photos;


                // Up to three thumbnails use the photomp variant. A list of five shows the first
                // three, and a list of two hides the third view.
                if(photos.size() > 0){
                    myMessageHolder.updateImage0.setVisibility(View.VISIBLE);
                    Picasso.get().load(APIClient.getImageURL(photos.get(0).photomp)).into(myMessageHolder.updateImage0);
                }else{
                    myMessageHolder.updateImage0.setVisibility(View.GONE);
                }

                if(photos.size() > 1){
                    myMessageHolder.updateImage1.setVisibility(View.VISIBLE);
                    Picasso.get().load(APIClient.getImageURL(photos.get(1).photomp)).into(myMessageHolder.updateImage1);
                }else{
                    myMessageHolder.updateImage1.setVisibility(View.GONE);
                }

                if(photos.size() > 2){
                    myMessageHolder.updateImage2.setVisibility(View.VISIBLE);
                    Picasso.get().load(APIClient.getImageURL(photos.get(2).photomp)).into(myMessageHolder.updateImage2);
                }else{
                    myMessageHolder.updateImage2.setVisibility(View.GONE);
                }
            }else{
                // With no photos all thumbnails are hidden and the description margin goes back to
                // zero, undoing any margin a recycled row left.
                myMessageHolder.updateImage0.setVisibility(View.GONE);
                myMessageHolder.updateImage1.setVisibility(View.GONE);
                myMessageHolder.updateImage2.setVisibility(View.GONE);

                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                llp.setMargins(0 , 0,0, 0);
                myMessageHolder.updateDescription.setLayoutParams(llp);
            }

            //click on update
            myMessageHolder.update.setOnClickListener(new SingleClickListener(view -> {
                // For outgoing rows the title formats user_moments with the other party's name,
                // and the update is opened by its single updateId.
                String title = ObronoApplication.getContext().getString(R.string.user_moments, you.name);
                chatFragment.addFragment(new UpdateofIDsMainFragment(new Long[]{message.update.updateId},title));
            }));
        }
    }

    /**
     * Turns a call message into its row text. myMessage picks between the wording for the caller
     * and for the callee, and voiceLength is passed on as the call duration.
     */
    private String buildRTCallContent(Message message,boolean myMessage){

        LVServer.RTCallStatus rtCallStatus = null;
        try {
            // status is upper-cased to match the enum constant names; a null status, or a name
            // with no matching constant, leaves rtCallStatus null.
            if (message.status != null) {
                rtCallStatus = LVServer.RTCallStatus.valueOf(message.status.toUpperCase());
            }
        } catch (IllegalArgumentException e) {
            // an unknown status, handled by the fallback below
        }
        // A missing or unknown status counts as COMPLETED, so the row shows a duration. Example:
        // "rejected" becomes REJECTED, and null becomes COMPLETED.
        if(rtCallStatus == null){
            //compatible code
            rtCallStatus = LVServer.RTCallStatus.COMPLETED;
        }

        String content;
        Context context;
        switch (rtCallStatus){
            // Rejected reads as call rejected for the caller and as cancelled for the callee.
            // UNANSWERED and CANCELLED both read as remote cancelled for the callee.
            case REJECTED:
                content = myMessage? ObronoApplication.getContext().getString(R.string.call_rejected) : ObronoApplication.getContext().getString(R.string.cancelled);
                break;
            case COMPLETED:
                content = ObronoApplication.getContext().getString(R.string.call_duration, DateTimeUtil.getReadableStringForTime(message.voiceLength));
                break;
            // ERROR still reports the duration reached, using the interrupted wording.
            case ERROR:
                content = ObronoApplication.getContext().getString(R.string.call_interrupted, DateTimeUtil.getReadableStringForTime(message.voiceLength));
                break;
            case UNANSWERED:
                content = myMessage? ObronoApplication.getContext().getString(R.string.call_not_answered) : ObronoApplication.getContext().getString(R.string.remote_cancelled);
                break;
            case CANCELLED:
                content = myMessage? ObronoApplication.getContext().getString(R.string.cancelled) : ObronoApplication.getContext().getString(R.string.remote_cancelled);
                break;
            // Any other enum value gets the same duration text as COMPLETED.
            default:
                context = ObronoApplication.getContext();
                content = context.getString(R.string.call_duration, DateTimeUtil.getReadableStringForTime(message.voiceLength));
        }
        return content;
    }

    /**
     * Starting runs the clip's frame animation and swaps in the accent bubble background; stopping
     * resets to frame 0 and the plain background. The voice image's drawable must be an
     * AnimationDrawable or the cast throws.
     */
    private void startMyMessageVoiceAnimation(boolean start, MyMessageHolder myMessageHolder){
        if(start){
            AnimationDrawable animation = (AnimationDrawable) myMessageHolder.voiceImage.getDrawable();
            animation.start();
            myMessageHolder.voiceContent.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_primaryaccent));
        }else{
            AnimationDrawable animation = (AnimationDrawable) myMessageHolder.voiceImage.getDrawable();
            animation.stop();
            animation.selectDrawable(0); //reset to first frame
            myMessageHolder.voiceContent.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_primary));
        }
    }
    /**
     * Same pattern for incoming bubbles: gray background while playing and white when idle.
     */
    private void startYourMessageVoiceAnimation(boolean start, YourMessageHolder myMessageHolder){
        if(start){
            AnimationDrawable animation = (AnimationDrawable) myMessageHolder.voiceImage.getDrawable();
            animation.start();
            myMessageHolder.voiceContent.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_bk_gray));
        }else{
            AnimationDrawable animation = (AnimationDrawable) myMessageHolder.voiceImage.getDrawable();
            animation.stop();
            animation.selectDrawable(0); //reset to first frame
            myMessageHolder.voiceContent.setBackground(ObronoApplication.getContext().getResources().getDrawable(R.drawable.rounded_corner_white));
        }
    }

    /**
     * Returns false for null. Otherwise it returns true unless the description is empty and there
     * are no moment photos. Example: an empty description with two photos gives true, a
     * description with a null momentUpdate gives true, and an empty description with an empty list
     * gives false.
     */
    private boolean showUpdate(Update update){
        if(update == null){
            return false;
        }

        return !(StringUtil.isEmpty(update.description)
                && (update.momentUpdate == null || update.momentUpdate.photos == null
                || update.momentUpdate.photos.size() == 0));

    }

    /**
     * Fills an incoming row like the outgoing one, but with no upload states or read status.
     * message.visible gates the content: a hidden photo is blurred, and a hidden photo, voice or
     * text opens the VIP reminder.
     */
    private void populateYourMessageRow(YourMessageHolder yourMessageHolder, Message message) {
        Context context = yourMessageHolder.context;
        //show user information
        if("S".equalsIgnoreCase(you.status)){
            yourMessageHolder.vProfileImage.setImageResource(R.drawable.profile_suspended_256);
        }else if(StringUtil.isEmpty(message.senderImage)){
            //loading default image
            yourMessageHolder.vProfileImage.setImageResource(R.drawable.profile_default_image_200);
        }else{
            Picasso.get().load(APIClient.getImageURL(message.senderImage)).into(yourMessageHolder.vProfileImage);
        }

        if(message.showTime){
            yourMessageHolder.vTime.setVisibility(View.VISIBLE);
            yourMessageHolder.vTime.setText(DateTimeUtil.getDateOrTime(new Timestamp(message.created),false, context));
        }else{
            yourMessageHolder.vTime.setVisibility(View.GONE);
        }

        // All body sections, the new-voice marker and the translation start hidden, for the same
        // recycling reason as outgoing rows.
        yourMessageHolder.textArea.setVisibility(View.GONE);
        yourMessageHolder.voiceContent.setVisibility(View.GONE);
        yourMessageHolder.newVoiceIndicator.setVisibility(View.GONE);
        yourMessageHolder.vImageContent.setVisibility(View.GONE);
        yourMessageHolder.voiceCallContent.setVisibility(View.GONE);
        yourMessageHolder.videoCallContent.setVisibility(View.GONE);
        yourMessageHolder.translationArea.setVisibility(View.GONE);

        // Incoming photos only come from the server, so photo alone decides this branch.
        if(message.photo != null){
            yourMessageHolder.vImageContent.setVisibility(View.VISIBLE);
            boolean setImageConstrainAfterLoading = true;

            if(message.photo.height > 0 && message.photo.width > 0){
                setImageViewDimension(message.photo.height, message.photo.width, yourMessageHolder.vImageContent, yourMessageHolder.context);
                setImageConstrainAfterLoading = false;
            }

            RequestCreator rc = Picasso.get().load(APIClient.getImageURL(message.photo.photolg));

            // A message not visible to this account is blurred with radius 100 and sampling 1
            // before display; sizing follows the same rules as outgoing photos.
            if(message.visible == false){
                rc.transform(new BlurTransformation(yourMessageHolder.context, 100, 1));
            }

            boolean finalSetImageConstrainAfterLoading = setImageConstrainAfterLoading;

            rc.into(yourMessageHolder.vImageContent, new Callback() {
                @Override
                public void onSuccess() {

                    if(finalSetImageConstrainAfterLoading){
                        //get image height and width
                        Drawable drawable= yourMessageHolder.vImageContent.getDrawable();
                        int imageHeight = drawable.getIntrinsicHeight();
                        int imageWidth = drawable.getIntrinsicWidth();

                        setImageViewDimension(imageHeight,imageWidth, yourMessageHolder.vImageContent, yourMessageHolder.context);
                        yourMessageHolder.vImageContent.requestLayout();
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });

            yourMessageHolder.vImageContent.setOnClickListener(new SingleClickListener( view -> {
                // Only a visible photo opens the viewer; a blurred one shows the VIP reminder.
                if(message.visible){
                    List<Object> photos = new ArrayList<Object>();
                    photos.add(message.photo.photolg);

                    View overlayView = yourMessageHolder.inflater.inflate(R.layout.user_profile_fullscreen_overlay,null);

                    StfalconImageViewer viewer = new StfalconImageViewer.Builder<Object>(context,photos, (imageView, image) -> {
                        Picasso.get().load(APIClient.getImageURL((String)image)).placeholder(yourMessageHolder.vImageContent.getDrawable()).into(imageView);
                    }).withStartPosition(0)
                            .allowSwipeToDismiss(true)
                            .withHiddenStatusBar(false)
                            .withOverlayView(overlayView)
                            .build();

                    viewer.show();

                    Handler postactivity = new Handler(Looper.getMainLooper());
                    postactivity.postDelayed(() -> {
                        viewer.updateTransitionImage(yourMessageHolder.vImageContent);
                    },500);
                    RelativeLayout fullScreenView = overlayView.findViewById(R.id.fullscreen_overlay);
                    //register touch handling on the overlay
                    OverlayTouchEventHandler overlayTouchEventHandler =
                            new OverlayTouchEventHandler(fullScreenView,viewer,
                                    yourMessageHolder.context.getResources().getDisplayMetrics().density);
                }else{
                    //show vip reminder
                    chatFragment.showVIPReminder();
                }
            }));

        }else if(message.voice != null){
            yourMessageHolder.voiceContent.setVisibility(View.VISIBLE);
            yourMessageHolder.voiceText.setText(message.voiceLength + "''");
            //set up voice width
            int width = calculateVoiceWidth(message.voiceLength, yourMessageHolder.context);
            yourMessageHolder.voiceContent.getLayoutParams().width = width;
            startYourMessageVoiceAnimation(message.isVoicePlaying, yourMessageHolder);
            // The new-voice marker stays until the clip has been played once.
            yourMessageHolder.newVoiceIndicator.setVisibility(message.played ? View.GONE : View.VISIBLE);

            yourMessageHolder.voiceContent.setOnClickListener(view -> {
                //always hide the bottom tool bar
                chatFragment.hideBottomMenu();
                //show vip reminder
                if( message.visible == false){
                    chatFragment.showVIPReminder();
                }else{
                    // A visible clip works like an outgoing one: a tap while playing stops it, and
                    // otherwise the file is fetched through FileOperation.getAudioFile.
                    if(message.isVoicePlaying){
                        AudioPlayManager.getInstance().stopPlay();
                    }else{
                        FileOperation.getAudioFile(message.voice, yourMessageHolder.context, new FileOperation.GetAudioFileHandler() {
                            @Override
                            public void onSuccess(Uri audioUri) {
                                // Once the file is fetched, the clip is marked played locally, its
                                // marker hidden and the server told through markMessageAsPlayed,
                                // all before playback starts.
                                message.played = true;
                                //voice indicator
                                yourMessageHolder.newVoiceIndicator.setVisibility(View.GONE);
                                markMessageAsPlayed(message.messageID);

                                AudioPlayManager.getInstance()
                                        .startPlay(yourMessageHolder.context, audioUri, new IAudioPlayListener() {
                                            @Override
                                            public void onStart(Uri uri) {
                                                message.isVoicePlaying = true;
                                                startYourMessageVoiceAnimation(true, yourMessageHolder);
                                            }

                                            @Override
                                            public void onStop(Uri uri) {

                                                message.isVoicePlaying = false;
                                                AnimationDrawable animation = (AnimationDrawable) yourMessageHolder.voiceImage.getDrawable();
                                                startYourMessageVoiceAnimation(false, yourMessageHolder);
                                            }

                                            @Override
                                            public void onComplete(Uri uri) {
                                                message.isVoicePlaying = false;
                                                startYourMessageVoiceAnimation(false, yourMessageHolder);
                                            }
                                        });
                            }
                        });
                    }
                }
            });
        }else{
            if(message.isVideoCall()){
                yourMessageHolder.videoCallContent.setVisibility(View.VISIBLE);
                // Incoming call rows use the callee wording (false).
                yourMessageHolder.videoCallText.setText(buildRTCallContent(message,false));
            }else if (message.isVoiceCall()){
                yourMessageHolder.voiceCallContent.setVisibility(View.VISIBLE);
                yourMessageHolder.voiceCallText.setText(buildRTCallContent(message,false));
            }else{
                yourMessageHolder.textArea.setVisibility(View.VISIBLE);
                if(message.visible){
                    yourMessageHolder.lockedContent.setVisibility(View.GONE);
                    yourMessageHolder.vMessage.setVisibility(View.VISIBLE);
                    // Clears any click listener on the text view, so only the card and row
                    // handlers react to taps there.
                    yourMessageHolder.vMessage.setOnClickListener(null);
                    yourMessageHolder.vMessage.setTextColor(context.getResources().getColor(R.color.text_black));
                    yourMessageHolder.vMessage.setText(message.messageContent);
                    // A translation is shown beneath the text only when one is present.
                    if(StringUtil.isEmpty(message.translation)){
                        yourMessageHolder.translationArea.setVisibility(View.GONE);
                    }else{
                        yourMessageHolder.translationArea.setVisibility(View.VISIBLE);
                        yourMessageHolder.translationText.setText(message.translation);

                        // The icon follows the account language: zh-tw gets its own icon, en gets
                        // the English one, and zh or any other value gets the zh icon.
                        int translationIconId = R.drawable.translation_zh;
                        if("zh".equalsIgnoreCase(UserOperation.getAccount(yourMessageHolder.context).language)){
                            translationIconId = R.drawable.translation_zh;
                        }else if("en".equalsIgnoreCase(UserOperation.getAccount(yourMessageHolder.context).language)){
                            translationIconId = R.drawable.translation_en;
                        } else if("zh-tw".equalsIgnoreCase(UserOperation.getAccount(yourMessageHolder.context).language)){
                            translationIconId = R.drawable.translation_zh_tw;
                        }

                        yourMessageHolder.translationIcon.setImageDrawable(ObronoApplication.getContext().getResources().getDrawable(translationIconId));
                    }

                }else{
                    // Locked text hides both the message and the translation and shows a
                    // placeholder that opens the VIP reminder.
                    yourMessageHolder.vMessage.setVisibility(View.GONE);
                    yourMessageHolder.translationArea.setVisibility(View.GONE);
                    yourMessageHolder.lockedContent.setVisibility(View.VISIBLE);
                    yourMessageHolder.lockedContent.setOnClickListener(new SingleClickListener(view -> {
                        chatFragment.hideBottomMenu();
                        chatFragment.showVIPReminder();
                    }));
                }
            }
        }

        // Taps on the card itself only dismiss the bottom menu.
        yourMessageHolder.cardView.setOnClickListener(view -> {
            chatFragment.hideBottomMenu();
        });

        yourMessageHolder.vProfileImage.setOnClickListener(new SingleClickListener(view -> {
            chatFragment.hideBottomMenu();

            // Looks the sender up by senderID and opens the profile in the callback once the user
            // is available.
            UserOperation.getSimpleUser(yourMessageHolder.context,message.senderID, user -> {
                //show sender profile
                chatFragment.addFragment(UserProfileFragment.newInstance(user, true));
            });
        }));

        if(!showUpdate(message.update)){
            yourMessageHolder.update.setVisibility(View.GONE);
        }else {
            yourMessageHolder.update.setVisibility(View.VISIBLE);
            //update description
            if(StringUtil.isEmpty(message.update.description)){
                yourMessageHolder.updateDescription.setVisibility(View.GONE);
            }else{
                yourMessageHolder.updateDescription.setVisibility(View.VISIBLE);
                yourMessageHolder.updateDescription.setText(message.update.description);
            }

            if(message.update.momentUpdate != null && message.update.momentUpdate.photos!=null && message.update.momentUpdate.photos.size() != 0){
                //Add bottom margin for description
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                llp.setMargins(0 , 0, 0, (int) (5 * ObronoApplication.getContext().getResources().getDisplayMetrics().density));
                yourMessageHolder.updateDescription.setLayoutParams(llp);
                //add images
                List<Photo> photos = message.update.momentUpdate.photos;


                if(photos.size() > 0){
                    yourMessageHolder.updateImage0.setVisibility(View.VISIBLE);
                    Picasso.get().load(APIClient.getImageURL(photos.get(0).photomp)).into(yourMessageHolder.updateImage0);
                }else{
                    yourMessageHolder.updateImage0.setVisibility(View.GONE);
                }

                if(photos.size() > 1){
                    yourMessageHolder.updateImage1.setVisibility(View.VISIBLE);
                    Picasso.get().load(APIClient.getImageURL(photos.get(1).photomp)).into(yourMessageHolder.updateImage1);
                }else{
                    yourMessageHolder.updateImage1.setVisibility(View.GONE);
                }

                if(photos.size() > 2){
                    yourMessageHolder.updateImage2.setVisibility(View.VISIBLE);
                    Picasso.get().load(APIClient.getImageURL(photos.get(2).photomp)).into(yourMessageHolder.updateImage2);
                }else{
                    yourMessageHolder.updateImage2.setVisibility(View.GONE);
                }
            }else{
                yourMessageHolder.updateImage0.setVisibility(View.GONE);
                yourMessageHolder.updateImage1.setVisibility(View.GONE);
                yourMessageHolder.updateImage2.setVisibility(View.GONE);

                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                llp.setMargins(0 , 0,0, 0);
                yourMessageHolder.updateDescription.setLayoutParams(llp);
            }

            //click on update
            yourMessageHolder.update.setOnClickListener(new SingleClickListener(view -> {
                // For incoming rows the title uses the stored account's name.
                String title = ObronoApplication.getContext().getString(R.string.user_moments, UserOperation.getAccount(context).name);
                chatFragment.addFragment(new UpdateofIDsMainFragment(new Long[]{message.update.updateId},title));
            }));
        }
    }

    private void markMessageAsPlayed(long messageID) {
        // Reports that an incoming clip was played, without waiting for the result. Both response
        // and failure are ignored, so the local played flag stays set either way.
        LVServer.playMessage(messageID).enqueue(new retrofit2.Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {

            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the test in onBindViewHolder, which casts the holder by the same
        // senderID comparison.
        Message message = messageList.get(position);
        if(message.senderID == accountID){
            return MY_MESSAGE;
        }else {
            return YOUR_MESSAGE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own card layout without attaching it, and a tap on the root view
        // only hides the bottom menu. The parent's context and an inflater built from it are kept
        // on the holder for later overlay inflation.
        if(viewType == MY_MESSAGE){
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.my_message_card, parent, false
            );
            view.setOnClickListener(v -> {
                chatFragment.hideBottomMenu();
            });
            return new MyMessageHolder(view, parent.getContext(),LayoutInflater.from(parent.getContext()));
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.your_message_card, parent, false
            );
            view.setOnClickListener(v -> {
                chatFragment.hideBottomMenu();
            });
            return new YourMessageHolder(view, parent.getContext(),LayoutInflater.from(parent.getContext()));
        }
    }

    /**
     * Caches the outgoing card's views once per inflated row, so each bind only sets content.
     */
    public class MyMessageHolder extends RecyclerView.ViewHolder{

        /**
         * Context of the parent RecyclerView, used for resources, dialogs, image sizing and audio
         * playback.
         */
        protected Context context;
        protected LayoutInflater inflater;

        //user information
        protected ImageView vProfileImage;

        //message time
        protected TextView vTime;

        protected TextView vMessage;

        /**
         * Photo container and the image inside it, plus a progress bar and overlay that are shown
         * only while an upload is in progress.
         */
        protected RelativeLayout imageContent;
        protected ImageView imageContentPhoto;
        protected ProgressBar imageProgressbar;
        protected FrameLayout imageOverlay;

        /**
         * Voice bubble whose width comes from calculateVoiceWidth, with its length label and
         * animated icon.
         */
        protected RelativeLayout voiceContent;
        protected TextView voiceText;
        protected ImageView voiceImage;

        /**
         * Read or sent badge, shown only to VIP users.
         */
        protected TextView vStatus;

        protected CardView cardView;

        protected TextView vipReminder;

        //update
        protected LinearLayout update;
        protected TextView updateDescription;
        protected ImageView updateImage0;
        protected ImageView updateImage1;
        protected ImageView updateImage2;


        protected LinearLayout videoCallContent;
        protected TextView videoCallText;

        protected LinearLayout voiceCallContent;
        protected TextView voiceCallText;

        /**
         * Finds each view by id once, and each cast assumes the type the layout uses there.
         * setClipToOutline makes the avatar and photo follow their background outlines.
         */
        public MyMessageHolder(@NonNull View itemView, Context context, LayoutInflater inflater) {
            super(itemView);

            this.context = context;
            this.inflater = inflater;

            vProfileImage = (ImageView) itemView.findViewById(R.id.user_image);
            //clip image to its outline
            vProfileImage.setClipToOutline(true);
            vTime = (TextView) itemView.findViewById(R.id.time);
            vMessage = (TextView) itemView.findViewById(R.id.text_content);
            imageContent = (RelativeLayout) itemView.findViewById(R.id.image_content);
            imageContentPhoto = (ImageView) itemView.findViewById(R.id.image_content_photo);
            imageProgressbar = (ProgressBar) itemView.findViewById(R.id.image_content_progress_bar);
            imageOverlay = (FrameLayout) itemView.findViewById(R.id.image_content_overlay);
            imageContentPhoto.setClipToOutline(true);
            voiceContent = (RelativeLayout) itemView.findViewById(R.id.voice_content);
            voiceText = (TextView) itemView.findViewById(R.id.voice_content_text);
            voiceImage = (ImageView) itemView.findViewById(R.id.voice_content_image);

            vStatus = (TextView) itemView.findViewById(R.id.status);

            cardView = (CardView) itemView.findViewById(R.id.my_message);

            vipReminder = (TextView) itemView.findViewById(R.id.vip_reminder);

            update = (LinearLayout) itemView.findViewById(R.id.update);
            updateDescription = (TextView) itemView.findViewById(R.id.update_description);
            updateImage0 = (ImageView) itemView.findViewById(R.id.update_image0);
            updateImage1 = (ImageView) itemView.findViewById(R.id.update_image1);
            updateImage2 = (ImageView) itemView.findViewById(R.id.update_image2);

            videoCallContent = (LinearLayout) itemView.findViewById(R.id.video_call_content);
            videoCallText = (TextView) itemView.findViewById(R.id.video_call_content_text);

            voiceCallContent = (LinearLayout) itemView.findViewById(R.id.voice_call_content);
            voiceCallText = (TextView) itemView.findViewById(R.id.voice_call_content_text);
        }

        /**
         * Ends the upload look of a photo row by hiding its progress bar and overlay on the UI
         * thread; when the fragment has no activity it does nothing.
         */
        public void onPhotoSendComplete(Message message) {
            if(chatFragment.getActivity() != null){
                chatFragment.getActivity().runOnUiThread(()->{
                    imageProgressbar.setVisibility(View.GONE);
                    imageOverlay.setVisibility(View.GONE);
                });
            }
        }

        public void onVoiceSendComplete(Message message) {

        }
    }

    /**
     * Caches the incoming card's views, including the locked placeholder, the translation area and
     * the new-voice marker that only incoming rows have.
     */
    private class YourMessageHolder extends RecyclerView.ViewHolder{
        protected Context context;
        protected LayoutInflater inflater;
        //user information
        protected ImageView vProfileImage;

        //message time
        protected TextView vTime;

        /**
         * Wraps the message text, the locked placeholder and the translation, so the text branch
         * can show or hide them as one section.
         */
        protected LinearLayout textArea;

        protected TextView vMessage;

        protected View lockedContent;

        protected TextView translationText;
        protected ImageView translationIcon;
        protected RelativeLayout translationArea;

        protected ImageView vImageContent;

        protected RelativeLayout voiceContent;
        protected TextView voiceText;
        protected ImageView voiceImage;
        protected TextView newVoiceIndicator;

        protected LinearLayout videoCallContent;
        protected TextView videoCallText;

        protected LinearLayout voiceCallContent;
        protected TextView voiceCallText;

        protected CardView cardView;

        //update
        protected LinearLayout update;
        protected TextView updateDescription;
        protected ImageView updateImage0;
        protected ImageView updateImage1;
        protected ImageView updateImage2;

        /**
         * Here the image_content id is the photo ImageView itself, while in the outgoing card that
         * id is a container.
         */
        public YourMessageHolder(@NonNull View itemView, Context context, LayoutInflater inflater) {
            super(itemView);
            this.context = context;
            this.inflater = inflater;

            vProfileImage = (ImageView) itemView.findViewById(R.id.user_image);
            //clip image to its outline
            vProfileImage.setClipToOutline(true);
            vTime = (TextView) itemView.findViewById(R.id.time);

            textArea = (LinearLayout) itemView.findViewById(R.id.text_area);
            vMessage = (TextView) itemView.findViewById(R.id.text_content);
            lockedContent = itemView.findViewById(R.id.locked_content);
            translationText = (TextView) itemView.findViewById(R.id.translation_text);
            translationIcon = (ImageView) itemView.findViewById(R.id.translation_icon);
            translationArea = itemView.findViewById(R.id.translationArea);

            vImageContent = (ImageView) itemView.findViewById(R.id.image_content);
            vImageContent.setClipToOutline(true);
            voiceContent = (RelativeLayout) itemView.findViewById(R.id.voice_content);
            voiceText = (TextView) itemView.findViewById(R.id.voice_content_text);
            voiceImage = (ImageView) itemView.findViewById(R.id.voice_content_image);
            newVoiceIndicator = itemView.findViewById(R.id.new_voice_indicator);

            videoCallContent = (LinearLayout) itemView.findViewById(R.id.video_call_content);
            videoCallText = (TextView) itemView.findViewById(R.id.video_call_content_text);

            voiceCallContent = (LinearLayout) itemView.findViewById(R.id.voice_call_content);
            voiceCallText = (TextView) itemView.findViewById(R.id.voice_call_content_text);

            cardView = (CardView) itemView.findViewById(R.id.your_message);

            update = (LinearLayout) itemView.findViewById(R.id.update);
            updateDescription = (TextView) itemView.findViewById(R.id.update_description);
            updateImage0 = (ImageView) itemView.findViewById(R.id.update_image0);
            updateImage1 = (ImageView) itemView.findViewById(R.id.update_image1);
            updateImage2 = (ImageView) itemView.findViewById(R.id.update_image2);
        }
    }
}

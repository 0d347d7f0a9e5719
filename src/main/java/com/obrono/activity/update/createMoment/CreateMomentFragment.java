/*
 * Lets the user compose a moment from up to MAX_MOMENT_PHOTO photos, a description and an optional
 * promotion by region and duration, then publishes it. Picked URIs are resized into files and
 * appended to photoList, which the grid adapter and the drag helper share. The grid's extra last
 * cell is an add tile. Region and duration picks fill selectedRegion and durationInDays, and
 * setCost redraws the coin total once both are set. onPublish validates the input, sends
 * everything through LVServer, refreshes the list fragment it was created for and closes itself on
 * success.
 */
package com.obrono.activity.update.createMoment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.activity.common.SingleValueDialog;
import com.obrono.activity.update.MyMomentListFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Region;
import com.obrono.server.message.GetRegionResponse;
import com.obrono.server.message.PublishMomentResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.image.ImagePickerManager;
import com.obrono.util.image.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateMomentFragment extends ObronoFragment {

    /**
     * Photo cap: the adapter shows the add tile only below it, and the picker is given the slots
     * that remain.
     */
    public static final int MAX_MOMENT_PHOTO = 9;

    View cancelButton;
    ScrollView mainScrollView;


    EditText descriptionEditText;

    LinearLayout promotionSection;
    RelativeLayout promotionArea, promotionDuration;
    TextView promotionAreaContent, promotionDurationContent, promotionCostContent;
    CheckBox promotionToggle;
    ImageView promotionToggleHint, promotionDurationHint;

    Region selectedRegion;
    /**
     * Zero means no duration has been chosen; setCost and onPublish treat any value <= 0 as
     * missing.
     */
    int durationInDays = 0;
    /**
     * Organisation accounts always have this set to true; other accounts follow the promotion
     * checkbox.
     */
    boolean supportPromotion = false;

    View publishButton;

    private RecyclerView recyclerView;
    private LocalPhotoListAdapter recyclerViewAdapter;
    List<File> photoList = new ArrayList<>();

    MyMomentListFragment momentListFragment;

    /**
     * Photos are resized and added before the view exists, so the grid shows them on its first
     * bind. momentListFragment may be null, in which case a successful publish skips the refresh.
     */
    public static CreateMomentFragment newInstance(final List<Uri> photos, MyMomentListFragment momentListFragment) {
        CreateMomentFragment createMomentFragment = new CreateMomentFragment();

        createMomentFragment.addFiles(photos);
        createMomentFragment.momentListFragment = momentListFragment;

        return createMomentFragment;
    }

    private ImagePickerManager imagePickerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is bound to this fragment with the photo cap, and its results come back
        // through handlePickedImageUris.
        imagePickerManager = new ImagePickerManager(
                this,
                MAX_MOMENT_PHOTO,
                this::handlePickedImageUris);
    }

    private void handlePickedImageUris(final List<Uri> imageUris) {
        addFiles(imageUris);
        // A full refresh is needed because several photos may be appended at once, and reaching
        // the cap also removes the add tile.
        recyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_create_moment;
    }

    @Override
    protected void doCreateView() {
        recyclerView = (RecyclerView) root.findViewById(R.id.photo_list);

        cancelButton = (View) root.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new SingleClickListener((View view) -> onCancel()));

        publishButton = (View) root.findViewById(R.id.publish_moment);
        publishButton.setOnClickListener(new SingleClickListener((View view) -> onPublish()));

        descriptionEditText = (EditText) root.findViewById(R.id.description);

        promotionSection = (LinearLayout) root.findViewById(R.id.promotion_section);
        promotionToggle = (CheckBox) root.findViewById(R.id.promotion_toggle);
        promotionArea = (RelativeLayout) root.findViewById(R.id.promotion_area);
        promotionDuration = (RelativeLayout) root.findViewById(R.id.promotion_duration);
        promotionAreaContent = (TextView) root.findViewById(R.id.promotion_area_content);
        promotionDurationContent = (TextView) root.findViewById(R.id.promotion_duration_content);
        promotionCostContent = (TextView) root.findViewById(R.id.promotion_cost_content);
        promotionToggleHint = (ImageView) root.findViewById(R.id.promotion_toggle_hint);
        promotionDurationHint = (ImageView) root.findViewById(R.id.promotion_duration_hint);

        final Account account = UserOperation.getAccount(getContext());

        // initPromotion only attaches click listeners, so it can run before the section's
        // visibility is decided below.
        initPromotion();

        // For organisations the section is always shown and the toggle is hidden, so promotion
        // cannot be switched off. For other accounts the section starts hidden and the checkbox
        // shows or hides it.
        if (account.organization) {
            supportPromotion = true;
            promotionSection.setVisibility(View.VISIBLE);
            promotionToggle.setVisibility(View.GONE);
            promotionToggleHint.setVisibility(View.GONE);
        } else {
            promotionSection.setVisibility(View.GONE);
            promotionToggle.setVisibility(View.VISIBLE);
            promotionToggleHint.setVisibility(View.VISIBLE);
            promotionToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    supportPromotion = isChecked;
                    promotionSection.setVisibility(supportPromotion ? View.VISIBLE : View.GONE);
                }
            });
        }

        // Three columns, so the photos fill rows of three.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        initAdapter();

        // Enables drag reordering of photos. The add tile, at index photoList.size(), can neither
        // be dragged nor receive a drop, so it stays last.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                if (target.getAdapterPosition() == photoList.size()) {
                    return false;
                }

                // The shared list is swapped before notifying, so the adapter's positions match
                // the animation. For example, dragging from 0 to 1 swaps files 0 and 1.
                Collections.swap(photoList, source.getAdapterPosition(), target.getAdapterPosition());
                recyclerViewAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Returning no flags makes the add tile immovable.
                if (viewHolder.getAdapterPosition() == photoList.size()) {
                    return 0;
                }

                final int DRAG = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, DRAG);
            }
        };

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        mainScrollView = root.findViewById(R.id.mainScrollView);
        // Any touch on the scroll view hides the keyboard. Returning false lets the scroll view
        // still handle the touch and scroll.
        mainScrollView.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }
            return false;
        });


        promotionToggleHint.setOnClickListener(new SingleClickListener((View view) -> {
           DialogUtil.showConfirmationDialog(getContext(), ObronoApplication.getContext().getString(R.string.promotion_google_hint));
        }));

        promotionDurationHint.setOnClickListener(new SingleClickListener((View view) -> {
            DialogUtil.showConfirmationDialog(getContext(), ObronoApplication.getContext().getString(R.string.promotion_duration_hint));
        }));
    }

    private void initPromotion() {
        promotionArea.setOnClickListener((view) -> {
            // Regions are fetched fresh on every tap. Failed or unsuccessful responses are
            // dropped, so no dialog opens.
            LVServer.getRegions().enqueue(new Callback<GetRegionResponse>() {
                @Override
                public void onResponse(Call<GetRegionResponse> call, Response<GetRegionResponse> response) {
                    if (response == null || !response.isSuccessful()) {
                        return;
                    }

                    List<String> options = new ArrayList<>();
                    for (final Region region: response.body().regions) {
                        // Each option is the display name followed by the per-day cost. For
                        // example, a region with coinCost 5 shows its name, then " (5 ", the
                        // per-day text and ")".
                        options.add(region.displayName + " (" + Integer.toString(region.coinCost) + " " + ObronoApplication.getContext().getString(R.string.coins_per_day) + ")");
                    }
                    SingleValueDialog dialog = new SingleValueDialog(
                            promotionArea,
                            R.string.promotion_area,
                            options,
                            false,
                            (index, unused) -> {
                                // The options were built in list order, so the chosen index points
                                // straight at the matching region.
                                setRegion(response.body().regions.get(index));
                            });
                    dialog.show(800);
                }

                @Override
                public void onFailure(Call<GetRegionResponse> call, Throwable t) {

                }
            });
        });

        promotionDuration.setOnClickListener((view) -> {
            List<String> options = new ArrayList<>();
            // Offers 1 to 180 days. Option index i holds i + 1 days, hence index + 1 below.
            for (int i = 1; i <= 180; i++) {
                options.add(ObronoApplication.getContext().getString(R.string.promotion_duration_day, i));
            }

            SingleValueDialog dialog = new SingleValueDialog(
                    promotionDuration,
                    R.string.promotion_duration,
                    options,
                    false,
                    (index, unused) -> {
                        setDuration(index + 1);
                    });
            dialog.show();
        });
    }

    /**
     * A free region (coinCost 0) is applied only through the confirmation dialog's action. A paid
     * region is applied at once.
     */
    private void setRegion(final Region region) {
        if (region.coinCost == 0) {
            DialogUtil.showActionDialog(
                    getContext(),
                    ObronoApplication.getContext().getString(R.string.free_promotion_message),
                    ObronoApplication.getContext().getString(R.string.free_promotion_title),
                    () -> doSetRegion(region)
            );
        } else {
            doSetRegion(region);
        }
    }

    private void doSetRegion(final Region region) {
        if (region == null) {
            return;
        }

        promotionAreaContent.setText(region.displayName);
        this.selectedRegion = region;
        setCost();
    }

    private void setDuration(int day) {
        if (day <= 0) {
            return;
        }

        durationInDays = day;
        promotionDurationContent.setText(
                ObronoApplication.getContext().getString(
                        R.string.promotion_duration_day,
                        day));
        setCost();
    }

    /**
     * The cost stays blank until both a region and a duration exist. It is days times the per-day
     * cost, so 7 days at 5 coins gives 35.
     */
    private void setCost() {
        if (selectedRegion == null || durationInDays <= 0) {
            return;
        }

        int promotionCost = durationInDays * selectedRegion.coinCost;
        promotionCostContent.setText(
                ObronoApplication.getContext().getString(
                        R.string.promotion_coin_cost,
                        promotionCost));
    }

    /**
     * Each card gets a listener. The add tile (null photo) opens the photo dialog while there are
     * fewer than 9 photos; a photo card asks before deleting.
     */
    private void initAdapter() {
        recyclerViewAdapter = new LocalPhotoListAdapter(photoList, (photo, holder) -> {
            return new LocalPhotoCardClickListener(
                    photo,
                    holder,
                    () -> {
                        if (photoList.size() < 9) {
                            onAddMorePhoto();
                        }
                    },
                    () -> {
                        AlertDialog dialog = new AlertDialog.Builder(getContext())
                                .setTitle(ObronoApplication.getContext().getString(R.string.delete_photo))
                                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {})
                                .setPositiveButton(R.string.apply, (DialogInterface dialogInterface, int i) -> {
                                    // The position is read when Apply is tapped, not when the
                                    // dialog is built, so earlier drags or deletions do not remove
                                    // the wrong file.
                                    int position = holder.getAdapterPosition();
                                    photoList.remove(position);
                                    recyclerViewAdapter.notifyItemRemoved(position);
                                })
                                .create();
                        // The button colour is set in the show listener because the dialog's
                        // buttons are only available once it is shown.
                        dialog.setOnShowListener(ignoredDialog -> {
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                                    Color.parseColor("#606060"));
                        });
                        dialog.show();
                    });
        });
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Gives each resized file a distinct name within this fragment: file0, file1 and so on.
     */
    private int fileCounter = 0;
    private void addFiles(final List<Uri> uris) {
        for (final Uri uri: uris) {
            photoList.add(
                    ImageUtil.getResizedImageFile(
                            uri,
                            "file"+fileCounter++));
        }
    }


    public void onPublish() {
        String description = descriptionEditText.getText().toString().trim();

        if (StringUtil.isEmpty(description)) {
            DialogUtil.showConfirmationDialog(getContext(), ObronoApplication.getContext().getString(R.string.moment_update_description_reminder));
            return;
        }

        // A promotion needs both a region and a duration. When promotion is off, any earlier picks
        // are cleared so they are not sent.
        if (supportPromotion) {
            if (durationInDays <= 0 || selectedRegion == null) {
                DialogUtil.showConfirmationDialog(getContext(), ObronoApplication.getContext().getString(R.string.promotion_incomplete));
                return;
            }
        } else {
            selectedRegion = null;
            durationInDays = 0;
        }

        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setCancelable(false); // disable dismiss by tapping outside of the dialog
        pd.setMessage(ObronoApplication.getContext().getString(R.string.moment_publishing));
        pd.show();


        // true only when the chosen region has coinCost 0. A paid region or no region at all sends
        // false.
        final boolean useCoins = selectedRegion != null && selectedRegion.coinCost == 0;
        // With no promotion, this sends an empty region name and 0 days.
        String regionName = selectedRegion == null ? "" : selectedRegion.name;
        Call<PublishMomentResponse> call =
                LVServer.publishMoment(photoList, regionName, durationInDays, description, useCoins);
        call.enqueue(new Callback<PublishMomentResponse>() {
                        @Override
                        public void onResponse(Call<PublishMomentResponse> call, Response<PublishMomentResponse> response) {
                            // The dialog cannot be cancelled, so both callbacks dismiss it before
                            // doing anything else.
                            pd.dismiss();
                            // Success needs an HTTP success, a body and its success flag.
                            // Otherwise the server's error text is shown when present, and the
                            // generic message when it is not.
                            if (response.isSuccessful() && response.body() != null && response.body().success) {
                                UserOperation.applyProfileCompletionRatio(
                                        getContext(),
                                        response.body());
                                if (momentListFragment != null) {
                                    momentListFragment.onRefresh();
                                    momentListFragment.refreshParent();
                                }
                                CreateMomentFragment.this.onCancel();
                            } else {
                                if (response.body() != null && !StringUtil.isEmpty(response.body().error)) {
                                    displayPublishErrorMessage(response.body().error);
                                } else {
                                    displayPublishErrorMessage(null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PublishMomentResponse> call, Throwable t) {
                            pd.dismiss();
                            displayPublishErrorMessage(null);
                        }
                    });
    }

    public void onAddMorePhoto() {
        DialogUtil.showMomentPhotoDialog(
                getContext(),
                R.string.add_photo_to_moment_dialog_title,
                0,
                this::onTakePhoto,
                this::onChoosePhoto);
    }

    private void onTakePhoto() {
        imagePickerManager.takePhoto();
    }

    private void onChoosePhoto() {
        // Asks only for the free slots, so 4 photos already chosen allows 5 more.
        imagePickerManager.choosePhoto(MAX_MOMENT_PHOTO-photoList.size());
    }

    /**
     * Returns when the fragment is detached, since the network callback may arrive after it has
     * left. A null or empty message falls back to the generic failure text.
     */
    void displayPublishErrorMessage(String response) {
        if (getContext() == null) {
            return;
        }
        String message = StringUtil.isEmpty(response) ?
                ObronoApplication.getContext().getString(R.string.moment_publish_failed) :
                response;
        DialogUtil.showConfirmationDialog(getContext(), message);
    }

    @Override
    protected String getGAScreenName() {
        return "circle_create_moment";
    }
}

/*
 * newInstance copies the given list into photos, the working order the grid shows and that drags,
 * uploads and deletes change. It also copies it into savedPhotos, the order the server last
 * accepted. The picker feeds uploadPhotos, which sends one request per uri while the uploading
 * counter reserves slots. ItemTouchHelper swaps photos during a drag, and clearView sends the
 * whole order once the drag ends. confirmDelete leads to deletePhoto. Each accepted change ends in
 * onPhotosChanged, while a refused reorder goes back to savedPhotos. The requests counter keeps
 * the spinner up across overlapping calls.
 */
package com.obrono.activity.account.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.AccountFragment;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Photo;
import com.obrono.server.message.AddPhotoResponse;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.UserOperation;
import com.obrono.util.image.ImagePickerManager;
import com.obrono.util.image.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account's photos in a grid: add from the camera or the gallery, tap to delete, drag to
 * reorder. Each change is saved on the server at once, then copied into the cached account and
 * passed on to the AccountFragment that opened the screen, if any. The first photo is the avatar,
 * so dragging a photo to the front makes it the avatar, and an account without one gets its next
 * upload as the avatar. A line above the grid tells of photos in review or rejected.
 */
public class PhotoManagerFragment extends ObronoFragment {
    /**
     * The cap counts saved photos plus uploads not yet answered. It also decides whether the grid
     * shows an add tile and is the limit given to the picker.
     */
    private static final int MAX_PHOTO = 9;
    /**
     * Width in pixels of the thumbnail sent with each upload.
     */
    private static final int THUMBNAIL_WIDTH = 200;
    // Photo.status: 1 approved, 2 rejected, anything else still in review.
    private static final int STATUS_APPROVED = 1;
    private static final int STATUS_REJECTED = 2;

    /**
     * Never null after newInstance; the adapter and the drag callback both read it by position.
     */
    List<Photo> photos;
    /**
     * The order last saved on the server; a failed reorder goes back to it.
     */
    List<Photo> savedPhotos;
    /**
     * May be null, in which case there is no opener to tell.
     */
    AccountFragment accountFragment;
    PhotoAdapter adapter;
    View progressBar;
    TextView statusBar;
    private ImagePickerManager imagePickerManager;
    /**
     * Uploads sent but not yet answered. They count toward MAX_PHOTO and keep the file names
     * within one batch distinct.
     */
    private int uploading = 0;
    /**
     * Open server calls of any kind; the spinner shows while this is above zero.
     */
    private int requests = 0;

    public static PhotoManagerFragment newInstance(List<Photo> photos, AccountFragment accountFragment) {
        PhotoManagerFragment fragment = new PhotoManagerFragment();
        // Copied, so drags and uploads never change the caller's list, and kept separate from
        // savedPhotos so swaps here leave the saved order intact.
        fragment.photos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        fragment.savedPhotos = new ArrayList<>(fragment.photos);
        fragment.accountFragment = accountFragment;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picked photos, up to MAX_PHOTO, are handed to uploadPhotos.
        imagePickerManager = new ImagePickerManager(this, MAX_PHOTO, this::uploadPhotos);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_photo_manager;
    }

    @Override
    public void doCreateView() {
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onCancel());
        TextView title = toolbar.findViewById(R.id.dark_tool_bar_title);
        title.setText(R.string.manage_photo);

        progressBar = root.findViewById(R.id.progressBar);
        statusBar = root.findViewById(R.id.status_bar);
        TextView hint = root.findViewById(R.id.hint);
        hint.setText(R.string.profile_upload_photo_tip);

        RecyclerView photoList = root.findViewById(R.id.photo_list);
        // Three columns; the add tile fills the cell after the last photo.
        photoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new PhotoAdapter();
        photoList.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The add tile stays where it is.
                if (viewHolder.getAdapterPosition() >= photos.size()) {
                    return 0;
                }
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, drag);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                // Refusing a move onto the add tile keeps that tile last and every photo index
                // inside photos.
                if (target.getAdapterPosition() >= photos.size()) {
                    return false;
                }
                // The list and the adapter are changed together so the grid's positions keep
                // matching photos during the drag.
                Collections.swap(photos, source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            // The movement flags allow no swipe, so nothing reaches here.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // The drag has ended; the new order is saved once.
                if (!photos.equals(savedPhotos)) {
                    reorderPhotos();
                }
            }
        }).attachToRecyclerView(photoList);
        showStatus();
    }

    @Override
    protected String getGAScreenName() {
        return "manage_photo";
    }

    private void showStatus() {
        // Rejected wins the text. One rejected photo and one in review show the rejected message;
        // the text is set even when the line is hidden.
        boolean inReview = false;
        boolean rejected = false;
        for (Photo photo : photos) {
            rejected |= photo.status == STATUS_REJECTED;
            inReview |= photo.status != STATUS_APPROVED && photo.status != STATUS_REJECTED;
        }
        statusBar.setVisibility(rejected || inReview ? View.VISIBLE : View.GONE);
        statusBar.setText(rejected ? R.string.you_have_rejected_photo : R.string.you_have_pending_photo);
    }

    /**
     * Each request adds 1 when sent and takes 1 off when answered. Two overlapping deletes go 1,
     * 2, 1, 0, and the spinner hides only at 0.
     */
    private void showProgress(int change) {
        requests += change;
        if (progressBar != null) {
            progressBar.setVisibility(requests > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * After a change the server accepted: the grid, the cached account and the opener catch up.
     */
    private void onPhotosChanged() {
        // The next failed reorder returns to this order.
        savedPhotos = new ArrayList<>(photos);
        Account account = UserOperation.getAccount(ObronoApplication.getContext());
        if (account != null) {
            // The cached account gets its own copy, so later drags do not change it until they are
            // saved.
            account.photos = new ArrayList<>(photos);
            UserOperation.setAccount(ObronoApplication.getContext(), account);
        }
        // root is null once the view is gone. The grid is only redrawn when it exists, but the
        // account and the opener are still brought up to date.
        if (root != null) {
            adapter.notifyDataSetChanged();
            showStatus();
        }
        if (accountFragment != null) {
            accountFragment.refresh();
        }
    }

    private void onAddPhoto() {
        // For example, 6 saved photos and 1 upload pending leave 2 to choose. When nothing is
        // free, no dialog opens.
        int free = MAX_PHOTO - photos.size() - uploading;
        if (free <= 0) {
            return;
        }
        DialogUtil.showMomentPhotoDialog(getContext(), R.string.upload_profile_photo, 0,
                imagePickerManager::takePhoto, () -> imagePickerManager.choosePhoto(free));
    }

    private void uploadPhotos(List<Uri> uris) {
        for (Uri uri : uris) {
            // Checked again for each uri against the current counts; uris beyond the free slots
            // are dropped.
            if (photos.size() + uploading >= MAX_PHOTO) {
                break;
            }
            uploadPhoto(uri);
        }
    }

    private void uploadPhoto(Uri uri) {
        long time = System.currentTimeMillis();
        // The pending count goes into the name, so files of one batch made in the same millisecond
        // differ: time T gives photo_T_0.jpg, then photo_T_1.jpg.
        File file = ImageUtil.getResizedImageFile(uri, "photo_" + time + "_" + uploading + ".jpg");
        File thumbnail = createThumbnail(file, "thumbnail_" + time + "_" + uploading + ".jpg");
        // Only when no other upload is pending and no avatar is in the list, so at most the first
        // photo of a batch is sent with "a".
        boolean avatar = uploading == 0 && !hasAvatar();
        // Raised after the names and the avatar check have used the old value.
        uploading++;
        showProgress(1);
        LVServer.uploadPhoto(file, thumbnail, avatar ? "a" : "p").enqueue(new Callback<AddPhotoResponse>() {
            @Override
            public void onResponse(Call<AddPhotoResponse> call, Response<AddPhotoResponse> response) {
                // Lowered on both paths, so a failed upload frees its slot too.
                uploading--;
                showProgress(-1);
                AddPhotoResponse body = response.body();
                if (body == null || !body.success || body.file == null) {
                    PostResponseHandler.handle(body, PhotoManagerFragment.this);
                    return;
                }
                // The avatar leads the list.
                photos.add(body.file.isAvatar() ? 0 : photos.size(), body.file);
                // The server's answer carries the new profile completion, which UserOperation
                // applies.
                UserOperation.applyProfileCompletionRatio(ObronoApplication.getContext(), body);
                onPhotosChanged();
            }

            @Override
            public void onFailure(Call<AddPhotoResponse> call, Throwable t) {
                uploading--;
                showProgress(-1);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }

    private boolean hasAvatar() {
        for (Photo photo : photos) {
            if (photo.isAvatar()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A JPEG copy of the photo at most THUMBNAIL_WIDTH pixels wide, in the cache directory. The
     * photo itself stands in when it cannot be read or the copy cannot be written.
     */
    private static File createThumbnail(File photo, String fileName) {
        // A file that cannot be decoded gives null, and the full photo is sent as its own
        // thumbnail.
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        if (bitmap == null) {
            return photo;
        }
        File thumbnail = new File(ObronoApplication.getContext().getCacheDir(), fileName);
        try (OutputStream outputStream = new FileOutputStream(thumbnail)) {
            // Written as JPEG at quality 90.
            ImageUtil.getResizedBitmap(bitmap, THUMBNAIL_WIDTH).compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            return thumbnail;
        } catch (IOException e) {
            return photo;
        }
    }

    /**
     * Cancel only closes the dialog; nothing is removed until the server agrees.
     */
    private void confirmDelete(Photo photo) {
        new AlertDialog.Builder(getContext())
                .setTitle(ObronoApplication.getContext().getString(R.string.delete_photo))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.apply, (dialog, which) -> deletePhoto(photo))
                .show();
    }

    private void deletePhoto(Photo photo) {
        showProgress(1);
        LVServer.deletePhoto(photo).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                showProgress(-1);
                if (response.body() == null || !response.body().success) {
                    PostResponseHandler.handle(response.body(), PhotoManagerFragment.this);
                    return;
                }
                // Removed from the list only after the server confirms the delete.
                photos.remove(photo);
                UserOperation.applyProfileCompletionRatio(ObronoApplication.getContext(), response.body());
                onPhotosChanged();
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                showProgress(-1);
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }

    private void reorderPhotos() {
        // The whole order is sent as ids, first to last, and the first one is the avatar.
        List<Long> photoIds = new ArrayList<>();
        for (Photo photo : photos) {
            photoIds.add(photo.id);
        }
        showProgress(1);
        LVServer.reorderPhoto(photoIds).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                showProgress(-1);
                if (response.body() != null && response.body().success) {
                    onPhotosChanged();
                } else {
                    // The grid goes back to the saved order before the server's reason is shown.
                    restoreOrder();
                    PostResponseHandler.handle(response.body(), PhotoManagerFragment.this);
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                showProgress(-1);
                restoreOrder();
                DialogUtil.showDialog(getContext(), ObronoApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }

    /**
     * Refilled in place with the last order the server accepted, so the grid shows what is
     * actually saved.
     */
    private void restoreOrder() {
        photos.clear();
        photos.addAll(savedPhotos);
        if (root != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One cell per photo, then an add tile while there is room for more.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
        @Override
        public int getItemCount() {
            // For example, 8 photos give 9 cells with the add tile at position 8, and 9 photos
            // give 9 cells with no tile. Pending uploads are not counted here; onAddPhoto turns
            // the tap away instead.
            return photos.size() < MAX_PHOTO ? photos.size() + 1 : photos.size();
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_edit_photo_grid_cell, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            boolean addTile = position >= photos.size();
            holder.container.setVisibility(addTile ? View.GONE : View.VISIBLE);
            holder.uploadPlaceholder.setVisibility(addTile ? View.VISIBLE : View.GONE);
            // Holders are reused, so the badge is reset on every bind before it may be shown
            // again.
            holder.badge.setVisibility(View.GONE);
            if (addTile) {
                holder.itemView.setOnClickListener(view -> onAddPhoto());
                return;
            }
            Photo photo = photos.get(position);
            // photomp is the image loaded into the cell, at MEDIA thumbnail size.
            ImageUtil.loadImage(photo.photomp, ImageUtil.Thumbnail.MEDIA, holder.image);
            holder.itemView.setOnClickListener(view -> confirmDelete(photo));
            // A rejected or in-review badge takes the place of the avatar badge, even at position
            // 0.
            if (photo.status == STATUS_REJECTED) {
                showBadge(holder.badge, R.string.verification_status_rejected, R.drawable.bg_edit_photo_grid_badge_rejected);
            } else if (photo.status != STATUS_APPROVED) {
                showBadge(holder.badge, R.string.promotion_state_review, R.drawable.bg_edit_photo_grid_badge_pending);
            } else if (position == 0) {
                // The first photo is the avatar, as on the profile screen.
                showBadge(holder.badge, R.string.profile_avatar_photo, R.drawable.bg_edit_photo_badge_approved);
            }
        }
    }

    private static void showBadge(TextView badge, int text, int background) {
        badge.setVisibility(View.VISIBLE);
        badge.setText(text);
        badge.setBackgroundResource(background);
    }

    /**
     * Looks up the cell's views once, so binding does not search the layout again.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final View container;
        final ImageView image;
        final TextView badge;
        final View uploadPlaceholder;

        PhotoViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.edit_photo_cell_container);
            image = view.findViewById(R.id.edit_photo_cell_image);
            badge = view.findViewById(R.id.edit_photo_cell_badge);
            uploadPlaceholder = view.findViewById(R.id.edit_photo_upload_placeholder);
        }
    }
}

/*
 * Static image helpers for loading and preparing pictures. User photos are loaded with Picasso,
 * falling back to bundled default drawables when the URL is empty. A picked image is prepared for
 * upload by downscaling it to at most 1080 pixels wide, applying its EXIF rotation and writing a
 * JPEG into the cache directory. Other helpers encode a bitmap as PNG bytes and check photo-picker
 * availability, which ImagePickerManager uses to choose its selection path.
 */
package com.obrono.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.server.APIClient;
import com.obrono.server.data.SimpleUser;
import com.obrono.util.FileUtil;
import com.obrono.util.StringUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class ImageUtil {
    /**
     * Chooses which SimpleUser photo field and which default drawable loadImage uses.
     */
    public enum Thumbnail {
        SMALL,
        MEDIA,
        MEDIUM_PLUS
    }

    /**
     * Maps the size to photosm, photomd or photomp; a null size does nothing.
     */
    public static void loadImage(SimpleUser simpleUser, Thumbnail size, ImageView imageView) {
        if (size == Thumbnail.SMALL) {
            loadImage(simpleUser.photosm, size, imageView);
        } else if (size == Thumbnail.MEDIA) {
            loadImage(simpleUser.photomd, size, imageView);
        } else if (size == Thumbnail.MEDIUM_PLUS) {
            loadImage(simpleUser.photomp, size, imageView);
        }
    }

    public static void loadImage(String photoUrl, Thumbnail size, ImageView imageView) {
        loadImage(photoUrl, size, imageView, null);
    }
    public static void loadImage(String photoUrl, Thumbnail size, ImageView imageView,
                                 Callback callback) {
        // An empty URL falls back to a bundled drawable, and MEDIA and MEDIUM_PLUS share the same
        // one.
        if (!StringUtil.isEmpty(photoUrl)) {
            Picasso.get()
                .load(APIClient.getImageURL(photoUrl))
                .into(imageView, callback);
        } else {
            if (size == Thumbnail.SMALL) {
                imageView.setImageResource(R.drawable.profile_default_image_50);
            } else if (size == Thumbnail.MEDIA) {
                imageView.setImageResource(R.drawable.profile_default_image_200);
            } else if (size == Thumbnail.MEDIUM_PLUS) {
                imageView.setImageResource(R.drawable.profile_default_image_200);
            }

            // The callback gets onSuccess for the placeholder too, so callers can handle both
            // paths the same way.
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public static File getResizedImageFile(Uri uri, String fileName){
        try {
            File outputFile;
            try (InputStream inputStream = ObronoApplication.getContext().getContentResolver().openInputStream(uri)) {
                File cacheDir = ObronoApplication.getContext().getCacheDir();
                // For file Uris the path names a real file that ExifInterface can read. When that
                // path does not exist, the content is first copied into a timestamped cache file.
                File localFile = new File(uri.getPath());
                if (!localFile.exists()) {
                    localFile = new File(cacheDir, "tmp_local_file_" + Calendar.getInstance().getTimeInMillis());
                    FileUtil.writeToFile(ObronoApplication.getContext().getContentResolver().openInputStream(uri), localFile);
                }
                // EXIF is read from the file, while the pixels are decoded from the stream opened
                // above.
                ExifInterface exif = new ExifInterface(localFile.getPath());
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    throw new IOException("Content could not be decoded as an image");
                }
                // Scaling happens before rotation. For example, 4000x3000 becomes 1080x810, and
                // ROTATE_90 then turns it into 810x1080.
                bitmap = getResizedBitmap(bitmap, 1080);
                bitmap = getRotatedBitmap(bitmap, exif);
                // The output goes to the cache directory under fileName, and FileOutputStream
                // overwrites any existing file with that name.
                outputFile = new File(cacheDir, fileName);
                OutputStream outputStream = new FileOutputStream(outputFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            }
            return outputFile;
        } catch (IOException e) {
            // Any IOException, including content that cannot be decoded, returns a File built from
            // the Uri's raw path instead.
            return new File(uri.getPath());
        }
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Only downscales, truncating the height. For example, 3000x2000 with maxWidth 1080 gives
        // a ratio of 1.5 and newHeight 720; narrower images are returned unchanged.
        if (width > maxWidth) {
            float aspectRatio = (float) width / (float) height;
            int newHeight = (int) (maxWidth / aspectRatio);
            return Bitmap.createScaledBitmap(bitmap, maxWidth, newHeight, true);
        }
        return bitmap;
    }

    private static Bitmap getRotatedBitmap(Bitmap bitmap, ExifInterface exif) {
        Matrix matrix = new Matrix();
        // A missing tag reads as NORMAL, and flip or transpose orientations fall to default,
        // returning the bitmap unrotated.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                return bitmap;
        }
        // Creates a new bitmap; the input bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp,
                                        final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress, which still needs the pixels.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean shouldUsePhotoPicker(Context context){
        return ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context);
    }
}

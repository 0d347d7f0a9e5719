/*
 * Loads profile images into views and prepares picked photos for upload. Loading picks a user's
 * photo path for the requested size, fetches it through Picasso from the server image URL, and
 * shows a bundled placeholder when the path is empty. Preparation reads a photo from a content
 * URI, scales it to at most 1080 pixels wide, rotates it by its EXIF orientation and writes it as
 * a JPEG into the cache directory. bmpToByteArray turns a bitmap into PNG bytes.
 */
package com.obrono.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.server.APIClient;
import com.obrono.server.data.SimpleUser;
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

    public enum Thumbnail {
        SMALL,
        MEDIA,
        MEDIUM_PLUS
    }

    /**
     * Each Thumbnail value maps to its own photo field on the user.
     */
    public static void loadImage(SimpleUser user, Thumbnail thumbnail, ImageView view) {
        if (thumbnail == Thumbnail.SMALL) {
            loadImage(user.photosm, thumbnail, view);
        } else if (thumbnail == Thumbnail.MEDIA) {
            loadImage(user.photomd, thumbnail, view);
        } else if (thumbnail == Thumbnail.MEDIUM_PLUS) {
            loadImage(user.photomp, thumbnail, view);
        }
    }

    public static void loadImage(String imagePath, Thumbnail thumbnail, ImageView view) {
        loadImage(imagePath, thumbnail, view, null);
    }

    public static void loadImage(String imagePath, Thumbnail thumbnail, ImageView view,
                                 Callback callback) {
        // An empty path skips the network: SMALL gets the small placeholder, and MEDIA and
        // MEDIUM_PLUS share the larger one.
        if (!StringUtil.isEmpty(imagePath)) {
            Picasso.get()
                    .load(APIClient.getImageURL(imagePath))
                    .into(view, callback);
        } else {
            if (thumbnail == Thumbnail.SMALL) {
                view.setImageResource(R.drawable.profile_default_image_50);
            } else if (thumbnail == Thumbnail.MEDIA) {
                view.setImageResource(R.drawable.profile_default_image_200);
            } else if (thumbnail == Thumbnail.MEDIUM_PLUS) {
                view.setImageResource(R.drawable.profile_default_image_200);
            }
            // The callback reports success on the placeholder branch too, so callers get a
            // completion signal from both branches.
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Returns the processed photo as fileDst in the cache directory; on an IOException it returns
     * a File at the URI's own path instead.
     */
    public static File getResizedImageFile(Uri photoUri, String fileDst) {
        File fileCopy = null;

        try(InputStream input = ObronoApplication.getContext().getContentResolver()
                .openInputStream(photoUri)) {

            File cacheDir = ObronoApplication.getContext().getCacheDir();
            // A local copy is needed to read the EXIF orientation
            File localFile = new File(photoUri.getPath());
            if (!localFile.exists()) {
                // The millisecond timestamp keeps temporary copies from overwriting one another.
                localFile = new File(cacheDir, "tmp_local_file_" + Calendar.getInstance().getTimeInMillis());
                FileUtil.writeToFile(ObronoApplication.getContext().getContentResolver()
                        .openInputStream(photoUri), localFile);
            }

            // Orientation is read from the file path, while the pixels come from the separate
            // stream opened above.
            ExifInterface ei = new ExifInterface(localFile.getPath());
            Bitmap image = BitmapFactory.decodeStream(input);
            if (image == null) {
                throw new IOException("Unable to decode image");
            }
            Bitmap resizedImage = getResizedBitmap(image, 1080);

            // Rotation runs after scaling, so a photo rotated 90 or 270 degrees ends up 1080 tall
            // rather than 1080 wide.
            Bitmap finalImage = getRotatedBitmap(resizedImage, ei);

            fileCopy = new File(cacheDir, fileDst);
            OutputStream os = new FileOutputStream(fileCopy);
            finalImage.compress(Bitmap.CompressFormat.JPEG,100, os);
            os.flush();
            os.close();

        } catch (IOException e) {
            fileCopy = new File(photoUri.getPath());
        }

        return fileCopy;
    }

    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // The new height is maxSize divided by this ratio: 4000x3000 gives 1.333, and 1080 / 1.333
        // = 810. Only width is compared with maxSize, so an 800x2000 image comes back unchanged.
        float bitmapRatio = (float) width / (float) height;
        if (width > maxSize) {
            return Bitmap.createScaledBitmap(image, maxSize, (int) (maxSize / bitmapRatio), true);
        }

        return image;
    }

    private static Bitmap getRotatedBitmap(Bitmap image, ExifInterface ei) {
        Matrix matrix = new Matrix();
        // Only the three plain rotations are handled; a missing tag counts as normal, and any
        // other value returns the input bitmap as is.
        switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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
                return image;
        }
        // The rotation applies to the whole image, so for 90 and 270 degrees width and height
        // swap.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value for this format.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The bytes are already in the stream before recycling, and callers must not use bmp
        // afterwards when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the catch only covers the checked
            // exception that close() declares.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}

package com.obrono.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.squareup.picasso.Picasso;

/**
 * Picasso-backed image loader for PictureSelector's gallery screens.
 */
public class PicassoEngine implements ImageEngine {
    private static PicassoEngine instance;
    /**
     * One shared instance is created on the first call and reused afterwards.
     */
    public static PicassoEngine createPicassoEngine(){
        if(instance==null){
            instance=new PicassoEngine();
        }
        return instance;
    }
    /**
     * Load image
     * @param context    Context
     * @param url        Resource address
     * @param imageView  ImageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // fit() waits until the view is measured, and centerCrop fills it, trimming the overflow.
        Picasso.get().load(url).fit().centerCrop().into(imageView);
    }

    /**
     * Load image size
     * @param context    Context
     * @param imageView  ImageView
     * @param url        Resource address
     * @param width      Width
     * @param height     Height
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        // centerInside keeps the whole image within width by height without cropping it.
        Picasso.get().load(url).resize(width, height).centerInside().into(imageView);
    }

    /**
     * Load album cover
     * @param context    Context
     * @param url        Resource address
     * @param imageView  ImageView
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        Picasso.get().load(url).fit().centerCrop().into(imageView);
    }

    /**
     * Load grid image
     * @param context    Context
     * @param url        Resource address
     * @param imageView  ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Picasso.get().load(url).fit().centerCrop().into(imageView);
    }

    /**
     * Pause loading
     * @param context   Context
     */
    @Override
    public void pauseRequests(Context context) {
        // Pauses Picasso requests tagged with this context, such as while the gallery is flinging.
        Picasso.get().pauseTag(context);
    }

    /**
     * Resume loading
     * @param context   Context
     */
    @Override
    public void resumeRequests(Context context) {
        Picasso.get().resumeTag(context);
    }
}

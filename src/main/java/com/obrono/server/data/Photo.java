/*
 * Holds one photo's ID, status, size, paths, description, category, update value and six variant
 * strings. Category "a" marks an avatar, while a null or "p" category counts as a regular photo.
 */
package com.obrono.server.data;

public class Photo {

    public boolean isAvatar() {
        return "a".equals(category);
    }

    /**
     * Any other category, including "a", makes this false.
     */
    public boolean isRegularPhoto() {
        return category == null || "p".equals(category);
    }

    public long id;
    public int status;

    public int width;
    public int height;

    public String filePath;
    public String description;
    public String category;

    public String photolg;
    public String photomm;
    public String photomd;
    public String photomp;
    public String photolt;
    public String photosm;

    public long update;
}

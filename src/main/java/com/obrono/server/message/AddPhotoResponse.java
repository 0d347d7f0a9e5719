/*
 * Response to adding a photo, returning the photo alongside the inherited PostResponse fields.
 */
package com.obrono.server.message;

import com.obrono.server.data.Photo;

public class AddPhotoResponse extends PostResponse {
    public Photo file;
}

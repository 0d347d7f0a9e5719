/*
 * Holds the photos of a new-photo entry, referenced by Update.newPhotoUpdate.
 */
package com.obrono.server.data;

import java.util.List;

public class NewPhotoUpdate {
	public List<Photo> photos;

}

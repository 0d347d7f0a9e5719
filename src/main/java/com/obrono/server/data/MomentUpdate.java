/*
 * Holds the photos of a moment, referenced by Update.momentUpdate.
 */
package com.obrono.server.data;

import java.util.List;

public class MomentUpdate {
	public List<Photo> photos;
}

package com.obrono.server.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result: SimpleUser plus match score, introduction, follow and invisible flags, and a
 * photo list that starts empty.
 */
public class SearchUser extends SimpleUser {
	public String happened;
	public boolean follow = false;
	public int matchScore;
	public String introduction;
	public boolean invisible = false;
	public List<Photo> photos = new ArrayList<Photo>();
}

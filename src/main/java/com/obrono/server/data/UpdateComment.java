package com.obrono.server.data;

/**
 * A comment or like on an Update; its id is the key Update uses for removal.
 */
public class UpdateComment {
	public long id;
	public String comment;
	public SimpleUser user;
	public long happened;
}

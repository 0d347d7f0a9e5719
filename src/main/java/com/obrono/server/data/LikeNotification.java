/*
 * Reports a like sender together with a time and a like total.
 */
package com.obrono.server.data;

public class LikeNotification {
	public SimpleUser sender;
	public long time;
	public int totalLike;
}

/*
 * Reports a follower together with a time and a follow total.
 */
package com.obrono.server.data;

public class FollowNotification {
	public SimpleUser follower;
	public long time;
	public int totalFollow;
}

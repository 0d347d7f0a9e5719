/*
 * Holds text content, created and expiration times, and a pushOnly flag.
 */
package com.obrono.server.data;

public class GenericNotification {
	public String content;
	public long expirationTime;
	public long createdTime;
	public boolean pushOnly;
}

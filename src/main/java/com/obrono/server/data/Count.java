/*
 * Carries one flag that tells whether a new update exists.
 */
package com.obrono.server.data;

public class Count {
	public boolean hasNewUpdate;
}

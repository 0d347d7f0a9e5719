/*
 * Plain holder for a coin type id, a recurring flag and a grant total.
 */
package com.obrono.server.data;

public class Coin {
	public int typeID;
	public boolean recurring;
	public int totalGrant;
}

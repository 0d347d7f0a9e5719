/*
 * Referral link together with its coin and referral totals.
 */
package com.obrono.server.data;

public class ReferInfo {
	public String link;
	public int totalCoin;
	public int totalRefer;
}

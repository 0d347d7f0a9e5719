/*
 * A plan redeemable with coins: ids, names, months and a coin total.
 */
package com.obrono.server.data;

public class RedeemVIPPlan {
	public String planID;
	public String planName;
	public String shortPlanName;
	public int month;
	public int totalCoin;
}

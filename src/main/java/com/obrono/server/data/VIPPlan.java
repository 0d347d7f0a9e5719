package com.obrono.server.data;

/**
 * A purchasable VIP plan: ids, names, currency, months and a price that can be null.
 */
public class VIPPlan {
	public String planName;
	public String planID;
	public String shortPlanName;
	public String currencySymbol;
	public String currencyID;
	public int month;
	public Float amount;
}

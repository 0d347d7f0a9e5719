package com.obrono.server.data;

/**
 * One subscription: account, plan, gateway, date strings, and expiry and renewal flags that
 * default to false.
 */
public class Subscription {
	public Integer accountID;
	public Integer subscriptionID;
	public VIPPlan plan;
	public String gateway;
	public boolean expired = false;
	public String startDate;
	public String endDate;
	public boolean recurring = false;
	public boolean allowAutoRenew = false;
}

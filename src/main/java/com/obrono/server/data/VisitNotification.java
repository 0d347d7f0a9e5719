package com.obrono.server.data;

/**
 * Reports a visitor together with a time and a visit total.
 */
public class VisitNotification {
	public SimpleUser visitor;
	public long time;
	public int totalVisit;
}

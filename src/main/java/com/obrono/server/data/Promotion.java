/*
 * Describes one promotion's cost, views, duration, time span and region, and maps its one-letter
 * state to a display string.
 */
package com.obrono.server.data;

import com.obrono.R;

public class Promotion {
	public int promotionId;
	public String state;
	public int viewCount;
	public int coin;
	public int durationInDays;
	public long startTime;
	public long endTime;
	public String region;
	/**
	 * Compares without regard to case, so "r" and "R" both give the review string. Null or any
	 * other letter gives the unknown string.
	 */
	public int getStateStringId() {
		if("R".equalsIgnoreCase(state)) {
			return R.string.promotion_state_review;
		} else if("A".equalsIgnoreCase(state)) {
			return R.string.promotion_state_approved;
		} else if("D".equalsIgnoreCase(state)) {
			return R.string.promotion_state_disapproved;
		} else if("E".equalsIgnoreCase(state)) {
			return R.string.promotion_state_end;
		} else {
			return R.string.promotion_state_unknown;
		}
	}
}

/*
 * Holds the users of a recommendation entry, referenced by Update.newRecommendUpdate.
 */
package com.obrono.server.data;

import java.util.List;

public class NewRecommendUpdate {
	public List<SimpleUser> users;
}

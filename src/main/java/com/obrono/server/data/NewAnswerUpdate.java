/*
 * Holds the answer ids of a new-answer entry, referenced by Update.newAnswerUpdate.
 */
package com.obrono.server.data;

import java.util.List;

public class NewAnswerUpdate {
	public List<Long> answerIDs;
}

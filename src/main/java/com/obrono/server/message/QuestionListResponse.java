/*
 * One page of answers with a hasMore flag, false by default, and a list that starts empty.
 */
package com.obrono.server.message;

import com.obrono.server.data.Answer;

import java.util.ArrayList;
import java.util.List;

public class QuestionListResponse {
    public boolean hasMore = false;
    public List<Answer> answers = new ArrayList<>();
}

/*
 * One page of conversations: end marks the last page, totalUnread defaults to 0, and the list
 * starts empty.
 */
package com.obrono.server.message;

import com.obrono.server.data.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GetConversationResponse {
    public int totalUnread = 0;
    public boolean end = false;
    public List<Conversation> conversations=new ArrayList<>();
}

/*
 * One page of messages with an end flag, false by default, and a list that starts empty.
 */
package com.obrono.server.message;

import com.obrono.server.data.Message;

import java.util.ArrayList;
import java.util.List;

public class GetMessageResponse {
    public boolean end = false;
    public List<Message> messages = new ArrayList<>();
}

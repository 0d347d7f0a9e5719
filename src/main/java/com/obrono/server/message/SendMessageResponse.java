package com.obrono.server.message;

import com.obrono.server.data.Message;

/**
 * Response to sending a message, returning the resulting Message record.
 */
public class SendMessageResponse extends PostResponse {
    public Message message;
}

/*
 * Response to publishing a moment, returning the resulting Update.
 */
package com.obrono.server.message;

import com.obrono.server.data.Update;

public class PublishMomentResponse extends PostResponse {
    public Update update;
}

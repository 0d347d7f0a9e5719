/*
 * Response to liking a moment, returning an UpdateComment record for the like.
 */
package com.obrono.server.message;

import com.obrono.server.data.UpdateComment;

public class LikeMomentResponse extends PostResponse {
    public UpdateComment updateComment;
}

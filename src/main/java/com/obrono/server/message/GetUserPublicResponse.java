/*
 * Public profile response carrying a DetailedUser on top of the inherited PostResponse fields.
 */
package com.obrono.server.message;

import com.obrono.server.data.DetailedUser;

public class GetUserPublicResponse extends PostResponse {
    public DetailedUser user;
}

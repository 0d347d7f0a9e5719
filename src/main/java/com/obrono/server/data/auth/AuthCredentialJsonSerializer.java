/*
 * Gson serializer that wraps any credential subclass with its provider's wire value. A plain Gson
 * instance reflects over the runtime object, so the subclass's fields appear in the body while the
 * transient provider does not.
 */
package com.obrono.server.data.auth;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Wire shape: {@code {"provider":"<wire value>","credential":{...}}}, where {@code credential}
 * holds the credential's own fields.
 */
public final class AuthCredentialJsonSerializer implements JsonSerializer<AuthCredential> {
    private static final Gson credentialGson = new Gson();

    @Override
    public JsonElement serialize(AuthCredential src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("provider", src.getProvider().wireValue());
        // A fresh Gson has no custom adapters registered, so the body is plain field reflection
        // rather than going back through the caller's context.
        wrapper.add("credential", credentialGson.toJsonTree(src));
        return wrapper;
    }

}

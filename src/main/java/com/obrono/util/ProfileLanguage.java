/*
 * Maps a short language code to a locale, a language tag and a server path segment for each of
 * three supported languages. Each constructor call registers the new instance in a shared static
 * map keyed by its code, and fromString looks codes up there.
 */
package com.obrono.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ProfileLanguage {

    private final String value;
    private final Locale locale;
    private final String languageTag;
    private final String serverPath;

    /**
     * Declared before the three constants, so it is already initialized when their constructors
     * call put; moving it below them would make put hit a null map.
     */
    private static Map<String, ProfileLanguage> valueMap = new HashMap<>();

    public static ProfileLanguage ENGLISH = new ProfileLanguage("en", new Locale("en"), "en", "en");
    public static ProfileLanguage CHINESE_SIMPLIFIED = new ProfileLanguage("zh", new Locale("zh"),  "zh-Hans", "zh-CN");
    public static ProfileLanguage CHINESE_TRADITIONAL = new ProfileLanguage("zh-tw", new Locale("zh", "tw"), "zh-Hant", "zh-TW");


    ProfileLanguage(String value, Locale locale, String languageTag, String serverPath){
        this.value = value;
        this.locale = locale;
        this.languageTag = languageTag;
        this.serverPath = serverPath;
        valueMap.put(value, this);
    }

    /**
     * Unknown codes fall back to CHINESE_SIMPLIFIED, and so does null, because HashMap.get(null)
     * finds no entry; for example "fr" or "zh-TW" (case differs from "zh-tw") both return
     * CHINESE_SIMPLIFIED.
     */
    public static ProfileLanguage fromString(String text) {
        ProfileLanguage result = valueMap.get(text);
        return result == null ? CHINESE_SIMPLIFIED : result;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getValue() {
        return value;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public String getServerPath() {
        return serverPath;
    }
}

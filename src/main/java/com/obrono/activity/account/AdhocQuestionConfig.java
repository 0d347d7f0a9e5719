/*
 * Holds a fixed table of nine free-text question descriptors, each pairing a question id with
 * Android string resource ids, a list of example resource ids and a character limit. Callers look
 * a descriptor up by id, or get a generated default for unknown ids, then turn its stored resource
 * ids into text through a Context. The resolve methods treat a resource id of 0 as "not set" and
 * return an empty string, empty array or default hint instead of calling getString with it.
 */
package com.obrono.activity.account;

import android.content.Context;

import com.obrono.R;

/**
 * The 9 adhoc (free-text) questions, keyed by question id.
 *
 * <p>Holds resource ids only, so it is constructed without a Context; strings are
 * resolved per-locale via a Context.</p>
 */
public final class AdhocQuestionConfig {

    /**
     * The key that configFor matches on; the table uses ids 1 through 9.
     */
    public final int questionID;
    public final int titleRes;
    public final int subtitleRes;
    public final int placeholderRes;
    public final int hintRes;
    /**
     * Shown to users in array order by resolveExamples; each table entry has four, the fallback
     * has none.
     */
    public final int[] exampleRes;
    /**
     * Per-question character limit: 1000 for question 1, 500 for question 9, and 150 for the rest
     * and for fallback descriptors.
     */
    public final int maxLength;

    /**
     * Private, so instances come only from the table below or from configOrFallback.
     */
    private AdhocQuestionConfig(int questionID, int titleRes, int subtitleRes,
                                int placeholderRes, int hintRes, int[] exampleRes, int maxLength) {
        this.questionID = questionID;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.placeholderRes = placeholderRes;
        this.hintRes = hintRes;
        this.exampleRes = exampleRes;
        this.maxLength = maxLength;
    }

    /**
     * Entries are listed by ascending id; configFor returns the first match, so a repeated id
     * would hide any later entry with that id.
     */
    private static final AdhocQuestionConfig[] ALL = new AdhocQuestionConfig[]{
            new AdhocQuestionConfig(1, R.string.adhoc_q1_title, R.string.adhoc_q1_subtitle,
                    R.string.adhoc_q1_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q1_ex1, R.string.adhoc_q1_ex2, R.string.adhoc_q1_ex3, R.string.adhoc_q1_ex4}, 1000),
            new AdhocQuestionConfig(2, R.string.adhoc_q2_title, R.string.adhoc_q2_subtitle,
                    R.string.adhoc_q2_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q2_ex1, R.string.adhoc_q2_ex2, R.string.adhoc_q2_ex3, R.string.adhoc_q2_ex4}, 150),
            new AdhocQuestionConfig(3, R.string.adhoc_q3_title, R.string.adhoc_q3_subtitle,
                    R.string.adhoc_q3_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q3_ex1, R.string.adhoc_q3_ex2, R.string.adhoc_q3_ex3, R.string.adhoc_q3_ex4}, 150),
            new AdhocQuestionConfig(4, R.string.adhoc_q4_title, R.string.adhoc_q4_subtitle,
                    R.string.adhoc_q4_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q4_ex1, R.string.adhoc_q4_ex2, R.string.adhoc_q4_ex3, R.string.adhoc_q4_ex4}, 150),
            new AdhocQuestionConfig(5, R.string.adhoc_q5_title, R.string.adhoc_q5_subtitle,
                    R.string.adhoc_q5_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q5_ex1, R.string.adhoc_q5_ex2, R.string.adhoc_q5_ex3, R.string.adhoc_q5_ex4}, 150),
            new AdhocQuestionConfig(6, R.string.adhoc_q6_title, R.string.adhoc_q6_subtitle,
                    R.string.adhoc_q6_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q6_ex1, R.string.adhoc_q6_ex2, R.string.adhoc_q6_ex3, R.string.adhoc_q6_ex4}, 150),
            new AdhocQuestionConfig(7, R.string.adhoc_q7_title, R.string.adhoc_q7_subtitle,
                    R.string.adhoc_q7_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q7_ex1, R.string.adhoc_q7_ex2, R.string.adhoc_q7_ex3, R.string.adhoc_q7_ex4}, 150),
            new AdhocQuestionConfig(8, R.string.adhoc_q8_title, R.string.adhoc_q8_subtitle,
                    R.string.adhoc_q8_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q8_ex1, R.string.adhoc_q8_ex2, R.string.adhoc_q8_ex3, R.string.adhoc_q8_ex4}, 150),
            new AdhocQuestionConfig(9, R.string.adhoc_q9_title, R.string.adhoc_q9_subtitle,
                    R.string.adhoc_q9_placeholder, R.string.adhoc_hint_default,
                    new int[]{R.string.adhoc_q9_ex1, R.string.adhoc_q9_ex2, R.string.adhoc_q9_ex3, R.string.adhoc_q9_ex4}, 500),
    };

    public static AdhocQuestionConfig[] all() {
        // Returns a copy of the array, so callers can reorder or overwrite its slots without
        // touching ALL, though the descriptor objects themselves are the same ones.
        return ALL.clone();
    }

    public static AdhocQuestionConfig configFor(int questionId) {
        // Linear scan over the nine entries; any id outside 1–9, such as 0 or 10, falls through to
        // null.
        for (AdhocQuestionConfig c : ALL) {
            if (c.questionID == questionId) {
                return c;
            }
        }
        return null;
    }

    /** Returns the config for {@code questionId}, or a default-styled one if unknown. */
    public static AdhocQuestionConfig configOrFallback(int questionId) {
        AdhocQuestionConfig c = configFor(questionId);
        if (c != null) {
            return c;
        }
        // Builds a new object on each call and keeps the requested id, so configOrFallback(12)
        // gives questionID 12 with title, subtitle and placeholder ids of 0, which makes
        // resolveTitle return the caller's fallback text.
        return new AdhocQuestionConfig(questionId, 0, 0, 0, R.string.adhoc_hint_default,
                new int[]{}, 150);
    }

    /** Localized title, falling back to {@code fallback} when no title resource is set. */
    public String resolveTitle(Context context, String fallback) {
        if (titleRes != 0) {
            return context.getString(titleRes);
        }
        // A null fallback yields an empty string rather than null.
        return fallback != null ? fallback : "";
    }

    /** Localized subtitle, or empty string when none is defined for this question. */
    public String resolveSubtitle(Context context) {
        return subtitleRes != 0 ? context.getString(subtitleRes) : "";
    }

    /** Localized input placeholder, or empty string when none is defined. */
    public String resolvePlaceholder(Context context) {
        return placeholderRes != 0 ? context.getString(placeholderRes) : "";
    }

    /** Localized hint, using the default hint when none is set. */
    public String resolveHint(Context context) {
        // Every descriptor here sets hintRes, but a 0 would still map to the default hint instead
        // of being passed to getString.
        return context.getString(hintRes != 0 ? hintRes : R.string.adhoc_hint_default);
    }

    /** Localized examples (empty when none defined). */
    public String[] resolveExamples(Context context) {
        // Also covers the fallback's empty array, returning a new empty array without touching the
        // Context.
        if (exampleRes == null || exampleRes.length == 0) {
            return new String[]{};
        }
        String[] out = new String[exampleRes.length];
        for (int i = 0; i < exampleRes.length; i++) {
            out[i] = context.getString(exampleRes[i]);
        }
        return out;
    }
}

/*
 * Applies the language stored in the user profile to app resources and to the JVM default locale.
 * setLanguage uses AppCompat per-app locales on API 33 and later; on older versions it updates the
 * configuration of both the given context and the application context. wrap returns a new context
 * configured for that locale.
 */
package com.obrono.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.obrono.ObronoApplication;

import java.util.Locale;

public class LocaleUtil {

    public static void setLanguage(Context context) {
        ProfileLanguage profileLanguage = UserOperation.getProfileLanguage(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(profileLanguage.getLanguageTag()));
        } else {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();
            conf.setLocale(profileLanguage.getLocale());
            resources.updateConfiguration(conf, dm);

            // The given context's resources may differ from the application's, so both get the new
            // configuration.
            if (ObronoApplication.getContext() != null && ObronoApplication.getContext().getResources() != null) {
                ObronoApplication.getContext().getResources().updateConfiguration(conf, dm);
            }
        }
        Locale.setDefault(profileLanguage.getLocale());
    }

    public static Context wrap(Context context) {
        Locale locale = UserOperation.getProfileLanguage(context).getLocale();
        Locale.setDefault(locale);
        // A copy is changed, so the source context's configuration is left as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

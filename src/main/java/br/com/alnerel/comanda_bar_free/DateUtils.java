package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A null date gives "". Only Locale.US gets month first. Every other locale gets day first.
     */
    public static String getDateString(Context context, Date date) {
        if (date == null) {
            return "";
        }

        String pattern;
        Locale locale = getCurrentAppLocale(context); // Get locale early

        if (locale != null && locale.equals(Locale.US)) {
            pattern = "MM/dd/yyyy";
        } else {
            pattern = "dd/MM/yyyy";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        return formatter.format(date);
    }

    /**
     * Gets the primary Locale of the app configuration.
     * Uses Configuration.getLocales(), available since API level 24.
     */
    public static Locale getCurrentAppLocale(Context context) {
        Configuration configuration;
        LocaleList localeList;

        // Desde a API 24
            // Use LocaleList API for Android N and above (API 24+)
            configuration = context.getResources().getConfiguration();
            localeList = configuration.getLocales();
            return localeList.get(0); // Get the primary configured locale
    }
}

package app.mbms.names;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.mbms.ServiceInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Locale;
import java.util.Set;

/**
 * A class for getting the name of an MBMS service from a {@link ServiceInfo}
 */
public final class MbmsServiceNames {

    /**
     * Given a {@link ServiceInfo}, return the service name most appropriate for the current
     * language configuration. Note that this will not be backwards compatible with Android versions
     * older than Pie.
     * @param context The context
     * @param info The service info
     * @return The name of the service or null if none is set
     */
    @Nullable
    public static CharSequence getServiceName(@NonNull Context context,
                                              @NonNull ServiceInfo info) {
        // Below API 28 there is no lookup path, so callers get null, the same as when no name is
        // set.
        if (Build.VERSION.SDK_INT >= 28) {
            return ServiceNameApi28.getServiceName(context, info);
        }
        return null;
    }

    @RequiresApi(28)
    public static class ServiceNameApi28 {
        public static CharSequence getServiceName(Context context,
                                                  ServiceInfo info) {
            Set<Locale> locales = info.getNamedContentLocales();
            // With no named locales there is nothing to match against, so null is returned before
            // building an empty tag array.
            if (locales.isEmpty()) {
                return null;
            }
            String[] languageTags = new String[locales.size()];
            int i = 0;
            // Fills the array in the set's iteration order, one language tag per locale.
            for (Locale l : info.getNamedContentLocales()) {
                languageTags[i] = l.toLanguageTag();
                ++i;
            }
            Configuration configuration = context.getResources().getConfiguration();
            LocaleList localeList = configuration.getLocales();
            Locale bestMatch = localeList.getFirstMatch(languageTags);
            // No usable match between the configured locales and the offered tags gives a null
            // name.
            if (bestMatch == null) {
                return null;
            }
            return info.getNameForLocale(bestMatch);
        }
    }
}

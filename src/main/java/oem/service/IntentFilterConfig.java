package oem.service;

import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * Contains data needed to describe an {@link IntentFilter}. This object can be
 * serialized/deserialized from JSON, and converted back to {@link IntentFilter} using
 * {@link IntentFilterConfig#toIntentFilter()} when needed.
 */
public class IntentFilterConfig {

    // Hash prime for hashcode update
    public static final int HASH_PRIME = 31;

    @SerializedName("scheme")
    public final List<String> schemes;

    @SerializedName("category")
    public final List<String> categories;

    @SerializedName("actions")
    public final List<String> actions;

    public IntentFilterConfig(@NonNull List<String> scheme, @NonNull List<String> category,
                              @NonNull List<String> actions) {
        schemes = scheme;
        categories = category;
        this.actions = actions;
    }

    /**
     * @return The IntentFilterConfig from the JSON String.
     */
    public static IntentFilterConfig fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        IntentFilterConfig config = gson.fromJson(json, IntentFilterConfig.class);
        // Gson leaves a list whose key is absent null; it stands for an empty list.
        return config == null ? null : new IntentFilterConfig(
                config.schemes != null ? config.schemes : Collections.<String>emptyList(),
                config.categories != null ? config.categories : Collections.<String>emptyList(),
                config.actions != null ? config.actions : Collections.<String>emptyList());
    }

    /**
     * @return The IntentFilter configured by this object.
     * @see IntentFilter
     */
    public IntentFilter toIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        for (String scheme : schemes) {
            intentFilter.addDataScheme(scheme);
        }
        for (String category : categories) {
            intentFilter.addCategory(category);
        }

        return intentFilter;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntentFilterConfig)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        IntentFilterConfig other = (IntentFilterConfig) obj;
        return schemes.equals(other.schemes)
                && categories.equals(other.categories)
                && actions.equals(other.actions);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += schemes.hashCode();
        hash += categories.hashCode();
        hash += actions.hashCode();
        return hash * HASH_PRIME;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

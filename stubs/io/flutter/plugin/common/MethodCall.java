// Stand-in for io.flutter.plugin.common.MethodCall of the Flutter embedding (served by no public
// registry): a method name with its arguments, a Map or a JSONObject.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCall {
    public final String method;

    @Nullable public final Object arguments;

    public MethodCall(String method, @Nullable Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when there is none or the arguments are not a map. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        } else if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        return null;
    }
}

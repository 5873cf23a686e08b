// Stand-in for io.flutter.plugin.common.FlutterException of the Flutter embedding (served by no
// public registry): the error a method call's envelope reports.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

public class FlutterException extends RuntimeException {
    public final String code;

    @Nullable public final Object details;

    public FlutterException(String code, @Nullable String message, @Nullable Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}

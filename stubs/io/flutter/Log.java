// Stand-in for io.flutter.Log of the Flutter embedding (io.flutter:flutter_embedding, served by no
// public registry): the level filter and println the plugin classes log through.
package io.flutter;

public final class Log {
    private static int logLevel = android.util.Log.DEBUG;

    private Log() {}

    public static int getLogLevel() {
        return logLevel;
    }

    public static void println(int level, String tag, String message) {
        android.util.Log.println(level, tag, message);
    }
}

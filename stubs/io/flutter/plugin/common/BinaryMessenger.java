// Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter embedding (served by no
// public registry). With no Dart side here, a messenger only keeps the handler of each channel.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BinaryMessenger {
    /** Sets, or with null removes, the handler of the named channel. */
    void setMethodCallHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler);
}

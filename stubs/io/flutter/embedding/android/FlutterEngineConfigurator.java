// Stand-in for io.flutter.embedding.android.FlutterEngineConfigurator of the Flutter embedding
// (served by no public registry): a host that sets up and tears down the engine of a Flutter view.
package io.flutter.embedding.android;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public interface FlutterEngineConfigurator {
    void configureFlutterEngine(@NonNull FlutterEngine flutterEngine);

    void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine);
}

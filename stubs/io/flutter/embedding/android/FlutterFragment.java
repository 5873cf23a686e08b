// Stand-in for io.flutter.embedding.android.FlutterFragment of the Flutter embedding (served by no
// public registry). It renders nothing; like the real one, it hands its engine to a host activity
// that is a FlutterEngineConfigurator on attach and takes it back on detach.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    protected static final String ARG_INITIAL_ROUTE = "initial_route";

    @Nullable private FlutterEngine flutterEngine;

    @NonNull
    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        flutterEngine = new FlutterEngine(context);
        if (getActivity() instanceof FlutterEngineConfigurator) {
            ((FlutterEngineConfigurator) getActivity()).configureFlutterEngine(flutterEngine);
        }
    }

    @Override
    public void onDetach() {
        if (flutterEngine != null && getActivity() instanceof FlutterEngineConfigurator) {
            ((FlutterEngineConfigurator) getActivity()).cleanUpFlutterEngine(flutterEngine);
        }
        flutterEngine = null;
        super.onDetach();
    }

    public static class NewEngineFragmentBuilder {
        private String initialRoute = "/";

        @NonNull
        public NewEngineFragmentBuilder initialRoute(@NonNull String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public <T extends FlutterFragment> T build() {
            final FlutterFragment fragment = new FlutterFragment();
            final Bundle args = new Bundle();
            args.putString(ARG_INITIAL_ROUTE, initialRoute);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}

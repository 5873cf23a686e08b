package testing;

import androidx.fragment.app.FragmentActivity;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/** A screen host that injects its fragments from the app's graph, as the app's own activities do. */
public class InjectingActivity extends FragmentActivity implements HasAndroidInjector {

    public static AppGraph graph;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return graph.get("dispatchingAndroidInjectorObject");
    }
}

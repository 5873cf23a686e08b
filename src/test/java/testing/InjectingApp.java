package testing;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import solrodor.di.ObjectGraphController;

/** An application that injects services and receivers from the graph ObjectGraphController holds (AppGraph sets it), as the app does. */
public class InjectingApp extends Application implements HasAndroidInjector {

    @Override
    public AndroidInjector<Object> androidInjector() {
        try {
            Object component = ObjectGraphController.getInstance().getObjectGraph();
            java.lang.reflect.Method method = component.getClass().getDeclaredMethod("dispatchingAndroidInjectorObject");
            method.setAccessible(true);
            @SuppressWarnings("unchecked") AndroidInjector<Object> injector = (AndroidInjector<Object>) method.invoke(component);
            return injector;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

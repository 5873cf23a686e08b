package app.di.component;

import android.app.Application;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.wrap.PbeStorage;
import app.crypto.AndroidKeystoreManager;
import app.crypto.CryptoStore;
import app.crypto.KeyStoreProvider;
import app.data.SolrodorDataManager;
import app.di.BaseObjectGraphController;
import app.koin.KoinSetup;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.Password;

import java.lang.reflect.Method;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sdk.prefs.SdkContextHolder;

import solrodor.di.ObjectGraphController;

/**
 * Test rule: the SDK started as the program starts it (puzzle-box key, Koin, unlocked by a passcode) and the
 * app's Dagger graph built over it; the process-wide crypto instance, SDK context and Koin are reset after.
 */
public final class TestGraph extends ExternalResource {

    public Application context;
    private Object graph;

    @Override
    protected void before() {
        after();
        context = RuntimeEnvironment.getApplication();
        new PbeStorage(context).initPuzzleBoxIfNeeded();
        KoinSetup.INSTANCE.init(context);
        SdkContextHolder.getContext().loadConfigBytes(context, "1234".getBytes());
        graph = DaggerAppComponent.builder().setContext(context).build();
        ObjectGraphController.getInstance().setObjectGraph(graph);
    }

    @Override
    protected void after() {
        ReflectionHelpers.setStaticField(OpenSSLCryptUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(AndroidKeystoreManager.class, "instance", null);
        KeyStoreProvider.instance = null;
        CryptoStore.instance = null;
        GlobalContext.INSTANCE.stopKoin();
        KoinSetup.INSTANCE.setKoinApplication(null);
        SdkContextHolder.context = null;
        BaseObjectGraphController.setInstance(null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** What the graph's provider method of that name (or its scoped provider "name"Provider) hands out. */
    @SuppressWarnings("unchecked")
    public <T> T get(String provider) {
        try {
            for (Method method : graph.getClass().getDeclaredMethods()) {
                if (method.getName().equals(provider) && method.getParameterCount() == 0) {
                    method.setAccessible(true);
                    return (T) method.invoke(graph);
                }
            }
            return ((Provider<T>) ReflectionHelpers.getField(graph, provider + "Provider")).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view model that the screen's own subcomponent makes for it, as the factory it is injected with does. */
    @SuppressWarnings("unchecked")
    public <T> T viewModel(Object screen) {
        Map<Class<?>, Provider<AndroidInjector.Factory<Object>>> factories = get("mapOfClassOfAndProviderOfAndroidInjectorFactoryOf");
        Object subcomponent = factories.get(screen.getClass()).get().create(screen);
        return (T) ReflectionHelpers.callInstanceMethod(subcomponent, "create0");
    }

    /** Shows the screen in an activity that injects it from the graph, as the app's activities do. */
    public <T extends Fragment> T show(T fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.injector = get("dispatchingAndroidInjectorObject");
        host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        return fragment;
    }

    public static class Host extends FragmentActivity implements HasAndroidInjector {
        AndroidInjector<Object> injector;

        @Override
        public AndroidInjector<Object> androidInjector() {
            return injector;
        }
    }

    public SolrodorDataManager data() {
        return get("solrodorDataManager");
    }

    /** A notebook as adding an account makes it; returns its default folder of the given class. */
    public long folder(FolderClass folderClass) {
        long notebookId = data().createAccount(AuthMethod.None, "https://localhost", "user",
                new Password("secret".toCharArray()), "user@localhost");
        return data().getDefaultFolder(notebookId, folderClass).getId();
    }
}

/*
 * Resolves a ViewModel from a ViewModelStoreOwner for Compose callers. The composable entry points
 * read bit flags in their defaults argument to fill in omitted values: the owner comes from
 * LocalViewModelStoreOwner, the key or factory becomes null, and the extras come from the owner's
 * defaults or the empty extras. Three of them delegate to viewModelForClass, while
 * viewModelForClassDeprecated goes through createViewModelDefault, and both paths end in
 * createViewModel. Each composable opens a replaceable group on the Composer before reading the
 * composition local and closes it just before returning, so the start and end calls must stay
 * paired.
 */
package compose.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ViewModel.kt\nandroidx/lifecycle/viewmodel/compose/ViewModelKt\n+ 2 InitializerViewModelFactory.kt\nandroidx/lifecycle/viewmodel/InitializerViewModelFactoryKt\n*L\n1#1,218:1\n31#2:219\n63#2,2:220\n*S KotlinDebug\n*F\n+ 1 ViewModel.kt\nandroidx/lifecycle/viewmodel/compose/ViewModelKt\n*L\n187#1:219\n187#1:220,2\n*E\n"})
public final class ViewModelComposeKt {
    // Picks a factory, wraps the owner's store in a ViewModelProvider and asks it for the
    // instance. The provider returns the instance already held in the store for that key or class,
    // and uses the factory only when none is held yet.
    public static final <VM extends ViewModel> VM createViewModel(ViewModelStoreOwner viewModelStoreOwner, Class<VM> modelClass, String key, ViewModelProvider.Factory factory, CreationExtras extras) {
        final ViewModelProvider provider;
        // A caller-supplied factory always wins, and the given extras go with it.
        if (factory != null) {
            provider = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), factory, extras);
        }
        else if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            // Without an explicit factory, an owner that offers a default factory has that factory
            // used, still paired with the caller's extras.
            provider = new ViewModelProvider(viewModelStoreOwner.getViewModelStore(), ((HasDefaultViewModelProviderFactory)viewModelStoreOwner).getDefaultViewModelProviderFactory(), extras);
        }
        else {
            // Last resort: the provider is built from the owner alone, so the extras argument is
            // not used on this path.
            provider = new ViewModelProvider(viewModelStoreOwner);
        }
        ViewModel viewModel;
        // With a key, instances of the same class stored under different keys stay separate, for
        // example keys "a" and "b" give two instances. Without a key, one instance per class is
        // kept in the store.
        if (key != null) {
            viewModel = provider.get(key, modelClass);
        }
        else {
            viewModel = provider.get((Class)modelClass);
        }
        return (VM)viewModel;
    }

    // Fills omitted arguments from mask bits: 0x2 clears the key, 0x4 clears the factory, and 0x8
    // takes the extras from the owner. For example, mask 8 with key "a" keeps "a" and the given
    // factory but replaces the extras. The trailing object parameter is not read.
    public static ViewModel createViewModelDefault(ViewModelStoreOwner viewModelStoreOwner, Class clazz, String key, ViewModelProvider.Factory factory, CreationExtras creationExtras, int mask, Object object) {
        if ((mask & 0x2) != 0) {
            key = null;
        }
        if ((mask & 0x4) != 0) {
            factory = null;
        }
        if ((mask & 0x8) != 0) {
            // Owners with a default factory supply their own default creation extras; every other
            // owner gets the shared empty extras.
            if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                creationExtras = ((HasDefaultViewModelProviderFactory)viewModelStoreOwner).getDefaultViewModelCreationExtras();
            }
            else {
                creationExtras = CreationExtras.Empty.INSTANCE;
            }
        }
        return createViewModel(viewModelStoreOwner, clazz, key, factory, creationExtras);
    }

    // Hidden deprecated entry point without extras. Defaults bit 0x1 takes the owner from the
    // composition, 0x2 clears the key and 0x4 clears the factory.
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Superseded by viewModel that takes CreationExtras")
    @Composable
    public static final <VM extends ViewModel> VM viewModelDeprecated(ViewModelStoreOwner viewModelStoreOwner, String key, ViewModelProvider.Factory factory, Composer composer, final int changed, final int defaults) {
        composer.startReplaceableGroup(-384969861);
        if ((defaults & 0x1) != 0x0) {
            viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            // A missing owner in the composition ends the call with IllegalStateException instead
            // of returning a null ViewModel.
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
        }
        String resolvedKey;
        if ((defaults & 0x2) != 0x0) {
            resolvedKey = null;
        }
        else {
            resolvedKey = key;
        }
        ViewModelProvider.Factory resolvedFactory = factory;
        if ((defaults & 0x4) != 0x0) {
            resolvedFactory = null;
        }
        Intrinsics.reifiedOperationMarker(4, "VM");
        // The extras are passed as null with defaults 16, which sets bit 0x10 in viewModelForClass
        // and makes it derive the extras from the owner. Bit 0x2 is not set, so the owner resolved
        // above is kept.
        final ViewModel viewModel = viewModelForClass(ViewModel.class, viewModelStoreOwner, resolvedKey, resolvedFactory, null, composer, changed << 3 & 0x380 | 0x1048, 16);
        composer.endReplaceableGroup();
        return (VM)viewModel;
    }

    // Entry point taking explicit CreationExtras. Defaults bits 0x1, 0x2, 0x4 and 0x8 default the
    // owner, key, factory and extras in that order.
    @Composable
    public static final <VM extends ViewModel> VM viewModelWithExtras(ViewModelStoreOwner viewModelStoreOwner, String key, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer, final int changed, final int defaults) {
        composer.startReplaceableGroup(1729797275);
        if ((defaults & 0x1) != 0x0) {
            viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
        }
        String resolvedKey = key;
        if ((defaults & 0x2) != 0x0) {
            resolvedKey = null;
        }
        ViewModelProvider.Factory resolvedFactory = factory;
        if ((defaults & 0x4) != 0x0) {
            resolvedFactory = null;
        }
        CreationExtras creationExtras;
        // When the extras are omitted, they are derived from the owner in the same way as in
        // createViewModelDefault.
        if ((defaults & 0x8) != 0x0) {
            if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                creationExtras = ((HasDefaultViewModelProviderFactory)viewModelStoreOwner).getDefaultViewModelCreationExtras();
            }
            else {
                creationExtras = CreationExtras.Empty.INSTANCE;
            }
        }
        else {
            creationExtras = extras;
        }
        Intrinsics.reifiedOperationMarker(4, "VM");
        // Defaults 0 tells viewModelForClass to use the owner, key, factory and extras exactly as
        // resolved here.
        final ViewModel viewModelForClass = viewModelForClass(ViewModel.class, viewModelStoreOwner, resolvedKey, resolvedFactory, creationExtras, composer, changed << 3 & 0x380 | 0x9048, 0);
        composer.endReplaceableGroup();
        return (VM)viewModelForClass;
    }

    // Builds a single-use factory around the initializer lambda, which receives the CreationExtras
    // and returns the ViewModel. Only the owner (0x1) and key (0x2) can be defaulted.
    @Composable
    public static final <VM extends ViewModel> VM viewModelWithInitializer(ViewModelStoreOwner viewModelStoreOwner, final String key, final Function1<? super CreationExtras, ? extends VM> initializer, Composer composer, final int changed, final int defaults) {
        // A null initializer throws here, before any replaceable group is opened.
        Intrinsics.checkNotNullParameter((Object)initializer, "initializer");
        composer.startReplaceableGroup(419377738);
        if ((defaults & 0x1) != 0x0) {
            viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
        }
        String resolvedKey = key;
        if ((defaults & 0x2) != 0x0) {
            resolvedKey = null;
        }
        Intrinsics.reifiedOperationMarker(4, "VM");
        // The builder registers the initializer under a class, and build produces a
        // ViewModelProvider.Factory that calls that initializer.
        final InitializerViewModelFactoryBuilder initializerViewModelFactoryBuilder = new InitializerViewModelFactoryBuilder();
        Intrinsics.reifiedOperationMarker(4, "VM");
        initializerViewModelFactoryBuilder.addInitializer(Reflection.getOrCreateKotlinClass((Class)ViewModel.class), initializer);
        final Unit instance = Unit.INSTANCE;
        final ViewModelProvider.Factory build = initializerViewModelFactoryBuilder.build();
        CreationExtras creationExtras;
        // No flag controls the extras here: they always come from the owner's defaults, or are
        // empty when the owner provides none.
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            creationExtras = ((HasDefaultViewModelProviderFactory)viewModelStoreOwner).getDefaultViewModelCreationExtras();
        }
        else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        // The built factory is always passed, so createViewModel never falls back to the owner's
        // default factory on this path.
        final ViewModel viewModelForClass = viewModelForClass(ViewModel.class, viewModelStoreOwner, resolvedKey, build, creationExtras, composer, changed << 3 & 0x380 | 0x9048, 0);
        composer.endReplaceableGroup();
        return (VM)viewModelForClass;
    }

    // Hidden deprecated variant with an explicit class. Defaults bit 0x2 takes the owner from the
    // composition, 0x4 clears the key and 0x8 clears the factory.
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Superseded by viewModel that takes CreationExtras")
    @Composable
    public static final ViewModel viewModelForClassDeprecated(final Class modelClass, ViewModelStoreOwner viewModelStoreOwner, final String key, final ViewModelProvider.Factory factory, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter((Object)modelClass, "modelClass");
        composer.startReplaceableGroup(1324836815);
        if ((defaults & 0x2) != 0x0) {
            viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
        }
        // Mask 8 makes createViewModelDefault derive the extras from the owner. The key and
        // factory are already resolved here, so the null extras argument is replaced.
        final ViewModel defaultForClass = createViewModelDefault(viewModelStoreOwner, modelClass, (defaults & 0x4) != 0x0 ? null : key, (defaults & 0x8) != 0x0 ? null : factory, null, 8, null);
        composer.endReplaceableGroup();
        return defaultForClass;
    }

    // Main composable resolver. Defaults bits 0x2, 0x4, 0x8 and 0x10 default the owner, key,
    // factory and extras. For example, defaults 0x18 clears the factory and takes the owner's
    // extras, so createViewModel then uses the owner's default factory if it has one.
    @NotNull
    @Composable
    public static final <VM extends ViewModel> VM viewModelForClass(@NotNull final Class<VM> clazz, @Nullable ViewModelStoreOwner viewModelStoreOwner, @Nullable final String key, @Nullable final ViewModelProvider.Factory factory, @Nullable final CreationExtras extras, @Nullable final Composer composer, final int changed, final int defaults) {
        // The class is mandatory, and a null value throws before the group starts.
        Intrinsics.checkNotNullParameter((Object)clazz, "modelClass");
        composer.startReplaceableGroup(-1439476281);
        if ((defaults & 0x2) != 0x0) {
            viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
        }
        String resolvedKey = key;
        if ((defaults & 0x4) != 0x0) {
            resolvedKey = null;
        }
        ViewModelProvider.Factory resolvedFactory = factory;
        if ((defaults & 0x8) != 0x0) {
            resolvedFactory = null;
        }
        CreationExtras creationExtras;
        if ((defaults & 0x10) != 0x0) {
            if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                creationExtras = ((HasDefaultViewModelProviderFactory)viewModelStoreOwner).getDefaultViewModelCreationExtras();
            }
            else {
                creationExtras = CreationExtras.Empty.INSTANCE;
            }
        }
        else {
            creationExtras = extras;
        }
        // The generic type is not checked at runtime beyond what the provider returns for clazz;
        // the cast below just narrows it for the caller.
        final ViewModel defaultForClass = createViewModel(viewModelStoreOwner, clazz, resolvedKey, resolvedFactory, creationExtras);
        composer.endReplaceableGroup();
        return (VM)defaultForClass;
    }
}

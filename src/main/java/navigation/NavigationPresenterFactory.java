/*
 * Dagger factory that builds a NavigationViewModel from a SnackNotifier and a DispatcherProvider.
 * get asks each provider for a value on every call and passes both to newInstance, so each call
 * yields a new view model. create and newInstance give generated components static entry points.
 */
package navigation;

import app.core2.DispatcherProvider;
import app.snack.SnackNotifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NavigationPresenterFactory implements Factory<NavigationViewModel> {

    public final Provider<SnackNotifier> dataProvider;

    public final Provider<DispatcherProvider> preferencesProvider;

    public NavigationPresenterFactory(Provider<SnackNotifier> dataProvider, Provider<DispatcherProvider> preferencesProvider) {

        this.dataProvider = dataProvider;

        this.preferencesProvider = preferencesProvider;
    }

    public static NavigationPresenterFactory create(Provider<SnackNotifier> dataProvider,
                                                    Provider<DispatcherProvider> preferencesProvider) {

        return new NavigationPresenterFactory(dataProvider, preferencesProvider);
    }

    public static NavigationViewModel newInstance(SnackNotifier legacyData, DispatcherProvider preferences) {

        return new NavigationViewModel(legacyData, preferences);
    }

    @Override
    public NavigationViewModel get() {

        // The SnackNotifier is fetched before the DispatcherProvider, matching newInstance's
        // argument order.
        return newInstance(dataProvider.get(), preferencesProvider.get());
    }
}

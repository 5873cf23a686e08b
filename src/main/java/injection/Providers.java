package injection;

import javax.inject.Provider;

import di.Provider2;

/**
 * Hands a javax Provider to a field typed di.Provider2: each get() asks the provider again.
 * Written for ExchangeAuthHandlerInjector, its only user, with just the member it calls; the class
 * exists nowhere else in the tree.
 */
public final class Providers {

    private Providers() {
    }

    public static <T> Provider2<T> of(Provider<T> provider) {
        return provider::get;
    }
}

/*
 * Supplies SnackNotifier objects through a stateless factory shared as a single instance. By Java
 * class-loading rules the holder class is initialized only on first access through instance(), and
 * every get() or create() call returns a new SnackNotifier.
 */
package app.di.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StorageFactory implements Factory<SnackNotifier> {
    public static final class InstanceHolder {
        public static final StorageFactory INSTANCE = new StorageFactory();

        public static StorageFactory getInstance() {
            return INSTANCE;
        }
    }

    public static StorageFactory instance() {
        return InstanceHolder.getInstance();
    }

    public static SnackNotifier create() {
        return new SnackNotifier();
    }

    @Override // javax.inject.Provider
    public SnackNotifier get() {
        return create();
    }
}

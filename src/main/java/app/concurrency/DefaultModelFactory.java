/*
 * Supplies DefaultThreadStarter objects through one shared factory. create always returns the
 * instance held in SingletonHolder, which is built when that nested class is first loaded. get and
 * newModel each build a new DefaultThreadStarter on every call.
 */
package app.concurrency;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultModelFactory implements Factory<DefaultThreadStarter> {

    @Override
    public DefaultThreadStarter get() {
        return newModel();
    }

    public static DefaultModelFactory create() {
        return SingletonHolder.getInstance();
    }

    public static DefaultThreadStarter newModel() {
        return new DefaultThreadStarter();
    }

    public static final class SingletonHolder {
        public static final DefaultModelFactory instance = new DefaultModelFactory();

        public static DefaultModelFactory getInstance() {
            return instance;
        }
    }
}

/*
 * Dagger factory for NoteAdapter. It needs no dependencies, so one shared factory object serves
 * every caller, while each get() still builds a new adapter.
 */
package ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoArgsFactory implements Factory<NoteAdapter> {
    @Override
    public NoteAdapter get() {
        return newInstance();
    }

    public static NoArgsFactory create() {
        return SingletonHolder.getInstance();
    }

    public static NoteAdapter newInstance() {
        return new NoteAdapter();
    }

    /**
     * The JVM initializes the nested holder, creating INSTANCE, the first time getInstance is
     * called.
     */
    public static final class SingletonHolder {
        public static final NoArgsFactory INSTANCE = new NoArgsFactory();

        public static NoArgsFactory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Dagger provider for NoteQueryBuilderFactory; create returns one shared provider instance, and
 * each get builds a new factory.
 */
package app.query;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoteQueryBuilderFactoryProvider implements Factory<NoteQueryBuilderFactory> {
  @Override
  public NoteQueryBuilderFactory get() {
    return newNoteQueryBuilderFactory();
  }

  public static NoteQueryBuilderFactoryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoteQueryBuilderFactory newNoteQueryBuilderFactory() {
    return new NoteQueryBuilderFactory();
  }

  public static final class InstanceHolder {
    public static final NoteQueryBuilderFactoryProvider INSTANCE = new NoteQueryBuilderFactoryProvider();
  }
}

/*
 * Supplies NoteSortOrderAdapter objects: create hands back the one shared factory held in
 * InstanceHolder, and that factory's get delegates to createAdapter, which needs no dependencies.
 */
package ui.dialog.notelistorder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteListOrderAdapterFactory implements Factory<NoteSortOrderAdapter> {
  @Override
  public NoteSortOrderAdapter get() {
    // Every get() builds a new NoteSortOrderAdapter. Nothing is cached.
    return createAdapter();
  }

  public static NoteListOrderAdapterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static NoteSortOrderAdapter createAdapter() {
    return new NoteSortOrderAdapter();
  }

  /**
   * The holder's static field is set when InstanceHolder is first used, so the shared factory is
   * built on first access rather than when the outer class loads.
   */
  public static final class InstanceHolder {
    public static final NoteListOrderAdapterFactory INSTANCE = new NoteListOrderAdapterFactory();

    public static NoteListOrderAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}

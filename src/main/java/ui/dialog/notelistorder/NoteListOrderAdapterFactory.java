package ui.dialog.notelistorder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoteListOrderAdapterFactory implements Factory<SortOrderAdapter> {
  @Override
  public SortOrderAdapter get() {
    // Every get() builds a new SortOrderAdapter. Nothing is cached.
    return createAdapter();
  }

  public static NoteListOrderAdapterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static SortOrderAdapter createAdapter() {
    return new SortOrderAdapter();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, so create() always returns
   * the same factory.
   */
  public static final class InstanceHolder {
    public static final NoteListOrderAdapterFactory INSTANCE = new NoteListOrderAdapterFactory();

    public static NoteListOrderAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}

/*
 * Dagger factory for ProjectSelectionAdapter, which needs no dependencies. create() returns one
 * shared factory from a nested holder class, while get() builds a new adapter on each call.
 */
package app.inject.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultFactory implements Factory<ProjectSelectionAdapter> {
  @Override
  public ProjectSelectionAdapter get() {
    return newInstance();
  }

  public static DefaultFactory create() {
    return InstanceHolder.instance();
  }

  public static ProjectSelectionAdapter newInstance() {
    return new ProjectSelectionAdapter();
  }

  /**
   * INSTANCE is assigned once, when the holder class is initialised on first use.
   */
  public static final class InstanceHolder {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public static DefaultFactory instance() {
      return INSTANCE;
    }
  }
}

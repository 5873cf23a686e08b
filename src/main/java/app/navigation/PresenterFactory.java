/*
 * Factory for SortOrderProvider that takes no inputs: create() returns one shared factory, and
 * every get() returns a new SortOrderProvider.
 */
package app.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterFactory implements Factory<SortOrderProvider> {
  @Override
  public SortOrderProvider get() {
    return providePresenter();
  }

  public static PresenterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static SortOrderProvider providePresenter() {
    return new SortOrderProvider();
  }

  /**
   * The JVM initializes this holder once, the first time create() reaches it, so the shared
   * factory is made lazily.
   */
  public static final class InstanceHolder {
    public static final PresenterFactory INSTANCE = new PresenterFactory();

    public static PresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}

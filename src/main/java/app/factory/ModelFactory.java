/*
 * Factory for PrefsStore that takes no inputs: create() returns one shared factory, and every
 * get() builds a new PrefsStore through provideModel.
 */
package app.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelFactory implements Factory<PrefsStore> {
  @Override
  public PrefsStore get() {
    return provideModel();
  }

  public static ModelFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PrefsStore provideModel() {
    return new PrefsStore();
  }

  /**
   * The JVM initializes this holder on first use, so the shared factory is created once, lazily.
   */
  public static final class InstanceHolder {
    public static final ModelFactory INSTANCE = new ModelFactory();

    public static ModelFactory getInstance() {
      return INSTANCE;
    }
  }
}

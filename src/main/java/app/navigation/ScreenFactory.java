/*
 * Factory for LoginIntentFactory that takes no inputs: create() hands out one shared factory, and
 * each get() builds a new LoginIntentFactory with no arguments.
 */
package app.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScreenFactory implements Factory<LoginIntentFactory> {
  @Override
  public LoginIntentFactory get() {
    return provideScreen();
  }

  public static ScreenFactory create() {
    return InstanceHolder.getInstance();
  }

  public static LoginIntentFactory provideScreen() {
    return new LoginIntentFactory();
  }

  /**
   * The JVM initializes this holder once, on first use, so the shared factory is created lazily.
   */
  public static final class InstanceHolder {
    public static final ScreenFactory INSTANCE = new ScreenFactory();

    public static ScreenFactory getInstance() {
      return INSTANCE;
    }
  }
}

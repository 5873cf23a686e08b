package app.navigation;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2
@e_2
public final class ScreenFactory implements h_2<LoginIntentFactory> {
  @Override
  public LoginIntentFactory get() {
    return provideScreen();
  }

  public static ScreenFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * With no dependencies, one shared factory is enough, yet each call still returns a new
   * LoginIntentFactory.
   */
  public static LoginIntentFactory provideScreen() {
    return new LoginIntentFactory();
  }

  public static final class InstanceHolder {
    public static final ScreenFactory INSTANCE = new ScreenFactory();

    public static ScreenFactory getInstance() {
      return INSTANCE;
    }
  }
}

package app.factory;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2
@e_2
public final class ModelFactory implements h_2<PrefsStore> {
  @Override
  public PrefsStore get() {
    return provideModel();
  }

  public static ModelFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Returns a new PrefsStore on each call; this factory keeps no instance.
   */
  public static PrefsStore provideModel() {
    return new PrefsStore();
  }

  public static final class InstanceHolder {
    public static final ModelFactory INSTANCE = new ModelFactory();

    public static ModelFactory getInstance() {
      return INSTANCE;
    }
  }
}

package app.navigation;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2
@e_2
public final class PresenterFactory implements h_2<SortOrderProvider> {
  @Override
  public SortOrderProvider get() {
    return providePresenter();
  }

  public static PresenterFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Returns a new SortOrderProvider per call, while the factory itself is one shared instance.
   */
  public static SortOrderProvider providePresenter() {
    return new SortOrderProvider();
  }

  public static final class InstanceHolder {
    public static final PresenterFactory INSTANCE = new PresenterFactory();

    public static PresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}

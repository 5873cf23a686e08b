/*
 * Dagger factory for SettingListAdapter, which takes no dependencies. getInstance() returns the
 * single factory held by a nested holder class, and get() builds a new adapter on every call.
 */
package app.nav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingListAdapterFactory implements Factory<SettingListAdapter> {
  @Override
  public SettingListAdapter get() {
    return newInstance();
  }

  public static SettingListAdapterFactory getInstance() {
    return AdapterSingletonHolder.instance();
  }

  public static SettingListAdapter newInstance() {
    return new SettingListAdapter();
  }

  /**
   * INSTANCE is set once, when the holder class is initialised.
   */
  public static final class AdapterSingletonHolder {
    public static final SettingListAdapterFactory INSTANCE = new SettingListAdapterFactory();

    public static SettingListAdapterFactory instance() {
      return INSTANCE;
    }
  }
}

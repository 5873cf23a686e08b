/*
 * Supplies FilterDateAdapter instances through one shared factory object. create always returns
 * the holder's single SingletonProvider, while get and newInstance build a new adapter on every
 * call.
 */
package app.di.dialogs;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SingletonProvider implements Factory<FilterDateAdapter> {
  @Override
  public FilterDateAdapter get() {
    return newInstance();
  }

  public static SingletonProvider create() {
    return SingletonHolder.getInstance();
  }

  public static FilterDateAdapter newInstance() {
    return new FilterDateAdapter();
  }

  /**
   * Class initialization builds INSTANCE the first time getInstance is reached, not when the outer
   * class loads.
   */
  public static final class SingletonHolder {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public static SingletonProvider getInstance() {
      return INSTANCE;
    }
  }
}

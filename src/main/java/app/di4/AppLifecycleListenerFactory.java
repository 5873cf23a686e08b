package app.di4;

import android.content.Context;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import javax.inject.Provider;
import support.Factory;
import support.Generated;
import support.Preconditions;
import support.QualifierMetadata;
import support.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@Generated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLifecycleListenerFactory implements Factory<IApplicationLifecycleListener> {
  public final LifecycleModule module;

  public final Provider<Context> contextProvider;

  public AppLifecycleListenerFactory(LifecycleModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IApplicationLifecycleListener get() {
    return provideAppLifecycleListener(module, contextProvider.get());
  }

  public static AppLifecycleListenerFactory create(LifecycleModule module, Provider<Context> contextProvider) {
    return new AppLifecycleListenerFactory(module, contextProvider);
  }

  public static IApplicationLifecycleListener provideAppLifecycleListener(LifecycleModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideLifecycleListener(context));
  }
}

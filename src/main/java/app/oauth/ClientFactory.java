/*
 * Dagger factory that builds an OAuthRequestHelper from three injected providers. get() resolves a
 * Context, an HttpStack and an AuthMethod from the providers on every call and passes them to
 * newInstance, so each call yields a new helper. create() only wraps the providers, and
 * newInstance() is the direct path when the three values are already in hand.
 */
package app.oauth;

import android.content.Context;

import com.lormevio.solrodor.model.AuthMethod;

import javax.inject.Provider;

import stack.HttpStack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ClientFactory implements Factory<OAuthRequestHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<HttpStack> httpStackProvider;

  public final Provider<AuthMethod> authMethodProvider;

  public ClientFactory(Provider<Context> contextProvider,
      Provider<HttpStack> httpStackProvider, Provider<AuthMethod> authMethodProvider) {
    this.contextProvider = contextProvider;
    this.httpStackProvider = httpStackProvider;
    this.authMethodProvider = authMethodProvider;
  }

  @Override
  public OAuthRequestHelper get() {
    return newInstance(contextProvider.get(), httpStackProvider.get(), authMethodProvider.get());
  }

  public static ClientFactory create(Provider<Context> contextProvider,
      Provider<HttpStack> httpStackProvider, Provider<AuthMethod> authMethodProvider) {
    return new ClientFactory(contextProvider, httpStackProvider, authMethodProvider);
  }

  public static OAuthRequestHelper newInstance(Context context, HttpStack httpStack,
      AuthMethod authMethod) {
    return new OAuthRequestHelper(context, httpStack, authMethod);
  }
}

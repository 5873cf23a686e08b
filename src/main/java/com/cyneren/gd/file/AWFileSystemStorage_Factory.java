/*
 * A Dagger factory that builds AWFileSystemStorage from a Context and a PreferenceStore, each
 * taken from its own Provider. get() asks both providers for a value on every call and hands the
 * two values to newInstance, so the providers' own bindings decide whether instances are shared.
 * create only wraps the providers. newInstance lets a caller that already has the two values build
 * the storage directly.
 */
package com.cyneren.gd.file;

import android.content.Context;

import javax.inject.Provider;

import app.prefs.PreferenceStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AWFileSystemStorage_Factory implements Factory<AWFileSystemStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceRepositoryProvider;

  public AWFileSystemStorage_Factory(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public AWFileSystemStorage get() {
    // The providers are called in argument order, context first, then preferences.
    return newInstance(contextProvider.get(), preferenceRepositoryProvider.get());
  }

  public static AWFileSystemStorage_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceRepositoryProvider) {
    return new AWFileSystemStorage_Factory(contextProvider, preferenceRepositoryProvider);
  }

  public static AWFileSystemStorage newInstance(Context context,
      PreferenceStore preferenceRepository) {
    return new AWFileSystemStorage(context, preferenceRepository);
  }
}

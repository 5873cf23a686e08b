package app.di5;

import app.dialog.CreateFolderDialog;

import j7.t_2;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.p_2;
import sv.r_2;
import sv.s_2;

import zw.x_2;

@e_2
@r_2
@s_2
public final class EntryResultFactory implements h_2<x_2<t_2>> {
  public final GenericNavModule module;

  public final Provider<CreateFolderDialog> modelProvider;

  public EntryResultFactory(GenericNavModule module,
      Provider<CreateFolderDialog> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static EntryResultFactory create(GenericNavModule module,
      Provider<CreateFolderDialog> modelProvider) {
    return new EntryResultFactory(module, modelProvider);
  }

  public static x_2<t_2> provideEntryResult(GenericNavModule module,
      CreateFolderDialog dialog) {
    return p_2.f(module.provideNavController(dialog));
  }

  @Override
  public x_2<t_2> get() {
    return provideEntryResult(module, modelProvider.get());
  }
}

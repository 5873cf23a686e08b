/*
 * Fills the injectable members of a TaskCreationDialogFragment from two providers given at
 * construction. injectMembers first sets the fragment's Android injector through
 * DaggerAppCompatDialogFragment_MembersInjector, the setter for the dialog-fragment base class. It
 * then writes the view-model factory straight into the fragment's viewModelFactory field, asking
 * both providers for a value at that time. create only wraps the constructor, and
 * injectViewModelFactory can set the factory alone.
 */
package app.taskcreation;

import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;

import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import app.core2.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TaskCreationDialogFragmentMembersInjector implements MembersInjector<TaskCreationDialogFragment> {

    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<ViewModelFactory<TaskCreationViewModel>> viewModelFactoryProvider;

    public TaskCreationDialogFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelFactory<TaskCreationViewModel>> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(TaskCreationDialogFragment instance) {
        // The base-class injector is set before the view-model factory. If either provider throws,
        // the field it feeds and any field after it stay unset.
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance,
                androidInjectorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static MembersInjector<TaskCreationDialogFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelFactory<TaskCreationViewModel>> viewModelFactoryProvider) {
        return new TaskCreationDialogFragmentMembersInjector(
                androidInjectorProvider, viewModelFactoryProvider);
    }

    @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment.viewModelFactory")
    public static void injectViewModelFactory(
            TaskCreationDialogFragment instance, ViewModelFactory<TaskCreationViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

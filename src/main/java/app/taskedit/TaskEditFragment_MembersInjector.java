/*
 * Fills the injected fields of a TaskEditFragment from five Dagger providers. create or the
 * constructor only stores the providers. injectMembers then calls get on each provider once and
 * assigns the results, starting with the android injector through CoreFragment_MembersInjector,
 * then the mode, task interactor, view model factory and permission helper. Each static inject
 * method writes one field directly, so it can also be called on its own.
 */
package app.taskedit;

import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import app.actions.DescriptionListener;
import app.notification.NotificationPermissionHelper;

import dagger.android.DispatchingAndroidInjector;

import di.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TaskEditFragment_MembersInjector implements MembersInjector<TaskEditFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<NotificationPermissionHelper> permissionHelperProvider;

  public final Provider<TaskEditMode> modeProvider;

  public final Provider<DescriptionListener> taskInteractorProvider;

  public final Provider<ViewModelFactory<TaskEditViewModel>> viewModelFactoryProvider;

  /**
   * The parameter order differs from the field order, with the permission helper provider last.
   * create forwards its arguments in this same order, so callers must match it by position.
   */
  public TaskEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TaskEditMode> modeProvider, Provider<DescriptionListener> taskInteractorProvider,
      Provider<ViewModelFactory<TaskEditViewModel>> viewModelFactoryProvider,
      Provider<NotificationPermissionHelper> permissionHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.modeProvider = modeProvider;
    this.taskInteractorProvider = taskInteractorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<TaskEditFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TaskEditMode> modeProvider, Provider<DescriptionListener> taskInteractorProvider,
      Provider<ViewModelFactory<TaskEditViewModel>> viewModelFactoryProvider,
      Provider<NotificationPermissionHelper> permissionHelperProvider) {
    return new TaskEditFragment_MembersInjector(androidInjectorProvider, modeProvider, taskInteractorProvider, viewModelFactoryProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(TaskEditFragment instance) {
    // The android injector field is set through CoreFragment_MembersInjector's static helper, not
    // a local method, and this happens before the fragment's own fields are set.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMode(instance, modeProvider.get());
    injectTaskInteractor(instance, taskInteractorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. The assignment is direct, so that
   * field on TaskEditFragment must stay non-private and keep its name and type.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment.mode")
  public static void injectMode(TaskEditFragment instance, TaskEditMode mode) {
    instance.mode = mode;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment.taskInteractor")
  public static void injectTaskInteractor(TaskEditFragment instance,
      DescriptionListener taskInteractor) {
    instance.taskInteractor = taskInteractor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment.viewModelFactory")
  public static void injectViewModelFactory(TaskEditFragment instance,
      ViewModelFactory<TaskEditViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment.permissionHelper")
  public static void injectPermissionHelper(TaskEditFragment instance,
      NotificationPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}

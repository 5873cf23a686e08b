/*
 * Dagger members injector that fills a TemplateListFragment's injected fields from three
 * providers. injectMembers first runs the shared CoreFragment injection for the child Android
 * injector. It then sets the adapter and the view model factory, asking each provider for a value
 * on every call.
 */
package ui.list;

import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListViewModel;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TemplateListFragment_MembersInjector implements MembersInjector<TemplateListFragment> {
    /**
     * Supplies the child injector that is handed to the shared CoreFragment injection.
     */
    public final Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

    public final Provider<NoteAdapter> adapterProvider;

    public final Provider<ViewModelFactory<TemplateListViewModel>> viewModelFactoryProvider;

    public TemplateListFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
            Provider<NoteAdapter> adapterProvider,
            Provider<ViewModelFactory<TemplateListViewModel>> viewModelFactoryProvider) {
        this.childInjectorProvider = childInjectorProvider;
        this.adapterProvider = adapterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(TemplateListFragment instance) {
        // The base-class field is injected before this class's own fields.
        CoreFragment_MembersInjector.injectAndroidInjector(instance, childInjectorProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Returns the interface type, so callers see only injectMembers.
     */
    public static MembersInjector<TemplateListFragment> create(
            Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
            Provider<NoteAdapter> adapterProvider,
            Provider<ViewModelFactory<TemplateListViewModel>> viewModelFactoryProvider) {
        return new TemplateListFragment_MembersInjector(childInjectorProvider, adapterProvider,
                viewModelFactoryProvider);
    }

    /**
     * Assigns the field directly, so TemplateListFragment.adapter must be public for this code in
     * another package to compile.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment.adapter")
    public static void injectAdapter(TemplateListFragment instance, NoteAdapter adapter) {
        instance.adapter = adapter;
    }

    @InjectedFieldSignature("com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment.viewModelFactory")
    public static void injectViewModelFactory(TemplateListFragment instance,
                                              ViewModelFactory<TemplateListViewModel> viewModelFactory) {
        // Same direct assignment as injectAdapter, with the same access rule for viewModelFactory.
        instance.viewModelFactory = viewModelFactory;
    }
}

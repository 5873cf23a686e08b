/*
 * Generates a Dagger Android subcomponent that injects EditorAreaFragment under FragmentScope.
 */
package app.di5

import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector
import solrodor.di.FragmentScope

@Module
interface EditorAreaEntryPoint {

    /**
     * FragmentScope bindings live as long as this subcomponent, one per injected fragment.
     */
    @FragmentScope
    @ContributesAndroidInjector
    fun editorAreaFragment(): EditorAreaFragment
}

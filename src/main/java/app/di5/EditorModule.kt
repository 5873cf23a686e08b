/*
 * Exposes EditorActivity as AppCompatActivity and its support FragmentManager. It includes
 * EditorAreaEntryPoint so the editor area fragment is injected inside this activity's graph.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity
import dagger.Module
import dagger.Provides

@Module(
        includes = [EditorAreaEntryPoint::class]
)
class EditorModule {

    @Provides
    fun provideAppCompatActivity(activity: EditorActivity): AppCompatActivity = activity

    @Provides
    fun provideFragmentManager(activity: EditorActivity): FragmentManager {
        // supportFragmentManager belongs to the activity, not to any child fragment.
        return activity.supportFragmentManager
    }
}

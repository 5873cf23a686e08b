/*
 * Dagger module deriving the template list fragment's dependencies from the fragment itself: the
 * associated notebook id from its navigation arguments, its activity cast to AppCompatActivity,
 * its fragment manager and a lazily found NavController.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment
import dagger.Module
import dagger.Provides
import ui.list.TemplateListFragmentArgs

@Module
internal class TemplateListNavDeps {

    /**
     * Unlike the note list module there is no fallback here: missing arguments throw from the !!
     * instead of giving a default id.
     */
    @Provides
    fun getNotebookId(fragment: TemplateListFragment): UniId =
        TemplateListFragmentArgs.fromBundle(fragment.arguments!!).associatedNotebookId

    @Provides
    fun toAppCompatActivity(fragment: TemplateListFragment): AppCompatActivity =
        fragment.activity as AppCompatActivity

    @Provides
    fun getFragmentManager(fragment: TemplateListFragment): FragmentManager = fragment.fragmentManager!!

    @Provides
    fun lazyNavController(fragment: TemplateListFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}

/*
 * Dagger module turning the injected note list fragment into its dependencies: a notebook id from
 * its arguments, its host activity, its fragment manager and a lazy NavController. Each provider
 * reads the fragment when it runs, so the fragment must already be attached, or the !! and cast
 * throw.
 */
package app.di5

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui.notes.NoteListFragmentArgs
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment
import dagger.Module
import dagger.Provides

@Module
internal class NoteListNavDeps {

    @Provides
    fun getNotebookIdOrFavourites(fragment: NoteListFragment): UniId =
        try {
            // The !! throws inside the try, so absent arguments also land in the catch and yield
            // the favourites folder id.
            NoteListFragmentArgs.fromBundle(fragment.arguments!!).notebookId
        } catch (e: Exception) {
            // Missing or unreadable arguments: fall back to favourites
            UniId.from(FolderType.NOTES_FAVOURITES)
        }

    @Provides
    fun toAppCompatActivity(fragment: NoteListFragment): AppCompatActivity = fragment.activity as AppCompatActivity

    @Provides
    fun getFragmentManager(fragment: NoteListFragment): FragmentManager = fragment.fragmentManager!!

    @Provides
    fun lazyNavController(fragment: NoteListFragment): Lazy<NavController> = lazy {
        Navigation.findNavController(fragment.activity!!, R.id.mainNavFragment)
    }
}

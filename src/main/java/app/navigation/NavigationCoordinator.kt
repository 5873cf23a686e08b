/*
 * Carries out auth-flow and deep navigation requests in two ways. Auth-screen moves call the
 * NavController directly. Each one pops back to a fixed destination, inclusive, so that screen
 * leaves the back stack. Opening a project, folder or task instead builds a NavRoute, a list of
 * destination ids with argument bundles ordered from parent to target. It emits that route on
 * NavigationChannels.messages for another component to replay. The NavController is held as a
 * Lazy, so it is only resolved when a direct navigation first runs.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.actions.AuthNavigator
import app.auth.AuthFragmentArgs
import app.core2.NavRoute
import app.core2.NavRouteElement
import app.ui.notes.NoteListFragmentArgs
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity
import navigation.NavigationChannels
import navigation3.TaskListFragmentArgs
import javax.inject.Inject
import oauthstate.OAuthStateFragmentArgs

class NavigationCoordinator @Inject constructor(
    private val context: Context,
    private val navController: Lazy<NavController>,
    private val navigationModel: NavigationChannels
) : AuthNavigator {
    /**
     * Goes to the auth screen and removes splash from the back stack, so back does not return to
     * it.
     */
    override fun openAuth(reason: AuthOpeningReason) {
        navController.value.navigate(
            R.id.navigationAuth,
            AuthFragmentArgs.Builder(reason).build().toBundle(),
            NavOptions.Builder().setPopUpTo(R.id.navigationSplash, true).build()
        )
    }

    override fun openProject(projectId: UniId) {
        val tasksList = TaskListFragmentArgs.Builder(projectId)

        // The projects list comes first and the tasks screen for projectId last, each with its own
        // argument bundle.
        val route = NavRoute(
            listOf(
                NavRouteElement(R.id.navigationProjects, Bundle()),
                NavRouteElement(R.id.navigationTasks, tasksList.build().toBundle())
            )
        )
        // tryEmit returns without suspending and its Boolean result is ignored, so a route the
        // flow cannot take at once is not retried.
        navigationModel.messages.tryEmit(route)
    }

    override fun openFolder(notebookId: UniId) {
        val notesList = NoteListFragmentArgs.Builder(notebookId)

        val route = NavRoute(
            listOf(
                NavRouteElement(R.id.navigationNotebooks, Bundle()),
                NavRouteElement(R.id.navigationNotes, notesList.build().toBundle())
            )
        )
        navigationModel.messages.tryEmit(route)
    }

    /**
     * Moves from auth to the OAuth state screen, removing auth from the back stack.
     */
    override fun openSignIn(oauthOpeningReason: AuthOpeningReason) {
        navController.value.navigate(
            R.id.navigationOAuthState,
            OAuthStateFragmentArgs.Builder(oauthOpeningReason).build().toBundle(),
            NavOptions.Builder().setPopUpTo(R.id.navigationAuth, true).build()
        )
    }

    override fun close() {
        // Notebooks becomes the graph's start destination before navigating, so it acts as the
        // root once the auth entry is popped.
        navController.value.graph.setStartDestination(R.id.navigationNotebooks)

        navController.value.navigate(
            R.id.navigationNotebooks,
            null,
            NavOptions.Builder().setPopUpTo(R.id.navigationAuth, true).build()
        )
    }

    override fun openTask(notebookId: UniId, taskId: Long, isProject: Boolean) {
        // The editor intent is built only to reuse its extras as the last route element's
        // arguments; extras is asserted non-null, so createIntent must put at least one extra.
        val intent = EditorActivity.createIntent(context, taskId, isProject, EditingEntity.RegularNote)

        val notesList = NoteListFragmentArgs.Builder(notebookId)

        val route = NavRoute(
            listOf(
                NavRouteElement(R.id.navigationNotebooks, Bundle()),
                NavRouteElement(R.id.navigationNotes, notesList.build().toBundle()),
                NavRouteElement(R.id.navigationActivityNoteEditor, intent.extras!!)
            )
        )
        navigationModel.messages.tryEmit(route)
    }

    /**
     * Unlike close, this keeps the start destination and pops through the exchange account screen.
     */
    override fun reload() {
        navController.value.navigate(
            R.id.navigationNotebooks,
            null,
            NavOptions.Builder().setPopUpTo(R.id.navigationExchangeAccount, true).build()
        )
    }

    /**
     * Same as close, but pops through splash instead of auth.
     */
    override fun showError() {
        navController.value.graph.setStartDestination(R.id.navigationNotebooks)

        navController.value.navigate(
            R.id.navigationNotebooks,
            null,
            NavOptions.Builder().setPopUpTo(R.id.navigationSplash, true).build()
        )
    }

    /**
     * Returns to the exchange account screen, removing auth and everything above it.
     */
    override fun dismiss() {
        navController.value.navigate(
            R.id.navigationExchangeAccount,
            null,
            NavOptions.Builder().setPopUpTo(R.id.navigationAuth, true).build()
        )
    }
}

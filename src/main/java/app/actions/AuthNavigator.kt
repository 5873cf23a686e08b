/*
 * Declares navigation commands for auth, sign-in, project, folder and task screens, plus close,
 * reload, error and dismiss; every method is annotated to run on the Android main thread.
 */
package app.actions

import androidx.annotation.MainThread
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.model.UniId

interface AuthNavigator {
    @MainThread
    fun openAuth(reason: AuthOpeningReason)

    @MainThread
    fun openProject(projectId: UniId)

    @MainThread
    fun openFolder(folderId: UniId)

    @MainThread
    fun openSignIn(reason: AuthOpeningReason)

    @MainThread
    fun close()

    @MainThread
    fun openTask(projectId: UniId, id: Long, addTask: Boolean)

    @MainThread
    fun reload()

    @MainThread
    fun showError()

    @MainThread
    fun dismiss()
}

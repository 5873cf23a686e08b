package navigation2

import android.os.Bundle
import com.lanrilor.notebook.R
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.navigation.NavController

/**
 * Inflates the navigation graph [id] and sets it on this controller with [bundle] as its arguments.
 *
 * If [popUpTo] is not -1, it replaces the start destination of the inflated graph.
 * Uses [R.navigation.phone_navigation] by default.
 */
fun NavController.navigate(
    @NavigationRes id: Int = R.navigation.phone_navigation,
    @IdRes popUpTo: Int = -1,
    bundle: Bundle? = null
) {
    val dest = this.navInflater.inflate(id)
    // Only -1 means "keep the inflated start destination"; any other value, including 0, is passed
    // to setStartDestination.
    if (popUpTo != -1) {
        dest.setStartDestination(popUpTo)
    }
    this.setGraph(dest, bundle)
}

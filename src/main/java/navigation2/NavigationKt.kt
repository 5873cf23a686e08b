package navigation2

import android.os.Bundle
import com.lanrilor.notebook.R
import h.d0_2
import h.m0_2
import j7.t_2

/**
 * Inflates the navigation graph [id] and sets it on this controller with [bundle] as its arguments.
 *
 * If [popUpTo] is not -1, it replaces the start destination of the inflated graph.
 * Uses [R.navigation.phone_navigation] by default.
 */
fun t_2.navigate(
    @m0_2 id: Int = R.navigation.phone_navigation,
    @d0_2 popUpTo: Int = -1,
    bundle: Bundle? = null
) {
    val dest = this.M().b(id)
    // Only -1 means "keep the inflated start destination"; any other value, including 0, is passed
    // to O0.
    if (popUpTo != -1) {
        dest.O0(popUpTo)
    }
    this.N0(dest, bundle)
}

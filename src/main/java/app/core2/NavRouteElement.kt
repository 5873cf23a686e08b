package app.core2

import android.os.Bundle

/**
 * One screen of a [NavRoute]: a navigation destination id and its arguments.
 */
data class NavRouteElement(val destinationId: Int, val arguments: Bundle)

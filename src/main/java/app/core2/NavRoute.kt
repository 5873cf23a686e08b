package app.core2

/**
 * A back stack to show, parent screen first: the first element replaces the whole back stack and
 * the others are pushed on top of it in list order.
 */
data class NavRoute(val entries: List<NavRouteElement>)

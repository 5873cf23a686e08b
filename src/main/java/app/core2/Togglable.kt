package app.core2

/**
 * A screen that handles the back press itself: isEnabled returns true when it consumed the
 * press, false to let the activity handle it.
 */
interface Togglable {
    fun isEnabled(): Boolean
}

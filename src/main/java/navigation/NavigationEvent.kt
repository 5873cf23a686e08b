/*
 * Navigation events with two argument-free cases, Back and Up.
 */
package navigation

sealed class NavigationEvent {
    object Back : NavigationEvent()
    object Up : NavigationEvent()
}

package navigation

/**
 * Whether the navigation elements (bottom bar, speed dial) may show at all.
 */
enum class NavigationState {
    Visible,
    Hidden
}

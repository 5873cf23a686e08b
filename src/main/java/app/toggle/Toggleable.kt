package app.toggle

/**
 * Something that can be switched on or off through a single mutable flag.
 */
interface Toggleable {
    var isEnabled: Boolean
}

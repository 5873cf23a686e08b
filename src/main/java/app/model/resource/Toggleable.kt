/*
 * Describes anything whose enabled flag can be read and set.
 */
package app.model.resource

interface Toggleable {
    var isEnabled: Boolean
}

/*
 * Milliseconds per second, used to turn card timestamp differences into seconds.
 */
package app.cards

const val SECOND = 1000

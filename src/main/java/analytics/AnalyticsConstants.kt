/*
 * Declares a top-level string constant naming the user properties analytics context.
 */
package analytics

const val USER_PROPERTIES_NAME = "User Properties"

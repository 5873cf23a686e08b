package app.annotation

/**
 * Marks a class that tests may open and subclass.
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting

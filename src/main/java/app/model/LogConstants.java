/*
 * Holds the key string LOG_SIZE_KEY as a constant annotated as never null.
 */
package app.model;

public final class LogConstants {
  @org.jetbrains.annotations.NotNull public static final String LOG_SIZE_KEY = "LOG_SIZE_KEY";
}

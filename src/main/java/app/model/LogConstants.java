package app.model;

public final class LogConstants {
  /**
   * The key's value is identical to its constant name.
   */
  @a00.g_2 public static final String LOG_SIZE_KEY = "LOG_SIZE_KEY";
}

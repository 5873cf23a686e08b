/*
 * Exposes one integer resource identifier, app_name, in a nested string class.
 */
package app.config5;

public final class R2 {
  public static final class string {
    public static final int app_name = 0x7f130063;
  }
}

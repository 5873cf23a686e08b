/*
 * Contract for any source of root-check error codes, returned as integers.
 */
package app.solleza;

import java.util.List;

public interface RootCodeProvider {
  public List<Integer> getRootCheckErrorCodes();
}

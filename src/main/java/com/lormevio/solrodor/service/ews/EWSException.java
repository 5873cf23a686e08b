/*
 * Checked exception with no message or cause, base type for errors in this package.
 */
package com.lormevio.solrodor.service.ews;

public class EWSException extends Exception {

  public EWSException() {
    super();
  }
}

/*
 * EWSException subtype without message or cause, catchable on its own.
 */
package com.lormevio.solrodor.service.ews;

public class EWSNetworkException extends EWSException {

  public EWSNetworkException() {
    super();
  }
}

package com.lormevio.solrodor.service.sync.e;

/**
 * Base class for server exceptions
 */

public class ServerException extends Exception{

  /**
   * Subclasses that declare no constructor of their own rely on this no-argument constructor.
   */
  public ServerException() {
    super();
  }

  public ServerException(String message) {
    super(message);
  }
}

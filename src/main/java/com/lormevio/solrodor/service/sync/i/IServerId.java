package com.lormevio.solrodor.service.sync.i;

/**
 * Id of a folder or item on the server.
 */

public interface IServerId<T> {

  /**
   * T is the server ID type; folders and items use EWSId here.
   */
  T getId();

}

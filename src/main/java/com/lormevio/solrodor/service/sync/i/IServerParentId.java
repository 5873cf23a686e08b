package com.lormevio.solrodor.service.sync.i;

/**
 * Parent id on the server.
 */

public interface IServerParentId<T> {

  /**
   * IServerFolder implements this with EWSId to point at its parent.
   */
  T getParentId();

}

package com.lormevio.solrodor.service.sync.e;

/*
 * <p>
 *   This exception indicate conflict between local and remote item.
 * </p>
 */
public class ServerConflictException extends Exception {
  /**
   * Change key the server reported for the conflicting item, kept for whoever catches this.
   */
  private String mChangeKey;

  public ServerConflictException(String serverChangeKey) {
    mChangeKey = serverChangeKey;
  }

  public String getServerChangeKey(){
    return mChangeKey;
  }

}

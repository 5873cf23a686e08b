package com.lormevio.solrodor.service.sync.e;

import com.lormevio.solrodor.model.NBFolder;

/* Represent exception thrown during updating folder on server.
 */

public class ServerFolderUploadException extends ServerNetworkException {
  /**
   * Local folder whose upload failed. A handler for ServerNetworkException also catches this.
   */
  private NBFolder mSyncedFolder;

  public ServerFolderUploadException(NBFolder syncedFolder) {
    mSyncedFolder = syncedFolder;
  }

  public NBFolder getFolder(){
    return mSyncedFolder;
  };

}

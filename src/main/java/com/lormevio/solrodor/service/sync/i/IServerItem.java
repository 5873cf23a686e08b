/*
 * Exposes a server item's content, coordinates, favourite flag, change key, dates and folder class
 * under an EWS id; the last-modified time may be null.
 */
package com.lormevio.solrodor.service.sync.i;

import androidx.annotation.Nullable;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.FolderClass;

import java.util.Date;

public interface IServerItem extends IServerId<EWSId>{

  String getSubject();
  String getBody();
  double getLat();
  double getLon();
  boolean isFavorite();
  String getChangeKey();
  Date getDataCreate();

  @Nullable
  Date getLastModifiedTime();

  FolderClass getFolderClass();
}

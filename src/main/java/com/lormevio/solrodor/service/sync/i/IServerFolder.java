/*
 * Describes a server folder: EWS id and parent id, non-null change key and name, plus an order
 * string.
 */
package com.lormevio.solrodor.service.sync.i;

import androidx.annotation.NonNull;

import com.fenrobex.ews.requests.impl.support.EWSId;

/**
 * MS Exchange data tuple for folder
 */
public interface IServerFolder extends IServerId<EWSId>, IServerParentId<EWSId> {

  @NonNull
  String getChangeKey();

  @NonNull
  String getName();

  String getOrder();
}

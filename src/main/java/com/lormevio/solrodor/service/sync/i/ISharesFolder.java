/*
 * Server-identified shared folder with its name, sharer and pending flag.
 */
package com.lormevio.solrodor.service.sync.i;

public interface ISharesFolder<T> extends IServerId<T> {
  String getName();

  String getSharedBy();

  boolean isPending();

}

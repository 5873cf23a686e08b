/*
 * Server-identified folder listing its active recipients, its active and declined share records,
 * and an any-active check.
 */
package com.lormevio.solrodor.service.sync.i;

import java.util.List;

public interface ISharedFolder<T> extends IServerId<T> {
  List<IRecipient> getActiveRecipients();
  List<ISharedRecord> getActiveShareRecord();
  List<ISharedRecord> getDeclinedShareRecord();
  boolean hasAnyActiveRecipient();
}

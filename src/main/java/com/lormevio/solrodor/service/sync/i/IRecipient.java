/*
 * Minimal recipient contract that exposes only an email address.
 */
package com.lormevio.solrodor.service.sync.i;

public interface IRecipient {
  String getEmail();
}

/*
 * Parcelable share record holding declined and pending flags plus the invitee's email.
 */
package com.lormevio.solrodor.service.sync.i;

import android.os.Parcelable;

public interface ISharedRecord extends Parcelable {

  boolean isDeclined();
  boolean isPending();

  /*
   * Return email of Invitee.
   */
  String getEmail();
}

/*
 * ISharedRecord built from an email and an integer state, in which it reports a record as pending
 * when state is 0 and never reports it as declined.
 */
package com.lormevio.solrodor.service.ews.sharing;

import android.os.Parcel;

import com.lormevio.solrodor.service.sync.i.ISharedRecord;

public class EwsSharedRecord implements ISharedRecord {

  public String email;
  public int state; // 0 - pending

  public EwsSharedRecord(String email, int state) {
    this.email = email;
    this.state = state;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public boolean isPending() {
    // Any non-zero state counts as not pending.
    return state == 0;
  }

  @Override
  public boolean isDeclined() {
    return false;
  }
}

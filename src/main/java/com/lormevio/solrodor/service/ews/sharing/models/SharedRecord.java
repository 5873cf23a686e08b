/*
 * One recipient of a shared folder: an email plus pending and declined flags, built from JSON or
 * from a Parcel. fromJson requires email and pending and sets declined to false when its key is
 * absent. writeToParcel writes the email and then the two flags as single bytes, in the order the
 * private constructor reads them back.
 */
package com.lormevio.solrodor.service.ews.sharing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormevio.solrodor.service.sync.i.ISharedRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedRecord implements Parcelable, ISharedRecord {

  /**
   * Android uses this to rebuild records and arrays of them when unparcelling.
   */
  public static final Creator<SharedRecord> CREATOR = new Creator<SharedRecord>() {
    @Override
    public SharedRecord createFromParcel(Parcel in) {
      return new SharedRecord(in);
    }

    @Override
    public SharedRecord[] newArray(int size) {
      return new SharedRecord[size];
    }
  };
  public String email;
  public Boolean pending;
  public Boolean declined;

  /**
   * This and the email-only constructor leave both flags null.
   */
  public SharedRecord() {
  }

  public SharedRecord(String email) {
    this.email = email;
  }

  /**
   * Mirrors writeToParcel: email, then pending, then declined.
   */
  private SharedRecord(Parcel in) {
    email = in.readString();
    pending = in.readByte() != 0;
    declined = in.readByte() != 0;
  }

  public static SharedRecord fromJson(JSONObject o) throws JSONException {
    SharedRecord sharedRecord = new SharedRecord();
    sharedRecord.email = o.getString("email");
    // getBoolean throws when pending is missing, unlike the optBoolean fallback for declined
    // below.
    sharedRecord.pending = o.getBoolean("pending");
    sharedRecord.declined = o.optBoolean("declined", false);
    return sharedRecord;
  }

  public static List<SharedRecord> fromJson(JSONArray ja) throws JSONException {
    List<SharedRecord> sr = new ArrayList<>();
    for (int i = 0; i < ja.length(); i++) {
      sr.add(fromJson(ja.getJSONObject(i)));
    }
    return sr;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email);
    dest.writeByte((byte) (pending ? 1 : 0));
    // Goes through isDeclined, so a null declined is written as 0 and read back as false.
    dest.writeByte((byte) (isDeclined() ? 1 : 0));
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public boolean isPending() {
    return pending;
  }

  @Override
  public boolean isDeclined() {
    return declined != null ? declined : false;
  }
}

/*
 * Folder shared with recipients, parsed from JSON and exposed through ISharedFolder. fromJson
 * reads folder_id, shared_by, share_type and a shared_with array whose entries become SharedRecord
 * objects. The query methods then split that list by each record's declined flag. Recipients are
 * Person objects using the email for both arguments, and getId wraps the id in an EWSId whose
 * second argument is an empty string.
 */
package com.lormevio.solrodor.service.ews.sharing.models;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.Person;
import com.lormevio.solrodor.service.sync.i.IRecipient;
import com.lormevio.solrodor.service.sync.i.ISharedFolder;
import com.lormevio.solrodor.service.sync.i.ISharedRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ews.service.EwsServerIdHolder;
import app.ews.service.EwsServerIdentity;

public class SharedFolder implements ISharedFolder<EwsServerIdentity> {

  public String id;
  public String sharedBy;
  public List<SharedRecord> sharedWith;
  public String shareType;

  public static SharedFolder fromJson(JSONObject o) throws JSONException {
    SharedFolder sharedFolder = new SharedFolder();
    // getString throws JSONException when a key is missing, so no partially filled folder is
    // returned.
    sharedFolder.id = o.getString("folder_id");
    sharedFolder.sharedBy = o.getString("shared_by");
    sharedFolder.shareType = o.getString("share_type");
    sharedFolder.sharedWith = new ArrayList<>();
    JSONArray sharedWith = o.getJSONArray("shared_with");
    for (int i = 0; i < sharedWith.length(); i++) {
      sharedFolder.sharedWith.add(SharedRecord.fromJson(sharedWith.getJSONObject(i)));
    }
    return sharedFolder;
  }

  /**
   * Elements are parsed in order; one malformed element aborts the whole list.
   */
  public static List<SharedFolder> fromJson(JSONArray ja) throws JSONException {
    List<SharedFolder> sf = new ArrayList<>();
    for (int i = 0; i < ja.length(); i++) {
      sf.add(fromJson(ja.getJSONObject(i)));
    }
    return sf;
  }

  @Override
  public EwsServerIdentity getId() {
    // Builds a new identity object on every call.
    return new EwsServerIdHolder(new EWSId(id, ""));
  }

  @Override
  public List<IRecipient> getActiveRecipients() {
    List<IRecipient> recipients = new ArrayList<>();
    for (SharedRecord sw : sharedWith) {
      if (!sw.declined) {
        String email = sw.getEmail();
        // The email is passed as both arguments of Person.
        recipients.add(new Person(email, email));
      }
    }
    return new ArrayList<>(recipients);
  }

  /**
   * Together with getDeclinedShareRecord this splits sharedWith by declined, so each record lands
   * in exactly one of the two lists.
   */
  @Override
  public List<ISharedRecord> getActiveShareRecord() {
    List<ISharedRecord> activeRecords = new ArrayList<>();
    for (SharedRecord sw : sharedWith) {
      if (!sw.declined) {
        ISharedRecord pendingRecord = sw;
        activeRecords.add(pendingRecord);
      }
    }
    return new ArrayList<>(activeRecords);
  }

  @Override
  public List<ISharedRecord> getDeclinedShareRecord() {
    List<ISharedRecord> declinedRecords = new ArrayList<>();
    for (SharedRecord sw : sharedWith) {
      if (sw.declined) {
        ISharedRecord pendingRecord = sw;
        declinedRecords.add(pendingRecord);
      }
    }
    return new ArrayList<>(declinedRecords);
  }

  /**
   * Linear search for an exact, case-sensitive email match; records with a null email are skipped
   * and null is returned when none matches.
   */
  public SharedRecord getRecordForUser(String email) {
    for (SharedRecord sw : sharedWith) {
      if (sw.getEmail() != null) {
        if (sw.getEmail().equals(email)) {
          return sw;
        }
      }
    }
    return null;
  }

  @Override
  public boolean hasAnyActiveRecipient() {
    // A folder whose list was never filled counts as having no active recipient.
    if (sharedWith == null) {
      return false;
    }
    for (SharedRecord record : sharedWith) {
      if (!record.declined) {
        return true;
      }
    }
    return false;
  }
}

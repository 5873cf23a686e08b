/*
 * Shared-folder entry that is also its own EwsServerIdentity, parsed from JSON and exposed through
 * ISharesFolder. fromJson reads folder_id, shared_by, pending, share_type and a shared_with array
 * of plain strings, throwing JSONException if any is missing. getId wraps the id in a new EWSId
 * with a null second argument. getName always returns the fixed text "<None>".
 */
package com.lormevio.solrodor.service.ews.sharing.models;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.service.sync.i.ISharesFolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ews.service.EwsServerIdentity;

public class SharesFolder implements ISharesFolder<EWSId>, EwsServerIdentity {

  public String id;
  public String sharedBy;
  public boolean pending;
  public List<String> sharedWith;
  public String shareType;

  public static SharesFolder fromJson(JSONObject o) throws JSONException {
    SharesFolder sharedFolder = new SharesFolder();
    sharedFolder.id = o.getString("folder_id");
    sharedFolder.sharedBy = o.getString("shared_by");
    sharedFolder.pending = o.getBoolean("pending");
    sharedFolder.shareType = o.getString("share_type");
    sharedFolder.sharedWith = new ArrayList<>();
    JSONArray sharedWith = o.getJSONArray("shared_with");
    for (int i = 0; i < sharedWith.length(); i++) {
      sharedFolder.sharedWith.add(sharedWith.getString(i));
    }
    return sharedFolder;
  }

  /**
   * Elements are parsed in order; a single malformed element aborts the whole list.
   */
  public static List<SharesFolder> fromJson(JSONArray ja) throws JSONException {
    List<SharesFolder> sf = new ArrayList<>();
    for (int i = 0; i < ja.length(); i++) {
      sf.add(fromJson(ja.getJSONObject(i)));
    }
    return sf;
  }

  @Override
  public EWSId getId() {
    // Unlike SharedFolder.getId, the second EWSId argument is null rather than an empty string.
    return new EWSId(id, null);
  }

  @Override
  public boolean isPending() {
    return pending;
  }

  @Override
  public String getName() {
    return "<None>";
  }

  @Override
  public String getSharedBy() {
    return sharedBy;
  }
}

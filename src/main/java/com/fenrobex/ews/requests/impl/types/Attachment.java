/*
 * An attachment record filled from an Exchange Web Services response, with the AttachmentId,
 * ContentType, ContentId and Name elements mapped onto public fields. Its identity comes from
 * id.id. getExtID upper-cases that id for comparisons, while getAttachmentId, getExtIDOrigin and
 * getExternalID return it as received.
 */
package com.fenrobex.ews.requests.impl.types;

import com.fenrobex.ews.requests.impl.support.AttachmentId;
import com.lormevio.solrodor.service.sync.i.IAttachment;

import app.meta.ImportedName;
import ews.soap.ExtIdentifiable;

public class Attachment implements ExtIdentifiable, IAttachment {

	@ImportedName(name = "AttachmentId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public AttachmentId id;
	@ImportedName(name = "ContentType", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public String contentType;
	@ImportedName(name = "ContentId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public String contentId;
	@ImportedName(name = "Name", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public String name;

	@Override
	public String getExtID() {
		// A null id, or a null id.id, yields null rather than an exception.
		String extId = id != null ? id.id : null;
		if (extId != null)
			extId = extId.toUpperCase();
		return extId;
	}

	@Override
	public boolean equalByExtId(ExtIdentifiable other) {
		// The result is false when other is null or has no id. A null own id also gives false,
		// because equalsIgnoreCase(null) returns false. For example, "abc" against "ABC" gives
		// true.
		return other != null && other.getExtID() != null ? other.getExtID().equalsIgnoreCase(getExtID()) : false;
	}

	@Override
	public String getAttachmentId() {
		return id != null ? id.id : null;
	}

	@Override
	public String getContentId() {
		return contentId;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public String getExtIDOrigin() {
		return id != null ? id.id : null;
	}

	@Override
	public String getExternalID() {
		return getExtIDOrigin();
	}

	@Override
	public String getName() {
		return name;
	}
}

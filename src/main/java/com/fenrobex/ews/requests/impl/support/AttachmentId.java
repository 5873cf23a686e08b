/*
 * Holds a single attachment id, exported under the name Id.
 */
package com.fenrobex.ews.requests.impl.support;

import app.meta.ExportedName;

public class AttachmentId
{
	@ExportedName(name="Id")
	public String id;
}

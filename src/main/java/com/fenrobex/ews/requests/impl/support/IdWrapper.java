package com.fenrobex.ews.requests.impl.support;

import app.meta.ExportedName;

/**
 * Wrapper object for ID node structure
 */
public class IdWrapper 
{
	@ExportedName(name = "Id")
	public String id;
}

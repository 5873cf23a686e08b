/*
 * A message body: a BodyType exported by name, plus the text held in a separately marked field.
 */
package com.fenrobex.ews.requests.impl.types;

import app.meta.ExportedName;
import app.meta.MarkerAnnotation;

public class ItemBody {

	@ExportedName(name = "BodyType")
	public String bodyType;
	@MarkerAnnotation
	public String bodyText;	
	
}

/*
 * A search restriction that checks whether the field named by a FieldURI contains a constant
 * string. The matching mode is exported as Substring and IgnoreCase, and no member changes these
 * values after construction.
 */
package com.fenrobex.ews.requests.impl.types;

import app.meta.ExportedName;
import app.meta.ImportedName;

public class Contains {

	@ExportedName(name = "ContainmentMode")
	private String containmentMode = "Substring";

	@ExportedName(name = "ContainmentComparison")
	private String containmentComparison = "IgnoreCase";

	@ImportedName(name = "t:FieldURI")
	private FieldURI f1FieldUri;

	@ImportedName(name = "t:FieldURIOrConstant")
	private FieldURIOrConstant f2FieldUriOrConstant;

	public Contains(String fieldUri, String string) {
		f1FieldUri = new FieldURI(fieldUri);
		f2FieldUriOrConstant = new FieldURIOrConstant(string);
	}

	/**
	 * Same as the two-argument form, except that the FieldURI is built from two strings.
	 */
	public Contains(String fieldUri, String fieldUriPath, String string) {
		f1FieldUri = new FieldURI(fieldUri, fieldUriPath);
		f2FieldUriOrConstant = new FieldURIOrConstant(string);
	}

}

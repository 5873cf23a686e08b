/*
 * Wraps one string as a t:Constant element whose text is exported under the name Value.
 */
package com.fenrobex.ews.requests.impl.types;

import app.meta.ExportedName;
import app.meta.ImportedName;

public class FieldURIOrConstant {

	public static class Constant {
		@ExportedName(name = "Value")
		private String value;

		public Constant(String value) {
			super();
			this.value = value;
		}

	}

	@ImportedName(name = "t:Constant")
	private Constant constant;

	public FieldURIOrConstant(String value) {
		constant = new Constant(value);
	}

}

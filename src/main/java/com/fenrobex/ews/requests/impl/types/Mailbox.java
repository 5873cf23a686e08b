/*
 * A mailbox reference holding a single address, mapped to t:EmailAddress.
 */
package com.fenrobex.ews.requests.impl.types;

import app.meta.ImportedName;

public class Mailbox {

	@ImportedName(name = "t:EmailAddress")
	public String emailAddress;

	public Mailbox(String address) {
		emailAddress = address;
	}

}

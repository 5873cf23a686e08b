/*
 * Turns a Month into text with toString and parses text back through Month.fromString.
 */
package com.fenrobex.ews.requests.impl.adapters;

import com.fenrobex.ews.requests.impl.Month;

import jaxb.adapter.ValueAdapter;

public class EWSMonthTypeAdapter extends ValueAdapter<String,Month>
{

	@Override
	public String marshal(Month value) throws Exception {
		return value.toString();
	}

	@Override
	public Month unmarshal(String citizen) throws Exception {
		return Month.fromString(citizen);
	}
}

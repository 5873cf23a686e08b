/*
 * Maps a DayOfWeekIndex to its text with toString and reads it back through
 * DayOfWeekIndex.fromString, so the two calls must stay inverse.
 */
package com.fenrobex.ews.requests.impl.adapters;

import com.fenrobex.ews.requests.impl.DayOfWeekIndex;

import jaxb.adapter.ValueAdapter;

public class EWSDayOfWeekIndexTypeAdapter extends ValueAdapter<String,DayOfWeekIndex>
{

	@Override
	public String marshal(DayOfWeekIndex value) throws Exception {
		return value.toString();
	}

	@Override
	public DayOfWeekIndex unmarshal(String value) throws Exception {
		return DayOfWeekIndex.fromString(value);
	}
}

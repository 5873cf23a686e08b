/*
 * Writes a FirstDayOfWeek as its toString text and reads text back through
 * FirstDayOfWeek.fromString, keeping both directions symmetric.
 */
package com.fenrobex.ews.requests.impl.adapters;

import com.fenrobex.ews.requests.impl.FirstDayOfWeek;

import jaxb.adapter.ValueAdapter;

public class EWSFirstDayOfWeekTypeAdapter extends ValueAdapter<String,FirstDayOfWeek>
{

	@Override
	public String marshal(FirstDayOfWeek value) throws Exception {
		return value.toString();
	}

	@Override
	public FirstDayOfWeek unmarshal(String citizen) throws Exception {
		return FirstDayOfWeek.fromString(citizen);
	}
}

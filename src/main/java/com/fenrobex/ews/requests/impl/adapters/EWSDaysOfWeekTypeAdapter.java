/*
 * Converts a set of DaysOfWeek to and from one string by handing both directions to static helpers
 * on NBTask, so the text format is defined there.
 */
package com.fenrobex.ews.requests.impl.adapters;

import com.fenrobex.ews.requests.impl.DaysOfWeek;
import com.lormevio.solrodor.model.NBTask;

import jaxb.adapter.ValueAdapter;

import java.util.Set;

public class EWSDaysOfWeekTypeAdapter extends ValueAdapter<String,Set<DaysOfWeek>>
{

	@Override
	public String marshal(Set<DaysOfWeek> value) throws Exception {
		return NBTask.DaysOfWeekToString(value);
	}

	@Override
	public Set<DaysOfWeek> unmarshal(String value) throws Exception {
		return NBTask.StringToDaysOfWeek(value);
	}
}

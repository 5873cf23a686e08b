package com.fenrobex.ews.requests.impl.adapters;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jaxb.adapter.ValueAdapter;

/**
 * Converts between an EWS date (xs:date, "2023-10-05", possibly with a zone suffix) and Date. Only
 * the calendar day is kept, read and written in the device's time zone.
 */
public class EWSDateTypeAdapter extends ValueAdapter<String, Date>
{
	private static final int DATE_LENGTH = 10;

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	@Override
	public String marshal(Date value) throws Exception {
		return dateFormat.format(value);
	}

	@Override
	public Date unmarshal(String value) throws Exception {
		if (value == null) return null;
		String date = value.trim();
		// A zone suffix such as "Z" or "+02:00" follows the ten characters of the day.
		return dateFormat.parse(date.length() > DATE_LENGTH ? date.substring(0, DATE_LENGTH) : date);
	}
}

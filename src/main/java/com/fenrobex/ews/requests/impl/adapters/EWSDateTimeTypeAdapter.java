/*
 * Converts between Date and the text form used in EWS messages. Output is printed with a numeric
 * offset, such as +01:00, by Joda's default zone. Input is read as GMT, either as a full timestamp
 * or as a date alone.
 */
package com.fenrobex.ews.requests.impl.adapters;

import jaxb.adapter.ValueAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EWSDateTimeTypeAdapter extends ValueAdapter<String,Date>
{
	private SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	private DateTimeFormatter outDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ");
	private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd'Z'");
	public EWSDateTimeTypeAdapter()
	{
		// The Z in both parse patterns is a quoted literal, so this zone setting is what makes
		// input text read as GMT.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		shortDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	@Override
	public String marshal(Date value) throws Exception {
		return outDateFormat.print(value.getTime());
	}

	@Override
	public Date unmarshal(String value) throws Exception {
		if (value==null) return null;
		if (value.contains("T"))
			
			return dateFormat.parse(value.trim());
		else
			return shortDateFormat.parse(value.trim());
	}
}

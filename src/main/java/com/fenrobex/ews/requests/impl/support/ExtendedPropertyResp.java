/*
 * Mirrors ExtendedProperty for reading replies. Its elements are bound in the EWS types namespace,
 * and the URI's property set defaults to Common. The value is private, so callers reach it only
 * through the three static lookups. Each lookup matches one identifying field: id, name or tag.
 */
package com.fenrobex.ews.requests.impl.support;

import app.meta.ExportedName;
import app.meta.ImportedName;

import java.util.List;

public class ExtendedPropertyResp {
	public static class ExtPropUri 
	{
		@ExportedName(name = "DistinguishedPropertySetId")
		private String f1DistingushedProperty = "Common";

		@ExportedName(name = "PropertyName")
		public String f2PropertyName;

		@ExportedName(name = "PropertyId")
		public String f2PropertyId;

		@ExportedName(name = "PropertyTag")
		public String f2PropertyTag;

		@ExportedName(name = "PropertyType")
		public String f3PropertyType;
	}
	
	/**
	 * The namespace is given here because the element names carry no t: prefix, unlike
	 * ExtendedProperty.
	 */
	@ImportedName(name = "ExtendedFieldURI", namespace="http://schemas.microsoft.com/exchange/services/2006/types")
	public ExtPropUri f1Uri = new ExtPropUri();

	@ImportedName(name = "Value", namespace="http://schemas.microsoft.com/exchange/services/2006/types")
	private String f2Value;
	
	/**
	 * Each lookup returns the first entry whose field matches, or null. Entries named another way
	 * (by name, id or tag) are passed over; a reply without extended properties gives null.
	 */
	public static String getPropertyById(List<ExtendedPropertyResp> props, String propId)
	{
		if (props == null) return null;
		for(ExtendedPropertyResp prop : props)
		{
			// The argument is the receiver of equals, so entries whose id is null simply don't
			// match. propId itself must not be null.
			if(propId.equals(prop.f1Uri.f2PropertyId))
			{
				return prop.f2Value;
			}
		}
		return null;
	}
	
	public static String getPropertyByName(List<ExtendedPropertyResp> props, String propName)
	{
		if (props == null) return null;
		for(ExtendedPropertyResp prop : props)
		{
			if(propName.equals(prop.f1Uri.f2PropertyName))
			{
				return prop.f2Value;
			}
		}
		return null;
	}
		
	public static String getPropertyByTag(List<ExtendedPropertyResp> props, String propTag)
	{
		if (props == null) return null;
		for(ExtendedPropertyResp prop : props)
		{
			// The same rule holds here: an entry without a tag is skipped, and a null propTag
			// would fail on the first entry.
			if(propTag.equals(prop.f1Uri.f2PropertyTag))
			{
				return prop.f2Value;
			}
		}
		return null;
	};
}

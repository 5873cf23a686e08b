/*
 * Describes one EWS extended property, made of its field URI plus a value. The value is bound
 * either as plain text or as a Date through EWSDateTimeTypeAdapter. ExtPropUri names the property
 * in one of three ways: a distinguished set plus a numeric id, a property name in the Common set,
 * or a property tag. Each way is built by its own factory. The three-argument constructor uses the
 * name-based factory.
 */
package com.fenrobex.ews.requests.impl.support;

import com.fenrobex.ews.requests.impl.adapters.EWSDateTimeTypeAdapter;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.AdapterBinding;

import java.util.Date;
import java.util.List;

/**
 * Represents additional properties which can be set or "get" from EWS.
 */
public class ExtendedProperty
{

    /* Property URI structure
	<t:ExtendedFieldURI DistinguishedPropertySetId="Common" PropertyName="bugTracker" PropertyType="String" />
    */
	public static class ExtPropUri
	{
		// TODO: must be enum
		@ExportedName(name = "DistinguishedPropertySetId")
		private String f1DistingushedProperty;

		@ExportedName(name = "PropertySetId")
		private String f1PropertySetId;

        @ExportedName(name = "PropertyName")
        public String f2PropertyName;

        @ExportedName(name = "PropertyId")
        public String f2PropertyId;
        @ExportedName(name = "PropertyTag")
        public String f2PropertyTag;

		@ExportedName(name = "PropertyType")
		public String f3PropertyType;			

		/**
		 * The id's value becomes text through String.valueOf, so a value of 32 is exported as
		 * "32".
		 */
		public static ExtPropUri createByPropertyId(
                DistinguishedPropertySetId distPropSet, PropertyId propId, PropertyType propertyType)
		{
			ExtPropUri ret = new ExtPropUri();
			ret.f1DistingushedProperty = distPropSet.getValue();
			ret.f2PropertyId = String.valueOf(propId.getValue());
			ret.f3PropertyType = propertyType.getValue();

			return ret;
		}

		public static ExtPropUri createByPropertyName(String propertyName, String propertyType)
		{
			ExtPropUri ret = new ExtPropUri();
			// Name-based URIs are always placed in the Common property set.
			ret.f1DistingushedProperty = "Common";
			ret.f2PropertyName = propertyName;
			ret.f3PropertyType = propertyType;

			return ret;
		}

		/**
		 * Leaves both property set fields null, so only the tag and the type are exported.
		 */
		public static ExtPropUri createByTagName(String propertyTag, String propertyType)
		{
			ExtPropUri ret = new ExtPropUri();
			ret.f2PropertyTag = propertyTag;
			ret.f3PropertyType = propertyType;

			return ret;
		}
	}
	
	@ImportedName(name="t:ExtendedFieldURI")
	public ExtPropUri f1Uri = new ExtPropUri();

	@ImportedName(name="t:Value")
	public String f2StringValue;
	
	/**
	 * This field shares t:Value with f2StringValue, but reads it through the date adapter as a
	 * Date.
	 */
	@ImportedName(name="t:Value")
    @AdapterBinding(EWSDateTimeTypeAdapter.class)
	public Date f2SystemTimeValue;
	
	/**
	 * Scans the list in order and returns the string value of the first entry whose property name
	 * equals propName. It returns null if none matches.
	 */
	public static String getPropertyByName(List<ExtendedProperty> props, String propName)
	{
		for(ExtendedProperty prop : props)
		{
			if(prop.f1Uri.f2PropertyName.equals(propName))
			{
				return prop.f2StringValue;
			}
		}
		return null;
	}

    public ExtendedProperty() {

    }

    /**
     * Builds a name-based property in the Common set with a string value.
     */
    public ExtendedProperty(String propName, String propType, String propValue)
	{
		f1Uri = ExtPropUri.createByPropertyName(propName, propType);
		f2StringValue = propValue;
	}
}

/*
 * Pairs an EWS item id with its change key, exported as Id and ChangeKey.
 */
package com.fenrobex.ews.requests.impl.support;

import app.meta.ExportedName;

/**
 * "Id" & "ChangeKey" object
 */
public class EWSId {
	@ExportedName(name="Id")
	public String f1_id;

	@ExportedName(name="ChangeKey")
	public String f2_changeKey;
	
	public EWSId() {
		
	}
	
	public EWSId(String id, String changeKey)
	{
		this.f1_id = id;
		this.f2_changeKey = changeKey;
	}

	/**
	 * Equality looks only at the id. Two EWSIds that differ only in change key are equal, and two
	 * with null ids are equal too.
	 */
	@Override
	public boolean equals(Object o)
	{
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        EWSId ewsId = (EWSId) o;
        if (f1_id != null ? !f1_id.equals(ewsId.f1_id) : ewsId.f1_id != null)
            return false;

        return true;
	}

	@Override
	public int hashCode()
	{
		return f1_id != null ? f1_id.hashCode() : 0;
	}

	@Override
	public String toString()
	{
		return "{ f1_id: " + f1_id + "; f2_changeKey: " + f2_changeKey + "}";
	}	
}

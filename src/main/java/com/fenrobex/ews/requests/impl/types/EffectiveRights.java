/*
 * Holds six permission flags read from an Exchange EffectiveRights element, one boolean per right.
 * A flag the deserializer never sets keeps Java's default of false, which reads the same as an
 * explicit denial.
 */
package com.fenrobex.ews.requests.impl.types;

import app.meta.ImportedName;

public class EffectiveRights {

	@ImportedName(name = "CreateAssociated", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public boolean createAssociated;
	@ImportedName(name = "CreateContents", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public boolean createContents;
	@ImportedName(name = "CreateHierarchy", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public boolean createHierarchy;
	@ImportedName(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public boolean Delete;
	@ImportedName(name = "Modify", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public boolean modify;
	@ImportedName(name = "Read", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	public boolean read;

}

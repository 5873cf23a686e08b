/*
 * Holds a property tag and a property type, each exported under its annotated name.
 */
package com.fenrobex.ews.requests.impl.types

import app.meta.ExportedName

class ExtendedFieldURI(
    @ExportedName(name = "PropertyTag")
    val f1PropertyTag: String,

    @ExportedName(name = "PropertyType")
    val f2PropertyType: String,
)

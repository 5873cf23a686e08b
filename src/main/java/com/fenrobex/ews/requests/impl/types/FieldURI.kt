/*
 * Holds a field URI and an optional index; `@JvmOverloads` lets Java callers omit the index.
 */
package com.fenrobex.ews.requests.impl.types

import app.meta.ExportedName

class FieldURI @JvmOverloads constructor(
    @ExportedName(name = "FieldURI")
    val f1FieldUri: String,

    @ExportedName(name = "FieldIndex")
    val f2FieldIndex: String? = null,
)

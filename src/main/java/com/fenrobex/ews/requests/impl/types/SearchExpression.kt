/*
 * Models a search restriction as a sealed tree: either an equality test of a standard or extended
 * field against a FieldURIOrConstant, or an Or of two sub-expressions. Each property carries its
 * imported element name, so a `when` over the subclasses is exhaustive.
 */
package com.fenrobex.ews.requests.impl.types

import app.meta.ImportedName

sealed class SearchExpression {
    sealed class IsEqualTo : SearchExpression() {
        data class FieldUri(
            @ImportedName(name = "t:FieldURI")
            val f1Uri: com.fenrobex.ews.requests.impl.types.FieldURI,

            @ImportedName(name = "t:FieldURIOrConstant")
            val f2Constant: FieldURIOrConstant,
        ) : IsEqualTo()

        data class ExtendedFieldUri(
            @ImportedName(name = "t:ExtendedFieldURI")
            val f1Uri: com.fenrobex.ews.requests.impl.types.ExtendedFieldURI,

            @ImportedName(name = "t:FieldURIOrConstant")
            val f2Constant: FieldURIOrConstant,
        ) : IsEqualTo()
    }

    /**
     * Both operands are typed as any SearchExpression, so an Or may nest another Or; each carries
     * the t:IsEqualTo name.
     */
    data class Or(
        @ImportedName(name = "t:IsEqualTo")
        val f1Expression: SearchExpression,

        @ImportedName(name = "t:IsEqualTo")
        val f2Expression: SearchExpression,
    ) : SearchExpression()
}

/*
 * Enumerates two provider kinds, XML and JSON.
 */
package com.fenrobex.android.jaxb.library.composer.providers;

public enum ProviderTypes {
    XMLProvider,
    JSONProvider
}

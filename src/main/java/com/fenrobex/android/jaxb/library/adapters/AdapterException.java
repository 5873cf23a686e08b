/*
 * Checked exception that wraps another exception, keeps it in a public field and returns it from
 * getException.
 */
package com.fenrobex.android.jaxb.library.adapters;

public class AdapterException extends Exception {

    public Exception cause;


    public AdapterException(Exception e) {
        cause = e;
    }

    public Exception getException() {
        return cause;
    }
}

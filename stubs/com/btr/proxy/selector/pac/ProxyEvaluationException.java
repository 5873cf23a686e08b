// Stand-in for proxy-vole's com.btr.proxy.selector.pac.ProxyEvaluationException (old proxy-vole
// package, served by no registry): the error a PAC script parser reports.
package com.btr.proxy.selector.pac;

public class ProxyEvaluationException extends Exception {

    public ProxyEvaluationException(String message) {
        super(message);
    }

    public ProxyEvaluationException(String message, Throwable cause) {
        super(message, cause);
    }
}

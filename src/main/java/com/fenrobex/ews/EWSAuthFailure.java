package com.fenrobex.ews;

import com.lormevio.solrodor.service.ews.EWSException;

/**
 * Failure raised during EWS authorization
 */

public class EWSAuthFailure extends EWSException {
}

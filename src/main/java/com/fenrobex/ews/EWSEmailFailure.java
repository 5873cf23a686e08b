package com.fenrobex.ews;

import com.lormevio.solrodor.service.ews.EWSException;

/**
 * Failure raised when email of the exchange is not found
 */

public class EWSEmailFailure extends EWSException {
}

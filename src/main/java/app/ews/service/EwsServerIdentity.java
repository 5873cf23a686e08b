package app.ews.service;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.service.sync.i.IServerId;

/**
 * Narrows IServerId to the EWSId type, adding no members of its own.
 */
public interface EwsServerIdentity extends IServerId<EWSId> {
}

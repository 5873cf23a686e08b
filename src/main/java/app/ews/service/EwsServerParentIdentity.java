package app.ews.service;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.service.sync.i.IServerParentId;

/**
 * Narrows IServerParentId to the EWSId type, adding no members of its own.
 */
public interface EwsServerParentIdentity extends IServerParentId<EWSId> {
}

package app.ews.service;

import com.fenrobex.ews.requests.impl.support.EWSId;

/**
 * Returns its stored EWSId as the server id; the public id field may be reassigned, and getId
 * reflects the current value.
 */
public class EwsServerIdHolder implements EwsServerIdentity {
    public EWSId id;

    public EwsServerIdHolder(EWSId id) {
        this.id = id;
    }

    @Override // com.lormevio.solrodor.service.sync.i.IServerId
    public EWSId getId() {
        return this.id;
    }
}

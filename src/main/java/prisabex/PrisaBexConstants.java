package prisabex;

import app.p2p.P2PChannel;

/**
 * Constants for Unified PIN.
 */
public interface PrisaBexConstants extends P2PChannel
{
   /**
    * Callers must match this action string exactly.
    */
   String CHANGE_PASSCODE_ACTION = "prisabex_change_passcode";
}

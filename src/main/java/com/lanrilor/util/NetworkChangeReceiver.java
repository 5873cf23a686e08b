/*
 * On each broadcast, passes the application context first to NetworkUtility to report the state
 * change, then to NetworkAccessState to refresh access, without reading the intent.
 */
package com.lanrilor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.NetworkAccessState;
import app.util.NetworkUtility;

public class NetworkChangeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Context applicationContext = context.getApplicationContext();
        NetworkUtility.notifyNetworkStateChange(applicationContext);
        NetworkAccessState.updateNetworkAccess(applicationContext);
    }
}

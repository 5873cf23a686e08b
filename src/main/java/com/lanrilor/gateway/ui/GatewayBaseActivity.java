/*
 * Activity base that installs a ProxyAuthPresenter as the SDK delegate and exposes its tunnel
 * requirement; proxy status updates are ignored.
 */
package com.lanrilor.gateway.ui;

import android.os.Bundle;

import com.lanrilor.login.ProxyAuthPresenter;
import com.lanrilor.login.SDKBaseActivity;

import app.sdk.auth.ProxyStatusListener;

public class GatewayBaseActivity extends SDKBaseActivity implements ProxyStatusListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate; a delegate already assigned elsewhere is kept as is.
        if(mSDKBaseActivityDelegate == null)
            mSDKBaseActivityDelegate = new ProxyAuthPresenter(this);
        super.onCreate(savedInstanceState);
    }

    public boolean isTunnelingEnabled(){
        return((ProxyAuthPresenter) mSDKBaseActivityDelegate).isTunnelRequired();
    }

    @Override
    public void proxyStatusUpdated(int iStatus) {
        //Do Nothing
    }

}

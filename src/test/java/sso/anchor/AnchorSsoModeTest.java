/*
 * Fakes an anchor SDK service whose isSSOEnabled returns the success code, and an SDKDataModel
 * that records setter calls. It passes SDKManager.init's result to
 * FetchServerDetailsHandler.handleSsoStatus and checks that the authentication mode stored is sso.
 */
package sso.anchor;

// SDK splash login chain: an anchor app that reports SSO as active puts the login in SSO mode,
// so the SSO validation handler checks the anchor's session.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lanrilor.sdk.ILanriLorSDKService;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorSsoModeTest {

    /**
     * Runs SDKManager.deinit after each test to undo the init called inside it.
     */
    @After
    public void unbind() {
        SDKManager.deinit();
    }

    @Test
    public void activeAnchorSsoSelectsSsoMode() throws Exception {
        ILanriLorSDKService anchor = (ILanriLorSDKService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILanriLorSDKService.class}, (p, m, a) -> m.getName().equals("isSSOEnabled") ? SDKStatusCode.SDK_RES_SUCCESS.getCode() : null);
        Map<String, Object> stored = new HashMap<>();
        // Each single-argument call is stored under its method name, so setAuthenticationMode's
        // argument can be read back afterwards; other calls return null.
        SDKDataModel model = (SDKDataModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SDKDataModel.class}, (p, m, a) -> a != null && a.length == 1 ? stored.put(m.getName(), a[0]) : null);

        // The data model field is swapped for the recording fake before handleSsoStatus runs.
        FetchServerDetailsHandler handler = new FetchServerDetailsHandler(null, null, true);
        handler.sdkDataModel = model;
        handler.handleSsoStatus(SDKManager.init(RuntimeEnvironment.getApplication(), anchor));

        assertEquals("sso", stored.get("setAuthenticationMode"));
    }
}

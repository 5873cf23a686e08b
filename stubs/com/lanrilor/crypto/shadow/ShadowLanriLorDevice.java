// Stand-in for the device checks of the SDK's native library (the JNI side of LanriLorDevice, in
// the libraries OpenSSLWrapper loads), which is not in the tree: a Robolectric shadow of the one
// native method the program's jobs reach, the compromised-device check. It looks where the OpenSSL
// stand-in's root detection looks (ShadowOpenSSLWrapper.suFound) and answers at once through the
// engine's callbacks, as a finished check with its results by check name (false: the check found
// the device compromised). Registered in src/test/resources/robolectric.properties.
package com.lanrilor.crypto.shadow;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.security.cdd.EngineCallbacks;
import com.lanrilor.core.security.cdd.ErrorCode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import security.detection.CompromiseErrorMapper;

@Implements(LanriLorDevice.class)
public class ShadowLanriLorDevice {
    private static final String SU_CHECK = "superUserFilePath";

    @Implementation
    protected static void isDeviceCompromised(Context context, EngineCallbacks callbacks) {
        boolean passed = !ShadowOpenSSLWrapper.suFound();
        Map<String, Boolean> results = new HashMap<>();
        results.put(SU_CHECK, passed);
        List<Integer> failed = new ArrayList<>();
        if (!passed) {
            failed.add(CompromiseErrorMapper.getCheckCode(SU_CHECK));
        }
        callbacks.compromisedDeviceDetectionCompleted("local", results, ErrorCode.SUCCESS.getCode(), failed);
    }
}

// Stand-in for the native Chameleon context behind com.vmware.chameleon.ContextDelegate, which is not
// in the tree: a Robolectric shadow of the two native calls the operational-data start makes
// (OperationalDataStartup.startChameleon). The engine's JavaScript modules are not rebuilt, so the
// context starts with none and keeps no path mappings. Registered in
// src/test/resources/robolectric.properties.
package com.vmware.chameleon.shadow;

import android.content.res.AssetManager;

import com.vmware.chameleon.ConfigurationExt;
import com.vmware.chameleon.ContextDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ContextDelegate.class)
public class ShadowContextDelegate {

    @Implementation
    protected void nativeStartChameleonContext(ConfigurationExt config, AssetManager assets) {
    }

    @Implementation
    protected void nativeSetResourcePathMapping(String prefix, String path) {
    }
}

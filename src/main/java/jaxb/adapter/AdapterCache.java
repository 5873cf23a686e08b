/*
 * Hands out one ValueAdapter per adapter class. It creates the adapter with the class's
 * no-argument constructor on the first request and returns the cached instance after that.
 */
package jaxb.adapter;

import com.fenrobex.android.jaxb.library.loger.Log;

import jaxb.adapter.ValueAdapter;

import java.util.HashMap;

public class AdapterCache {

    public static final String TAG = "b";

    public HashMap<Class<? extends ValueAdapter>, ValueAdapter> instances = new HashMap<Class<? extends ValueAdapter>, ValueAdapter>();

    public ValueAdapter getAdapter(Class<? extends ValueAdapter> adapterType) {
        ValueAdapter instance = null;
        if (instances.containsKey(adapterType))
            instance = instances.get(adapterType);
        else
            try {
                // On IllegalAccessException or InstantiationException the error is logged, null is
                // returned and nothing is cached, so the next request for that class tries again.
                instance = adapterType.newInstance();
                instances.put(adapterType, instance);
            } catch (IllegalAccessException e) {
                Log.error(TAG, "Cant instantiate adapter " + adapterType.getSimpleName() + " with exception:" + e);
            } catch (InstantiationException e) {
                Log.error(TAG, "Cant instantiate adapter " + adapterType.getSimpleName() + " with exception:" + e);
            }
        return instance;
    }

}

/*
 * Builds an org.json JSONObject behind the JsonBuilder interface. Each put or set method writes
 * one key, and a JSONException is caught and handed to Log.c with TAG, so a failed write leaves
 * the key as it was and the caller gets no signal. The put and set variants write the same way,
 * and the add methods all store under the fixed key "value", so each add replaces the one before.
 * getValue and getRaw return the live object that setValue can replace.
 */
package app.json;

import com.fenrobex.android.jaxb.library.loger.Log;

import data.json.JsonBuilder;
import data.json.JsonValue;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectValue implements JsonBuilder {
    public static final String TAG = "b";

    public JSONObject json = new JSONObject();

    @Override
    public void putObject(String key, JsonValue value) {
        try {
            // Stores the other value's raw form, so a nested JsonObjectValue or JsonArrayValue
            // becomes a child JSONObject or JSONArray.
            json.put(key, value.getRaw());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void putArray(String key, JsonValue value) {
        // Arrays take the same path as objects, since only the raw value is stored.
        putObject(key, value);
    }

    @Override
    public void putBoolean(String key, Boolean value) {
        try {
            // Unboxing a null Boolean throws NullPointerException, which this catch does not
            // handle; the other boxed setters behave the same way.
            json.put(key, value.booleanValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void putFloat(String key, Float value) {
        try {
            // The float widens to double; org.json rejects NaN and infinities with JSONException,
            // so such a value is only logged and never stored.
            json.put(key, value.floatValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void putInt(String key, Integer value) {
        try {
            json.put(key, value.intValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void putDouble(String key, Double value) {
        try {
            json.put(key, value.doubleValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void putLong(String key, Long value) {
        try {
            json.put(key, value.longValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void putString(String key, String value) {
        try {
            // With org.json a null string removes any existing mapping for the key instead of
            // storing a null.
            json.put(key, value);
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void setDouble(String key, Double value) {
        try {
            json.put(key, value.doubleValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void setInt(String key, Integer value) {
        try {
            json.put(key, value.intValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void setFloat(String key, Float value) {
        try {
            json.put(key, value.floatValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void setLong(String key, Long value) {
        try {
            json.put(key, value.longValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void setString(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void setBoolean(String key, Boolean value) {
        try {
            json.put(key, value.booleanValue());
        } catch (JSONException e) {
            Log.c(TAG, e.toString());
        }
    }

    @Override
    public void addInt(Integer value) {
        // Goes through putInt while the other add methods use set variants, with the same result:
        // addString("a") followed by addLong(5L) leaves {"value":5}.
        putInt("value", value);
    }

    @Override
    public void addFloat(Float value) {
        setFloat("value", value);
    }

    @Override
    public void setValue(Object value) {
        // Replaces the builder's object; any value that is not a JSONObject fails the cast with
        // ClassCastException.
        json = (JSONObject) value;
    }

    @Override
    public void addLong(Long value) {
        setLong("value", value);
    }

    @Override
    public void addDouble(Double value) {
        setDouble("value", value);
    }

    @Override
    public void addString(String value) {
        setString("value", value);
    }

    @Override
    public Object getValue() {
        return json;
    }

    @Override
    public void addBoolean(Boolean value) {
        setBoolean("value", value);
    }

    @Override
    public Object getRaw() {
        return json;
    }

}

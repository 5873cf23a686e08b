package app.util;

/** Used to clear and set system properties */
public class SystemPropertyUtils
{

    /**
     * Clears a System Property by its key.
     * 
     * @param key the property name
     * @return the previous value for the given property, or null if there was no mapping for the key.
     */
    public static String clearSystemProperty(String key)
    {
        // Returns the previous value, or null if the key had none.
        return System.clearProperty(key);
    }

    public static boolean isValidPropertyValue(String propertyValue)
    {
        // A null value throws NullPointerException. Any semicolon anywhere rejects the value.
        return propertyValue.indexOf(';') == -1;
    }

    /**
     * Sets a System Property after rejecting values that contain a semicolon.
     */
    @SuppressWarnings("squid:S2696")
    public static String setSystemProperty(String key, String value)
    {
        // Returns the previous value. On a rejected value it throws and leaves the property
        // unchanged.
        String returnVal;
        if (!isValidPropertyValue(value))
        {
            throw new IllegalArgumentException("Value Not Allowed");
        }
        else
            returnVal = System.setProperty(key, value);

        return returnVal;
    }

}

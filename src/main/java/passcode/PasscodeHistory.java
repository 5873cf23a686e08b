/*
 * Keeps a bounded list of passcode hash entries, oldest first, taken from a stored history object
 * and returned as JSON or as a new history object. add evicts from the front to stay within
 * maxSize. matchesHistory checks a candidate passcode through the device info reached from the
 * context.
 */
package passcode;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;

import prisabex.PrisaBexComponent;

public class PasscodeHistory
{
    public static final String HISTORY_PREF_KEY = "SDKPasscodeHistory";
    public static final String SEPARATOR = " ";
    public List<String> passcodes;
    public int maxSize;


    public PasscodeHistory(app.passcode.PasscodeHistory history, int maxSize)
    {
        this.passcodes = history.historyList;
        this.maxSize = maxSize;
        // Trims to one below the limit, leaving room for the next add. For example, with maxSize
        // 3, five stored entries drop to the newest two, and maxSize 1 or less clears the list.
        // The list is the history object's own, so trimming also changes it.
        trimToSize(maxSize - 1);
    }

    public void add(String hash)
    {
        if (maxSize <= 0)
        {
            return;
        }

        // A non-positive limit stores nothing. Otherwise the oldest entries are removed until a
        // slot is free.
        while (passcodes.size() >= maxSize)
        {
            passcodes.remove(0);
        }

        passcodes.add(hash);
    }

    public boolean matchesHistory(byte[] passcode, Context context)
    {
        // The context must implement PrisaBexComponent. With a positive limit, any non-null
        // decrypt result counts as a match before the stored entries are checked.
        if (maxSize > 0 && ((PrisaBexComponent) context).getDeviceInfo().decrypt(passcode) != null)
        {
            return true;
        }

        for (String item : passcodes)
        {
            // Each entry is two space-separated parts passed to verify. An entry without a space
            // throws ArrayIndexOutOfBoundsException when its second part is read.
            String[] params = item.split(SEPARATOR);
            String srp = params[0];
            String asc1 = params[1];

            if (((PrisaBexComponent) context).getDeviceInfo().verify(passcode, srp, asc1))
            {
                return true;
            }
        }

        return false;
    }

    public String toJsonString()
    {
        return new JSONArray(passcodes).toString();
    }

    public app.passcode.PasscodeHistory toHistoryData()
    {
        return new app.passcode.PasscodeHistory(passcodes);
    }

    public final void trimToSize(int size)
    {
        if (size <= 0)
        {
            passcodes.clear();
        }
        else
        {
            while (size < passcodes.size())
            {
                passcodes.remove(0);
            }
        }
    }
}

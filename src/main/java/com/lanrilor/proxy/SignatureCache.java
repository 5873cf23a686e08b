/*
 * Holds strings in memory for 60 seconds, shared through a lazily created singleton. put stamps
 * each value with the current elapsedRealtime. get strips the stamp, and removes and returns null
 * for entries older than the time-to-live.
 */
package com.lanrilor.proxy;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignatureCache
{
	public static final long	ENTRY_TTL_MS	= 60000;
	public static final int	DEFAULT_CAPACITY	= 25;
	public static SignatureCache instance;

	/**
	 * ConcurrentHashMap rejects null keys, so get checks for null before looking up.
	 */
	public Map<String, String> cache = new ConcurrentHashMap<>();

	public static SignatureCache getInstance()
	{
		if (instance == null)
		{
			instance = new SignatureCache();
		}
		return instance;
	}

	public String get(String key)
	{
		if (key == null)
		{
			return null;
		}
		String value = cache.get(key);
		if (value == null)
		{
			return null;
		}
		// stored as "<write time>@-@<value>"
		String[] comps  = value.split("@-@");
		long writeTimestamp = Long.parseLong(comps[0]);
		long now = SystemClock.elapsedRealtime();
		// Example: an entry written at 1000 ms and read at 61001 ms is 60001 ms old, so it is
		// removed. Read at 61000 ms, it is still returned.
		if (now - writeTimestamp > ENTRY_TTL_MS)
		{
			cache.remove(key);
			return null;
		}
		value = comps[1];
		return value;
	}

	public void put(String key, String value)
	{
		// elapsedRealtime is monotonic, so changes to the wall clock do not shift expiry.
		long now = SystemClock.elapsedRealtime();
		value = now + "@-@" + value;
		cache.put(key, value);
	}

	public void clear()
	{
		cache.clear();
	}
}

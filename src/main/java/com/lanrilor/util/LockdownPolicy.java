/*
 * Serializable bag of lockdown settings that arrive as strings. The add methods split
 * comma-separated lists into sets created on first use, the numeric setters parse integers and
 * merge them with the current value under their own rules, and the getters return those numbers as
 * decimal strings and the sets as stored.
 */
package com.lanrilor.util;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class LockdownPolicy implements Serializable
{
	/**
	 * Fixed so serialized instances keep matching this class while its fields stay compatible.
	 */
	private static final long serialVersionUID = -1384961637848162349L;
	public static final String DEFAULT_VALUE = "";
	/**
	 * All four sets stay null until their add method first runs, and their getters return null
	 * until then.
	 */
	public Set<String> whitelistedApps = null;
	public Set<String> blacklistedApps = null;
	public String adminPasscode = DEFAULT_VALUE;
	public String gridConfigXl = DEFAULT_VALUE;
	public String gridConfigL = DEFAULT_VALUE;
	public String gridConfigMs = DEFAULT_VALUE;
	public String wallpaperUrl = DEFAULT_VALUE;
	public String wallpaperId = DEFAULT_VALUE;
	public String misc1 = DEFAULT_VALUE;
	public String misc2 = DEFAULT_VALUE;
	public Set<String> ids = null;
	public Set<String> customSet = null;
	public int statusBarTimer = 0;
	public int screenCount = 0;
	/**
	 * Default 2; setSize only accepts 1 through 3.
	 */
	public int size = 2;

	public void addCustomItem(String customItem)
	{
		if (customSet == null)
			customSet = new HashSet<String>();
		customSet.add(customItem);
	}

	public void setStatusBarTimer(String timer)
	{
		int tempTimer = Integer.parseInt(timer);
		// Zero means unset, so the first value is taken and later ones only lower it: 30, then 15,
		// then 60 leaves 15. Non-numeric text throws NumberFormatException.
		if (statusBarTimer == 0 || tempTimer < statusBarTimer)
			statusBarTimer = tempTimer;
	}

	public void setWallpaperId(String name)
	{
		wallpaperId = name;
	}

	public void setWallpaperUrl(String val)
	{
		wallpaperUrl = val;
	}

	public void addIds(String ids)
	{
		if (this.ids == null)
		{
			this.ids = new HashSet<String>();
		}
		// The pieces are not trimmed: "a, b,,c" adds "a", " b", "" and "c", while trailing empty
		// pieces are dropped and duplicates collapse in the set.
		String[] idStrings = ids.split(",");
		for (String id : idStrings)
		{
			this.ids.add(id);
		}

	}

	//getters and setters
	public String getAdminPasscode()
	{
		return adminPasscode;
	}

	public Set<String> getWhitelistedApps()
	{
		return whitelistedApps;
	}

	public String getGridConfigL()
	{
		return gridConfigL;
	}

	public String getGridConfigMs()
	{
		return gridConfigMs;
	}

	public String getGridConfigXl()
	{
		return gridConfigXl;
	}

	public String getSize()
	{
		return Integer.toString(size);
	}

	public String getMisc1()
	{
		return misc1;
	}

	public String getMisc2()
	{
		return misc2;
	}

	public Set<String> getBlacklistedApps()
	{
		return blacklistedApps;
	}

	public String getScreenCount()
	{
		return Integer.toString(screenCount);
	}

	public Set<String> getCustomSet()
	{
		return customSet;
	}

	public String getStatusBarTimer()
	{
		return Integer.toString(statusBarTimer);
	}

	public String getWallpaperId()
	{
		return wallpaperId;
	}

	public String getWallpaperUrl()
	{
		return wallpaperUrl;
	}

	public Set<String> getIds()
	{
		return this.ids;
	}

	public void setAdminPasscode(String adminPasscode)
	{
		this.adminPasscode = adminPasscode;
	}

	public void addWhitelistedApps(String whiteListedApps)
	{
		if (this.whitelistedApps == null)
		{
			this.whitelistedApps = new HashSet<String>();
		}
		String[] apps = whiteListedApps.split(",");
		for (String app : apps)
		{
			this.whitelistedApps.add(app);
		}

	}

	public void setGridConfigL(String gridConfigL)
	{
		this.gridConfigL = gridConfigL;
	}

	public void setGridConfigMs(String gridConfigMs)
	{
		this.gridConfigMs = gridConfigMs;
	}

	public void setGridConfigXl(String gridConfigXl)
	{
		this.gridConfigXl = gridConfigXl;
	}

	public void setSize(String configSize)
	{
		int sizeTemp = Integer.parseInt(configSize);
		// Values outside 1..3, such as "5" or "0", leave size unchanged.
		if ((sizeTemp > 0) && (sizeTemp <= 3))
			this.size = sizeTemp;
	}

	public void setMisc1(String misc1)
	{
		this.misc1 = misc1;
	}

	public void setMisc2(String misc2)
	{
		this.misc2 = misc2;
	}

	public void addBlacklistedApps(String blackListedApps)
	{
		if (this.blacklistedApps == null)
		{
			this.blacklistedApps = new HashSet<String>();
		}
		String[] apps = blackListedApps.split(",");
		for (String app : apps)
		{
			this.blacklistedApps.add(app);
		}
	}

	public void setScreenCount(String screenCount)
	{
		int screenCountTemp = Integer.parseInt(screenCount);
		// Keeps the largest count seen: 3 then 2 leaves 3.
		if (screenCountTemp > this.screenCount)
			this.screenCount = screenCountTemp;
	}

}

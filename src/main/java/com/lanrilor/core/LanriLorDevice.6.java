package com.lanrilor.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;
import com.lanrilor.storage.PreferenceErrorListener;

import permissions.PermissionHelper;

import sdk.prefs.SdkContextHolder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import app.util.LanriLorLogger;
import app.util.ByteUtils;
import app.util.ReportAdapterUtil;

public class LanriLorDevice {

	// Counters mixed into the control flow checks of the methods below.
	public static int predicateModulus = 2;
	public static int predicateOffset;
	public static int predicateState;
	public static int predicateExpected;

	public static native String getRandomValueNative(Context context, String pointer);

	public static String getRandomUid()
	{
		int counter = predicateState;
		if (counter * (predicateOffset + counter) % predicateModulus != 0) {
			predicateState = 89;
			predicateExpected = 92;
		}
		UUID uuid = UUID.randomUUID();
		counter = predicateState;
		if (counter * (predicateOffset + counter) % predicateModulus != 0) {
			predicateState = predicateStateValue();
			predicateExpected = predicateStateValue();
		}
		String uid = uuid.toString();
		int savedState = predicateState;
		int savedOffset = predicateOffsetValue();
		if ((predicateState + predicateOffsetValue()) * predicateState % predicateModulus != predicateExpectedValue()) {
			predicateState = 32;
			predicateExpected = 81;
		}
		if (savedState * (savedOffset + savedState) % predicateModulus != 0) {
			predicateState = predicateStateValue();
			predicateExpected = predicateStateValue();
		}
		return formatString(uid);
	}

	/**
	 * Each state entry is reported as a COMPROMISE_STATUS error with the message "code: text", so
	 * (3, "x") is reported as "3: x". The codes go into a set, so repeated codes appear once in
	 * the result. The result order follows the set, not the state list.
	 */
	public static synchronized int[] getDeviceStatusCodesExtraLog() {
		final Context context = SdkContextHolder.getContext().getAppContext().getApplicationContext();
		int counter = predicateState;
		if (counter * (predicateOffsetValue() + counter) % predicateModulus != 0) {
			predicateState = predicateStateValue();
			predicateExpected = predicateStateValue();
		}
		final ArrayList<Pair<Integer, String>> deviceState = getDeviceState();
		if ((predicateState + predicateOffsetValue()) * predicateState % predicateModulus != predicateExpected) {
			predicateState = predicateStateValue();
			predicateExpected = 20;
		}
		Set<Integer> statusCodes = new HashSet<>();
		for (Pair<Integer, String> state : deviceState) {
			 String message = state.first + ": " + state.second;
			 counter = predicateState;
			 if ((predicateOffset + counter) * counter % predicateModulus != predicateExpected) {
				 predicateState = 4;
				 predicateExpected = 49;
			 }
			 ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.COMPROMISE_STATUS, new String[]{message});
			 statusCodes.add(state.first);
			 counter = predicateState;
			 if ((predicateOffset + counter) * counter % predicateModulus != predicateExpectedValue()) {
				 predicateState = 38;
				 predicateExpected = predicateStateValue();
			 }
			 if (counter * (predicateOffset + counter) % predicateModulus != 0) {
				 predicateState = predicateStateValue();
				 predicateExpected = predicateStateValue();
			 }
		}
		return ByteUtils.toIntArray(statusCodes);
	}
	
	/**
	 * Returns null when the provider gives no cursor or no first row, when the row has fewer than
	 * two columns, or when the value is not a decimal number.
	 */
	public static String getGsfAndroidId(Context context){
		Uri URI = Uri.parse("content://com.google.android.gsf.gservices");
		int counter = predicateStateValue();
		if (counter * (predicateOffset + counter) % predicateModulus != 0) {
			predicateState = predicateStateValue();
			predicateExpected = predicateStateValue();
		}
		String ID_KEY = "android_id";
		String richID = null;
		// The key is passed only as a selection argument; the selection itself is null.
		Cursor cursorVal =  context.getContentResolver().query(URI, null, null, new String[]{ID_KEY}, null);
		try {
			if (cursorVal != null && cursorVal.moveToFirst()) {
				int columnCount = cursorVal.getColumnCount();
				counter = predicateState;
				if (counter * (predicateOffset + counter) % predicateModulusValue() != 0) {
					predicateState = 58;
					predicateExpected = 51;
				}
				if (columnCount >= 2) {
					// The value in column 1 is parsed as a decimal long and rewritten in hex, so
					// "255" becomes "ff". A negative value becomes 16 hex digits, because
					// Long.toHexString reads it as unsigned.
					richID = Long.toHexString(Long.parseLong(cursorVal.getString(1)));
				}
			}
		}
		catch (NumberFormatException e) {
			// the stored id is not numeric: no id is returned
		}
		catch (Throwable t) {
			int state = predicateState;
			if ((predicateOffset + state) * state % predicateModulus != predicateExpectedValue()) {
				predicateState = predicateStateValue();
				predicateExpected = 30;
			}
			// Failures other than a bad number reach the caller; the cursor is still closed in the
			// finally block.
			throw t;
		}
		finally{
			if( cursorVal != null){
				cursorVal.close();
			}
		}
		return richID;
	}

	/**
	 * Returns "" when phone state permission is missing, there is no telephony service, or the
	 * phone type is NONE.
	 */
	public static String getIMEINumber(Context context) {
		int counter = predicateState;
		if (counter * (predicateOffset + counter) % predicateModulus != 0) {
			predicateState = 29;
			predicateExpected = 17;
		}
		if (PermissionHelper.checkPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
			LanriLorLogger.error("DetailsLog", "android.permission.READ_PHONE_STATE" + "not granted!");
			return "";
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		counter = predicateState;
		if ((predicateOffset + counter) * counter % predicateModulus != predicateExpected) {
			predicateState = predicateStateValue();
			predicateExpected = 94;
		}
		String uid = "";
		if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
			counter = predicateState;
			if (counter * (predicateOffset + counter) % predicateModulus != 0) {
				predicateState = predicateStateValue();
				predicateExpected = predicateStateValue();
			}
			// From API 26 the IMEI is preferred and the MEID is the fallback; older levels use
			// getDeviceId.
			if (Build.VERSION.SDK_INT >= 26) {
				if (tm.getImei() != null) {
					uid = tm.getImei();
					counter = predicateState;
					if (counter * (predicateOffset + counter) % predicateModulus != 0) {
						predicateState = 67;
						predicateExpected = 48;
					}
				} else {
					uid = tm.getMeid();
				}
			} else {
				counter = predicateState;
				if ((predicateOffset + counter) * counter % predicateModulus != predicateExpected) {
					predicateState = predicateStateValue();
					predicateExpected = predicateStateValue();
				}
				uid = tm.getDeviceId();
			}
		}
		// A null id or "0" is returned as "", so callers only have to check for "".
		if (uid == null || "0".equals(uid)) uid = "";
		return uid;
	}

}

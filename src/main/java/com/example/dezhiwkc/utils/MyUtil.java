package com.example.dezhiwkc.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class MyUtil {
	private static final String PREFERENCES = "userinfo";

	/**
	 * Returns "" when the preference is unset.
	 */
	public static String getPreference(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setPreference(Context context, String key, String value) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	/**
	 * Puts the sign: the MD5 of "key=value&" over the sorted entries, as the server checks it.
	 */
	public static TreeMap<String, String> addSigned(TreeMap<String, String> params) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
			params.put("sign", String.format("%032x", new BigInteger(1, digest)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return params;
	}

	/**
	 * Takes one piece of a JSON array text cut at its commas, such as ["2027-06-30" or "2027-06-30"],
	 * and gives the bare value 2027-06-30.
	 */
	public static String doSplit(String piece) {
		return piece.replaceAll("[\\[\\]\"]", "");
	}
}

/*
 * Gives device and app helpers that read from the shared Statics.appContext(): the Android ID with
 * an "emulator" fallback, the Firebase token, the active network type, the app's package name and
 * whether a package is installed. The token, network and package-name helpers catch exceptions,
 * log them and return null or -1 instead of throwing.
 */
package com.elvovia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.elvovia.config.Statics;

import java.util.List;

public class Utils {

	private static final String LOG_TAG = Utils.class.getName();

	public static String getAndroidId() {
		return Settings.Secure.getString(Statics.appContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getUniqueId() {
		String androidId = getAndroidId();
		// A null Android ID becomes "emulator", so this method never returns null.
		return (androidId == null ? "emulator" : androidId); //to accommodate emulators not having unique ids
	}

	public static String getFirebaseGcmId() {
		String token = null;
		try {
			// A null or empty token is returned as null; any exception is logged and also yields
			// null.
			if (FirebaseInstanceId.getInstance() != null && !TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
				token = FirebaseInstanceId.getInstance().getToken();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, LOG_TAG, e);
		}
		return token;
	}

	public static int getNetworkType() {
		// Stays -1 when there is no service, no active network or an exception; otherwise it is a
		// ConnectivityManager TYPE_ value, such as 1 for TYPE_WIFI.
		int type = -1;
		try {
			final ConnectivityManager manager = (ConnectivityManager) Statics.appContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
			if (networkInfo != null) {
				type = networkInfo.getType();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, LOG_TAG, e);
		}
		return type;
	}

	public static String getAppPackageName() {
		String currentPkgName = null;
		try {
			// Stays null if the context lookup throws.
			currentPkgName = Statics.appContext().getPackageName();
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage());
		}

		return currentPkgName;
	}

	/**
	 * Search for a given package installed status
	 *
	 * @param packageName
	 * @return true if installed on the device
	 */
	public static boolean isSdkAppInstalled(@NonNull String packageName) {
		boolean installedStatus = false;
		// Flag 0 asks for no extra PackageInfo fields; only packageName is read.
		final List<PackageInfo> packList = Statics.appContext().getPackageManager()
				.getInstalledPackages(0);
		for (int index = 0; index < packList.size(); index++) {
			final PackageInfo packInfo = packList.get(index);
			// Compares ignoring case and stops at the first match; an empty list returns false.
			if (packageName.equalsIgnoreCase(packInfo.packageName)) {
				installedStatus = true;
				Log.d(LOG_TAG, "packageName is found to be installed =" + packageName);
				break;
			}
		}
		return installedStatus;
	}
}

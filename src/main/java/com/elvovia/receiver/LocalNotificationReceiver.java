/*
 * Logs each broadcast's action and, for a Wi-Fi network state change, reads the WifiInfo and
 * NetworkInfo extras and the network state. It acts only on NETWORK_STATE_CHANGED_ACTION; other
 * actions stop after the log line.
 */
package com.elvovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class LocalNotificationReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = LocalNotificationReceiver.class.getName();

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.d(LOG_TAG, "onReceive, intent action:"
				+ intent.getAction());

		intent.getExtras();
		final String action = intent.getAction();
		// The null check keeps equalsIgnoreCase from running on a missing action.
		if (action != null) {
			if (action.equalsIgnoreCase(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				// The annotation silences the deprecation warning for this one declaration only.
				@SuppressWarnings("deprecation")
				final WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
				final NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (networkInfo != null) {
					networkInfo.getState();
				}
			}
		}
	}
}

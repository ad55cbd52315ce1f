/*
 * Logs the action of each broadcast it receives and does nothing more; it writes through
 * android.util.Log directly, so the LogConfig gates do not apply.
 */
package com.elvovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ConnectivityActionReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = ConnectivityActionReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(LOG_TAG, "onReceive, intent action:"
				+ intent.getAction());
	}
}

/*
 * Takes the package name from each package broadcast's data URI, falling back to the intent's
 * target package. It compares that name, ignoring case, with the app's own package name.
 */
package com.elvovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class PackageBroadcastReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = PackageBroadcastReceiver.class.getName();
	private static AtomicBoolean isRunning = new AtomicBoolean(false);

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent returns before anything is logged.
		if (intent == null) {
			return;
		}

		Log.d(LOG_TAG, "onReceive, intent action:" + intent.getAction());
		// For data "package:com.example.app" the scheme-specific part is "com.example.app".
		String packageNameFromIntent = intent.getData().getSchemeSpecificPart();
		if (!TextUtils.isEmpty(packageNameFromIntent)) {
			Log.d(LOG_TAG, "packageNameFromIntent=" + packageNameFromIntent);
		} else {
			packageNameFromIntent = intent.getPackage();
		}
		if (!TextUtils.isEmpty(packageNameFromIntent)) {
			packageNameFromIntent.equalsIgnoreCase(context.getPackageName());
		}
		if (intent.getPackage() != null) {
			intent.getPackage().equals(context.getPackageName());
		}
	}
}

/*
 * On a Firebase token refresh it sends a Ping966 in the BACKGROUND context, then reads and logs
 * the new token.
 */
package com.elvovia.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.elvovia.insights.amplitude.InsightIds;
import com.elvovia.insights.amplitude.Ping966;

public class FCMInstanceService extends FirebaseInstanceIdService {
	private static final String LOG_TAG = FCMInstanceService.class.getName();

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onTokenRefresh() {
		// The ping goes out before the token is read.
		new Ping966(false).send(InsightIds.ContextIds.BACKGROUND);
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Log.d(LOG_TAG, "refresh token : " + refreshedToken);
	}
}

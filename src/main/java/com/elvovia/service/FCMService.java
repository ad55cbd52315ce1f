/*
 * Receives Firebase messages and passes their data payload to NotificationUtil: first the receipt
 * insight with the "url" entry, then prepareNotification, which may send the on-demand ping.
 * launchApp opens MainActivity from any Context.
 */
package com.elvovia.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elvovia.activity.MainActivity;
import com.elvovia.receiver.NotificationUtil;

import java.util.Map;

public class FCMService extends FirebaseMessagingService {

	private static final String LOG_TAG = FCMService.class.getName();
	private static final String NOTI_SOURCE_GCM = "gcm";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		final Map<String, String> dataMap = remoteMessage.getData();
		Log.d(LOG_TAG, "onMessageReceived(...) got data=" + dataMap);
		// The payload is logged before this check; a null map sends no insight.
		if (dataMap == null) {
			return;
		}
		// Receipt is reported before app-scope handling, so it is recorded whatever the URL is.
		NotificationUtil.sendReceivedNotificationInsight(dataMap.get(NotificationUtil.KEY_URL));
		NotificationUtil.prepareNotification(dataMap);
	}

	@Override
	public void onDeletedMessages() {
	}

	public static void launchApp(Context context) {
		Log.d(LOG_TAG, "launchApp=");
		Intent intent = new Intent(context, MainActivity.class);
		// This flag is needed to start an activity from a non-activity Context such as this
		// service.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}

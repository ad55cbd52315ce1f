/*
 * Handles push message data: sendReceivedNotificationInsight reports receipt with the URL and the
 * Firebase token, and prepareNotification reads the "url" entry. Only a URL starting with
 * APP_SCOPE_KEY whose "key" query parameter equals Constants.ON_DEMAND_966_EVENT_SEND, ignoring
 * case, sends an on-demand Ping966.
 */
package com.elvovia.receiver;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elvovia.insights.amplitude.InsightEvent;
import com.elvovia.insights.amplitude.InsightIds;
import com.elvovia.insights.amplitude.Ping966;
import com.elvovia.util.Constants;
import com.elvovia.util.Log;
import com.elvovia.util.Utils;

import java.util.Map;

public class NotificationUtil {
	private static final String LOG_TAG = NotificationUtil.class.getName();

	private static final String APP_SCOPE_KEY = "peel://appscope";
	public static final String KEY_URL = "url";

	private static void handleAppScopeNotification(final String url) {
		// Other URLs are ignored silently; APP_SCOPE_KEY followed by "?key=sendOnDemand966Event"
		// yields that key and sends the ping.
		if (TextUtils.isEmpty(url) || !url.startsWith(APP_SCOPE_KEY)) {
			return;
		}
		final Uri uri = Uri.parse(url);
		final String key = uri.getQueryParameter("key");
		Log.d(LOG_TAG, "handleAppScopeNotification url=" + url + " key=" + key);
		if (TextUtils.isEmpty(key)) {
			return;
		}
		// Failures while building or sending the ping are logged, not thrown, so the caller
		// continues.
		try {
			if (key.equalsIgnoreCase(Constants.ON_DEMAND_966_EVENT_SEND)) {
				new Ping966(false).send(InsightIds.ContextIds.ON_DEMAND);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage());
		}
	}

	public static void prepareNotification(@NonNull Map<String, String> dataMap) {
		// A missing "url" entry gives null, which the empty check above rejects.
		handleAppScopeNotification(dataMap.get(KEY_URL));
	}

	public static void sendReceivedNotificationInsight(String url) {
		new InsightEvent(InsightIds.EventIds.NOTIFICATION_RECEIVED)
				.setUrl(url)
				.setFirebaseGcmId(Utils.getFirebaseGcmId())
				.send();
	}
}

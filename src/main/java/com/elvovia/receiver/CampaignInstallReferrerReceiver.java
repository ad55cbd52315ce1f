/*
 * Handles an install-referrer broadcast: it URL-decodes the "referrer" extra, pulls utm_source out
 * of it with get, and sends one Ping966 in the CAMPAIGN context carrying both values. Debug text
 * is built only when LogConfig.isLoggingEnabled() is true.
 */
package com.elvovia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvovia.insights.amplitude.InsightIds;
import com.elvovia.insights.amplitude.Ping966;
import com.elvovia.util.Log;
import com.elvovia.util.LogConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CampaignInstallReferrerReceiver extends BroadcastReceiver {

	private final static String LOG_TAG = CampaignInstallReferrerReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(LOG_TAG, "###Campaign onReceive");

		// Nothing is sent when context or intent is null or the extra is missing or empty.
		if (context == null || intent == null || TextUtils.isEmpty(intent.getStringExtra("referrer"))) {
			return;
		}

		String referrer = null;
		try {
			// For example "utm_source%3Dgoogle%26utm_medium%3Dcpc" becomes
			// "utm_source=google&utm_medium=cpc"; URLDecoder also turns '+' into a space.
			referrer = URLDecoder.decode(intent.getStringExtra("referrer"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If this branch runs, referrer stays null and the ping still goes out with a null URL
			// and source.
			if (LogConfig.isLoggingEnabled()) {
				Log.d(LOG_TAG, e.getMessage());
			}
		} catch (NullPointerException | IllegalArgumentException e) {
			// On these failures (such as a stray '%') the raw, undecoded extra is used so the ping
			// still goes out.
			referrer = intent.getStringExtra("referrer");
			if (LogConfig.isLoggingEnabled()) {
				Log.d(LOG_TAG, "Intent is " + intent.toUri(0) + "Error msg is " + e.getMessage());
			}
		}
		if (LogConfig.isLoggingEnabled()) {
			Log.d(LOG_TAG, "###Campaign Referrer " + referrer + "###Campaign utm_source " + get("utm_source", referrer));
		}
		new Ping966(false)
				.setUrl(referrer)
				.setUtmSource(get("utm_source", referrer))
				.send(InsightIds.ContextIds.CAMPAIGN);
	}

	/**
	 * Splits on '&' and returns the text after the first '=' of the first segment that contains
	 * fieldName anywhere, or null; "utm_source=google&utm_medium=cpc" gives "google".
	 */
	private String get(final String fieldName, final String referrer) {
		if (referrer == null) {
			return null;
		}
		String[] fields = referrer.split("&");

		for (String s : fields) {
			if (s.contains(fieldName)) {
				int i = s.indexOf("=");
				if (fieldName.equals("content")) {
					// For "content" the result runs to the end of the whole referrer: with
					// "a=1&content=x&y=2", 3 + 7 + 2 = 12 gives "x&y=2".
					return referrer.substring(fields[0].length() + i + 2);
				}
				if (LogConfig.isLoggingEnabled()) {
					Log.d(LOG_TAG, "###Campaign found field " + fieldName + " with value " + s.substring(i + 1));
				}
				return s.substring(i + 1);
			}

		}

		return null;
	}
}

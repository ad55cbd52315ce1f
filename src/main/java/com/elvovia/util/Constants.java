/*
 * Holds the key that triggers an on-demand ping and one hour and one day in milliseconds.
 */
package com.elvovia.util;

public class Constants {

	public static final String ON_DEMAND_966_EVENT_SEND = "sendOnDemand966Event";
	/**
	 * 60 × 60 × 1000 = 3600000.
	 */
	public static final long ONE_HOUR = 3600000;
	public static final long ONE_DAY = 86400000;
}

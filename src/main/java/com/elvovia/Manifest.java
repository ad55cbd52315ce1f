/*
 * Holds the application's permission name strings, grouped under a nested permission class.
 */
package com.elvovia;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.elvovia.control.android.permission.C2D_MESSAGE";
    public static final String REMOTE_CONTROL="com.elvovia.control.android.REMOTE_CONTROL";
  }
}

/*
 * Declares an empty class with no members in the configuration package.
 */
package com.elvovia.config;

public class AppKeys {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.syvavel.student.utils;

public class LocationUtils {
}

/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.syvavel.student.utils.pay;

public class PayUtils {

}

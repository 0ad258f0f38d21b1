/*
 * Declares a type with no fields or methods, so it holds no state.
 */
package com.syvavel.student.bean;

public class SplashBean {
}

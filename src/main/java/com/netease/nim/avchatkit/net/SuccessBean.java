/*
 * Empty type used as the payload of the hangup response.
 */
package com.netease.nim.avchatkit.net;

public class SuccessBean {
}

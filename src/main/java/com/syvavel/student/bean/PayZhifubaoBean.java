/*
 * Carries the single alipay string as received, with no parsing or checks.
 */
package com.syvavel.student.bean;

public class PayZhifubaoBean {
    private String alipay;

    public String getAlipay() {
        return alipay;
    }
}

/*
 * Subclasses JCommonService unchanged, giving the app its own service type.
 */
package com.syvavel.student.push;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {

}

/*
 * Declares callbacks for failure and for success, which carries two int values.
 */
package com.syvavel.student.ui.home.course;

public interface RefreshAppointmentStatusInterface {
    /**
     * 界面刷新需要传递的参数
     */
    void success(int first, int second);

    void failure();
}

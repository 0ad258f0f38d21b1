/*
 * Declares one callback that receives a clicked item's position as an int.
 */
package com.syvavel.student.ui.home.course;

public interface MyClickPositionListener {
    void position(int position);
}

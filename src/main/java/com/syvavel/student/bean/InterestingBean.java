/*
 * Holds a list of entries that each carry one name string. Neither class has setters, so their
 * fields are set only by reflection.
 */
package com.syvavel.student.bean;

import java.util.List;

public class InterestingBean {
    private List<InterestBean> interest;

    public List<InterestBean> getInterest() {
        return interest;
    }

    public static class InterestBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}

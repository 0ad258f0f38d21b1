/*
 * Serializable holder for a push message's population, url and roomId, so it can be put in a
 * Bundle.
 */
package com.syvavel.student.push;

import java.io.Serializable;

public class PushBean implements Serializable {
    private String population;
    private String url;
    private String roomId;

    public void setPopulation(String population) {
        this.population = population;
    }

    public String getUrl() {
        return url;
    }

    public String getRoomId() {
        return roomId;
    }
}

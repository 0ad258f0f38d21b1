package com.syvavel.student.push;

import java.io.Serializable;

public class PushBean implements Serializable {
    private String population;

    public void setPopulation(String population) {
        this.population = population;
    }
}

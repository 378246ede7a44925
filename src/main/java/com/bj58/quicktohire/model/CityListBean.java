/*
 * Holds a city with the names of its districts. Both classes are Serializable so they can travel
 * in intents and bundles.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;
import java.util.List;

/** A city and its districts. */
public class CityListBean implements Serializable {
    public String id;
    public String name;
    /**
     * Each entry is the nested City type, which carries only a name.
     */
    public List<City> districts;

    public static class City implements Serializable {
        public String name;
    }
}

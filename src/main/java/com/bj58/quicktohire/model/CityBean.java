/*
 * Holds one entry of the residence list. ResidenceAdapter groups entries by letter.
 */
package com.bj58.quicktohire.model;

/**
 * A city of the city list: its id, name and the first letter of its pinyin.
 */
public class CityBean {
    public String id;
    public String name;
    public String letter;
}

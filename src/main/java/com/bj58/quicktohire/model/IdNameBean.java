/*
 * Plain pair read from a choice-list answer, with no logic or checks.
 */
package com.bj58.quicktohire.model;

/**
 * An entry of a choice list: its id and the name shown.
 */
public class IdNameBean {
    public String id;
    public String name;
}

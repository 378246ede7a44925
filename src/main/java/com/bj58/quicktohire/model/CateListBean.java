/*
 * Serializable data holder for a category entry; toString prints only id and name, leaving out
 * number and child.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;
import java.util.List;

public class CateListBean implements Serializable{
    public String id;
    public String name;
    public int number;
    public List<Object> child;

    @Override
    public String toString() {
        return "CateListBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

/*
 * Mutable bean with no validation: setValues stores the caller's array as given, and getValues
 * hands back that same array.
 */
package com.syvatia.is;

/**
 * <p>Description: 用户属性, 一个属性名对应多个值</p>
 */
public class Attribute {
    private String name;
    private String[] values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}

/*
 * An event that carries only a string type, read back through getType.
 */
package com.weltedor.multiplemerchantsmall.bean;

public class LocationEvet {
    private String type;

    public LocationEvet(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

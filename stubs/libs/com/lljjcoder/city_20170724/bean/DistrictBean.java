// Stand-in for CityPicker (com.lljjcoder.city_20170724), written from the app's calls; not the library.
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Province entry that Gson fills from the picker's JSON asset; getCityList returns the stored list
 * itself, not a copy, and that list starts out empty.
 */
package com.alvivio.ken.pickcitymodule.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省（类别数据里是大类）：id 两位，如北京市 "11"，和它的城市。
 */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}

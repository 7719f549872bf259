/*
 * City entry, either filled in from JSON by Gson or built from a name, whose natural order
 * compares the full uppercase pinyin of the names through one shared PinYinUtils.
 */
package com.alvivio.ken.pickcitymodule.bean;

import com.alvivio.ken.pickcitymodule.utils.PinYinUtils;

/**
 * 城市（类别数据里是子类）：id 两位，如北京市下的丰台区 "06"。按名字的拼音排序。
 */
public class CityBean implements Comparable<CityBean> {
    private static final PinYinUtils PIN_YIN = new PinYinUtils();

    private String id;
    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(CityBean another) {
        // Example: 长沙 gives CHANGSHA and 成都 gives CHENGDU; they first differ at the third letter,
        // A before E, so 长沙 sorts first.
        return PIN_YIN.getPinYin(name).compareTo(PIN_YIN.getPinYin(another.name));
    }
}

/*
 * Immutable settings for CityPickerView that can only be made through Builder: each build copies
 * the builder's current values into final fields, so one builder can produce several configs.
 * CityPickerView reads the title, whether to dim behind the dialog, whether to keep the provinces
 * it otherwise filters out, and the province and city names to select first.
 */
package com.alvivio.ken.pickcitymodule.citywheel;

/**
 * 选择器的设置：标题、是否压暗背景、级数、是否显示港澳台、初始选中的省和市（按名字）。
 */
public class CityConfig {
    /** PRO_CITY：省、市两级（选择器只有这一种） */
    public enum WheelType {
        PRO_CITY
    }

    private final String title;
    private final boolean showBackground;
    private final boolean showGAT;
    private final String defaultProvinceName;
    private final String defaultCityName;

    /**
     * Private, so every instance comes from Builder.build.
     */
    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.showBackground = builder.showBackground;
        this.showGAT = builder.showGAT;
        this.defaultProvinceName = builder.defaultProvinceName;
        this.defaultCityName = builder.defaultCityName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public static class Builder {
        private String title = "选择地区";
        private boolean showBackground = true;
        private WheelType wheelType = WheelType.PRO_CITY;
        /**
         * Off by default: unless this is set, the picker drops the provinces whose ids are in its
         * GAT_IDS list.
         */
        private boolean showGAT = false;
        private String defaultProvinceName = "";
        private String defaultCityName = "";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        /**
         * The province whose name equals this exactly is selected when the dialog opens; if none
         * matches, the first province is selected.
         */
        public Builder province(String name) {
            this.defaultProvinceName = name;
            return this;
        }

        /**
         * Looked up only among the cities of the province selected on opening; if none matches,
         * the first city is selected.
         */
        public Builder city(String name) {
            this.defaultCityName = name;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}

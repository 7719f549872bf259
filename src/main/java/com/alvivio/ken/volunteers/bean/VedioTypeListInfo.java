/*
 * Holder for the nested DataBean type. DataBean returns its id as stored and maps null or "null"
 * strings to "", so a category without a video yields an empty video string.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

/**
 * 技能培训的分类列表
 */
public class VedioTypeListInfo {

    /**
     * 一类技能培训：图标、背景图、名称和介绍视频
     */
    public static class DataBean {

        private int id;
        private String image;
        private String name;
        private String video;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image == null || TextUtils.equals(image, "null") ? "" : image;
        }

        public String getName() {
            return name == null || TextUtils.equals(name, "null") ? "" : name;
        }

        public String getVideo() {
            return video == null || TextUtils.equals(video, "null") ? "" : video;
        }
    }
}

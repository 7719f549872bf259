package com.alvivio.ken.volunteers.bean;

/**
 * 技能培训的分类
 */
public class VedioTypeListBean {
}

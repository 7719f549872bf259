package com.alvivio.ken.pickcitymodule.bean;

/**
 * 区县（第三级）。省市两级的选择器（PRO_CITY）不选它，回调里为 null。
 */
public class DistrictBean {
}

/*
 * Callback interface that CityPickerView calls when its dialog closes: the OK button reports the
 * chosen province and city, while the cancel button or a cancelled dialog calls onCancel.
 */
package com.alvivio.ken.pickcitymodule.Interface;

import com.alvivio.ken.pickcitymodule.bean.CityBean;
import com.alvivio.ken.pickcitymodule.bean.DistrictBean;
import com.alvivio.ken.pickcitymodule.bean.ProvinceBean;

/**
 * 选择器的结果：选中的省、市（district 在两级选择时为 null），或取消
 */
public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}

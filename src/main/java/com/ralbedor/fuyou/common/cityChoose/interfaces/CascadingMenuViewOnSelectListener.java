/*
 * Callback for a cascading area menu, reporting either a single area or a province, city and
 * district.
 */
package com.ralbedor.fuyou.common.cityChoose.interfaces;

import com.ralbedor.fuyou.common.cityChoose.bean.Area;

public interface CascadingMenuViewOnSelectListener {
    public void getValue(Area area);

    void getValue(Area province, Area city, Area district);
}

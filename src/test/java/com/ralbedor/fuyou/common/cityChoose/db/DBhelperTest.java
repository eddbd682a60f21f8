/*
 * Reads the bundled area database through DBhelper: the province list, the cities of one province
 * by id, and the districts of one city by id. It checks the counts, the order of the shown names,
 * a district with no children, and a city without districts that lists itself.
 */
package com.ralbedor.fuyou.common.cityChoose.db;

import com.ralbedor.fuyou.common.cityChoose.bean.Area;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBhelperTest {

    private static List<String> names(List<Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getName());
        }
        return names;
    }

    private static Area named(List<Area> areas, String name) {
        // If the name is absent, indexOf returns -1 and get throws, so a missing area fails the
        // test at once.
        return areas.get(names(areas).indexOf(name));
    }

    @Test
    public void provincesCitiesAndDistricts() {
        DBhelper db = new DBhelper(RuntimeEnvironment.getApplication());
        ArrayList<Area> provinces = db.getProvince();
        // 31 provinces are expected, and the first one listed must be the one asserted below.
        assertEquals(31, provinces.size());
        assertEquals("北京市", provinces.get(0).getName());
        ArrayList<Area> cities = db.getCity(named(provinces, "广东省").getId());
        assertEquals(21, cities.size());
        // A second DBhelper instance reads the same data, so the lookup does not depend on the
        // first helper's state.
        ArrayList<Area> districts = new DBhelper(RuntimeEnvironment.getApplication()).getDistrict(named(cities, "深圳市").getId());
        assertEquals("[罗湖区, 福田区, 南山区, 宝安区, 龙岗区, 盐田区, 龙华区, 坪山区, 光明区]", names(districts).toString());
        // A district has no children of its own, so looking one up as a parent returns an empty
        // list.
        assertEquals(0, db.getDistrict(named(districts, "南山区").getId()).size());
        // A city without districts lists itself as its one district.
        assertEquals("[东莞市]", names(db.getDistrict(named(cities, "东莞市").getId())).toString());
    }
}

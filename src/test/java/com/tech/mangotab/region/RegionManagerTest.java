/*
 * Loads the region database and walks it from the provinces under id 1, through a city, down to a
 * district with no children. It also checks lookups by id, including ids that have no row.
 */
package com.tech.mangotab.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionManagerTest {

    @Test
    public void picksProvinceCityDistrictDownToALeafAndSurvivesARerun() {
        RegionManager manager = RegionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.initDatabase();
        // A second initDatabase must neither fail nor add rows, since the count of 34 provinces
        // below is checked after both runs.
        manager.initDatabase();
        List<Region> provinces = manager.getChildRegions(1);
        assertEquals(34, provinces.size());
        Region province = provinces.get(0);
        Region city = manager.getChildRegions(province.id).get(0);
        Region district = manager.getChildRegions(city.id).get(0);
        assertEquals("东城区", district.name);
        assertEquals(city.id, district.parentId);
        // An empty child list marks the district as a leaf.
        assertTrue(manager.getChildRegions(district.id).isEmpty());
        assertEquals("北京市", manager.getRegion(province.id).name);
    }

    @Test
    public void anUnknownOrUnsetIdGivesAnEmptyName() {
        RegionManager manager = RegionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.initDatabase();
        // getRegion gives a Region with an empty name, not null, for 0 and for an unknown id; a
        // null would fail here on .name.
        assertEquals("", manager.getRegion(0).name);
        assertEquals("", manager.getRegion(99999).name);
    }
}

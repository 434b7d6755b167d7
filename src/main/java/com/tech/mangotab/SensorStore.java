/*
 * Copies a SensorView's position name, sensor id and picture resource into one of six DeviceRecord
 * slots.
 */
package com.tech.mangotab;

import com.tech.mangotab.ui.SensorView;

public class SensorStore {

    private static final SensorStore INSTANCE = new SensorStore();

    public static SensorStore getInstance() {
        return INSTANCE;
    }

    /**
     * Static, so every caller shares these slots whether or not it uses getInstance; each slot
     * starts as null.
     */
    public static DeviceRecord sensors[] = new DeviceRecord[6];

    public void setSensor(SensorView sensor, int index) {
        // Indices outside 0 to 5 are ignored; for example, index 6 writes nothing.
        if (index < 0 || index >= 6) {
            return;
        }
        // A slot's record is created on first use and overwritten in place after that.
        if (sensors[index] == null) {
            sensors[index] = new DeviceRecord();
        }
        sensors[index].name = sensor.getPosionName();
        sensors[index].value = sensor.getSensorId();
        sensors[index].index = sensor.getPostionPicResId();

    }

}

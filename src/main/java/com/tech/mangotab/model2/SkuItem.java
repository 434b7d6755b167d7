/*
 * Keeps one double per hour of a day, indexed 0 to 23, with unset hours holding Integer.MIN_VALUE,
 * and both setters throw IllegalArgumentException for an hour outside that range.
 */
package com.tech.mangotab.model2;

public class SkuItem {
	
	private double[] hourValues = new double[24];
    
    public SkuItem() {
        // Integer.MIN_VALUE marks an hour without a value
        for (int i=0; i<24; i++) {
            hourValues[i] = Integer.MIN_VALUE;
        }
    }
    
    public void setHourValue(int hourOfDay, double v) {
        if (hourOfDay < 0 || hourOfDay >= 24) {
            throw new IllegalArgumentException("hour should be in [0,24)");
        }
        hourValues[hourOfDay] = v;
    }
    
    public double[] getHourValues() {
        // Returns the backing array itself, so callers see later writes and can change its slots.
        return hourValues;
    }

    /** 温度记录的一个值：put(小时, 值) */
    public void put(int hourOfDay, int value) {
        setHourValue(hourOfDay, value);
    }
}

package com.tech.mangotab.entity;

/**
 * Holder of public fields with no validation; numeric fields default to zero.
 */
public class ItemInfo {

    public String format;
    
    public int pageIndex;
    
    public int flags;

    public int width;

    public String checksum;

    public String imageUrl;
    
    public double ratio;

    public long lastModified;

    public long fileSize;

}

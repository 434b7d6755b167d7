/*
 * A HashMap that silently drops empty or "-" values. Because put routes through putIfValid, every
 * write is filtered, and "" is returned for a dropped value.
 */
package com.player.sdk.report;

import android.text.TextUtils;

import java.util.HashMap;

@SuppressWarnings("serial")
public class ParamMap extends HashMap {
    public String putIfValid(String key, String value){
        if(TextUtils.isEmpty(value) || "-".equals(value)){
            return "";
        }
        return (String) super.put(key, value);
    }
    @Override
    public Object put(Object key, Object value) {
        return putIfValid((String)key, (String)value);
    }

}

/*
 * Parses a reply whose "ok" Body is a JSON array of encoded strings into a RecordListResponse.
 * parseStream checks the stream and the Tag, then parseItems decodes each array string into one
 * SkuItem that maps integer keys to integer values. A JSONException from either stage, including
 * one thrown inside parseItems, lands in the single catch in parseStream, and records is then left
 * unassigned.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.model2.SkuItem;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.RecordListResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListParser implements ResponseParser {
    
    public RecordListResponse parseStream(InputStream stream) {
        RecordListResponse response = new RecordListResponse();
        
        if (stream == null) {
            response.success = false;
            response.message = "服务端返回数据异常";
        } else {
            String content = CommonUtils.readStream(stream);
            
            try {
                JSONObject jsonObject = new JSONObject(content);
                String result = jsonObject.optString("Tag");
                
                if ("ok".equals(result)) {
                    response.success = true;
                    // optJSONArray yields null when Body is absent or not an array, and parseItems
                    // then returns an empty list rather than null.
                    JSONArray jsonArray = jsonObject.optJSONArray("Body");
                    response.records = parseItems(jsonArray);
                } else if ("err".equals(result)) {
                    response.success = false;
                    response.message = jsonObject.optString("Body");
                } else {
                    response.success = false;
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
                response.message = "服务端返回数据异常";
            }
            
        }
        
        return response;
    }
    
    // each entry is "value#key:..." pairs separated by '|'
    protected List parseItems(JSONArray jsonArray) throws JSONException {
        List<SkuItem> items = new ArrayList<SkuItem>();
        
        if (jsonArray != null) {
        	for (int i = 0;i < jsonArray.length();i ++){
        		String str = jsonArray.getString(i);
        		if(str == null)
        			continue;
        		// An empty string still adds a SkuItem with no entries, so items keeps one element
        		// per non-null array entry.
        		SkuItem item = new SkuItem();
				if (!str.equals("")) {
					String[] strs = str.split("\\|");
					if (strs != null) {
						for (int j = 0; j < strs.length; j++) {
							// Example: "3#12:ab|5#7:x" splits into "3#12:ab" and "5#7:x", giving
							// put(12, 3) and put(7, 5); a piece with no '#', or with two, is
							// skipped.
							String[] keyAndValues = strs[j].split("#");

							if (keyAndValues.length != 2)
								continue;
							String value = keyAndValues[0];
							try{
								// A key without ':' or a non-numeric key or value drops only this
								// pair. The entry's remaining pairs are still read.
								String key = keyAndValues[1].substring(0, keyAndValues[1].indexOf(':'));
								item.put(Integer.parseInt(key), Integer.parseInt(value));
							}catch (Exception e) {
								e.printStackTrace();
								
							}
							
						}
					}
				}
				items.add(item);
        		
        	}
        }
        
        return items;
    }

	@Override
	public Object parse(Object object) {
		return parseStream((InputStream) object);
	}
}

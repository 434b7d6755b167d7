/*
 * Looks up a fixed greeting message by its Chinese occasion key in a map filled once at class
 * load. An unknown key returns null.
 */
package com.tech.mangotab.util;

import java.util.HashMap;
import java.util.Map;

public class FestivalGreetings {
	private static final Map greetings = new HashMap();
	
	static{
		greetings.put("生日", "今天是您的生日，祝您生日快乐！");
		greetings.put("节日", "今天是xxxx节日，祝您节日愉快！");
		greetings.put("假日", "今天是假日。");
		greetings.put("纪念日", "今天是xxxx的日子。");
	}
	
	public static String getGreeting(String key){
		return (String)greetings.get(key);
	}
}

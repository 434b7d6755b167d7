/*
 * Wraps a raw payment result string and turns its status code into a Chinese message.
 * getResultStatus pulls the code out of the text, and getResultMessage looks that code up in
 * RESULT_MESSAGES. Each call parses the stored string again.
 */
package com.tech.mangotab.pay;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayResult {
	String resultStatus;
	private String result;
	  private static final Map RESULT_MESSAGES = new HashMap();
	  
	  static
	  {
	    RESULT_MESSAGES.put("9000", "操作成功");
	    RESULT_MESSAGES.put("4000", "订单支付失败");
	    RESULT_MESSAGES.put("4001", "数据格式不正确");
	    RESULT_MESSAGES.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
	    RESULT_MESSAGES.put("4004", "该用户已解除绑定");
	    RESULT_MESSAGES.put("4005", "绑定失败或没有绑定");
	    RESULT_MESSAGES.put("4006", "订单支付失败");
	    RESULT_MESSAGES.put("4010", "重新绑定账户");
	    RESULT_MESSAGES.put("6000", "支付服务正在进行升级操作");
	    RESULT_MESSAGES.put("6001", "用户中途取消支付操作");
	    RESULT_MESSAGES.put("7001", "网页支付失败");
	    RESULT_MESSAGES.put("9000", "订单支付成功");
	    RESULT_MESSAGES.put("8000", "正在处理中");
	    RESULT_MESSAGES.put("6001", "用户中途取消");
	    RESULT_MESSAGES.put("6002", "网络连接错误");
	  }
	  
	  
	  public PayResult(String paramString)
	  {
	    this.result = paramString;
	  }
	  
	  /**
	   * Takes the text between "resultStatus={" and the first "}" in the whole string, or "-1" if
	   * either is missing. For example, "resultStatus={9000};memo={}" gives i=0, k=14 and j=18, so
	   * the result is "9000".
	   */
	  public String getResultStatus()
	  {
	    String str1 = "-1";
	    if (this.result != null)
	    {
	      int i = this.result.indexOf("resultStatus={");
	      if (i >= 0)
	      {
	        String str2 = "resultStatus={";
	        int j = this.result.indexOf("}");
	        int k = str2.length() + i;
	        // The brace must come after the prefix. Empty braces (j equal to k) or a "}" earlier
	        // in the string leave the result at "-1".
	        if (j > k) {
	          str1 = this.result.substring(k, j);
	        }
	      }
	    }
	    return str1;
	  }
	  
	  public String getResultMessage()
	  {
	    String str = getResultStatus();
	    // Codes missing from the map, "-1" among them, get null here and fall back to the
	    // unknown-error text, as do empty messages.
	    if (TextUtils.isEmpty(str = (String)RESULT_MESSAGES.get(str))) {
	      str = "未知错误";
	    }
	    return str;
	  }
	 
	  String memo = null;
	  boolean verified = false;
	  
	  String sign = "";
	  
}

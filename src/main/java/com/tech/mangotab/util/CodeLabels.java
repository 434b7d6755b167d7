/*
 * Maps the numeric codes 0 through 5 to fixed short labels with a switch. Any other value,
 * negative ones included, yields the string "error" rather than null or an exception.
 */
package com.tech.mangotab.util;

public class CodeLabels {
    
    public static String getCodeName(int code){
      String name;
    	
      switch(code){
      
      case 0:
    	  name = "FC";
    	  break;
    	  
      case 1:
    	  name = "P1A";
    	  break;
    	  
      case 2:
    	  name = "P2A";
    	  break;
    	  
      case 3:
    	  name = "P2B";
    	  break;
    	  
      case 4:
    	  name = "P4";
    	  break;
    	  
      case 5:
    	  name = "BC";
    	  break;
    	  
      default:
    	  name = "error";
    	  break;
      }
      
      return name;
    }
}

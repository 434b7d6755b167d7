/*
 * Holds three string parts and two flags of a rule and joins them into one key string.
 */
package com.tech.mangotab;

public class RuleKey {
   public String firstPart;

    public boolean firstFlag;

    public String secondPart;

    public boolean secondFlag;

    public String thirdPart;
   final SensorRuleNewActivity activity;

    public RuleKey(SensorRuleNewActivity owner) {
        this.activity = owner;
    }

    // Format: K#first|second|third|firstFlag|secondFlag, flags as "1"/"0"
    public String toKeyString() {
        // Example: parts a, b and c with flags true and false give K#a|b|c|1|0. A null part is
        // written as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("K#");
        sb.append(this.firstPart);
        sb.append("|");
        sb.append(this.secondPart);
        sb.append("|");
        sb.append(this.thirdPart);
        sb.append("|");
        sb.append(this.firstFlag? "1" : "0");
        sb.append("|");
        sb.append(this.secondFlag? "1" : "0");
        return sb.toString();
    }
}

/*
 * Record with public fields for payment type, id, state, account id, upc, order id, amount,
 * payment-completion time and creation time.
 */
package com.tech.mangotab.entity;

public class ItemInfo {

    public String payType;
    
    public int id;
    
    public int state;

    public int userAccountId;

    public String upc;

    public String orderId;
    
    public double amount;

    public long payCompleteTime;

    public long createTime;

}

/*
 * Groups contact, billing and shipping records, each created holding a back-reference to this
 * account.
 */
package com.tech.mangotab.entity;

public class AccountInfo extends StatusInfo {

    public Contact material= new Contact(this);
    public Billing breadth=new Billing(this);
    public Shipping delivery=new Shipping(this);
}

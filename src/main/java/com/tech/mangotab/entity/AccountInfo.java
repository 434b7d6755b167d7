package com.tech.mangotab.entity;

public class AccountInfo extends StatusInfo {

    public Contact contact= new Contact(this);
    public Billing billing=new Billing(this);
    public Shipping shipping=new Shipping(this);
}

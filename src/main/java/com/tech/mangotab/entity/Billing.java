package com.tech.mangotab.entity;

public class Billing {

    public String company;
    public String taxNumber;

    final AccountInfo owner;

    public Billing(AccountInfo a) {
        owner=a;
    }
}

package com.tech.mangotab.entity;

public class Shipping {

    public String receiver;
    public String shippingAddress;

    final AccountInfo owner;
    public Shipping(AccountInfo a) {
        owner=a;
    }
}

package com.tech.mangotab.entity;

public class Contact {

    public String name;
    public String mobile;
    public String email;

    final AccountInfo owner;
    public Contact(AccountInfo a){
        owner=a;
    }
}

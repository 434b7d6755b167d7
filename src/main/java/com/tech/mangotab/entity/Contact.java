/*
 * Holds three contact strings plus the account that created it.
 */
package com.tech.mangotab.entity;

public class Contact {

    public String option1;
    public String option2;
    public String option3;

    final AccountInfo owner;
    public Contact(AccountInfo a){
        owner=a;
    }
}

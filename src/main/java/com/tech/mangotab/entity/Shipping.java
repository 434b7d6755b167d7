/*
 * Holds two shipping strings plus the account that created it.
 */
package com.tech.mangotab.entity;

public class Shipping {

    public String option1;
    public String option2;

    final AccountInfo owner;
    public Shipping(AccountInfo a) {
        owner=a;
    }
}

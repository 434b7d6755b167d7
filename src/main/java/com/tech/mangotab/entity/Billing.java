/*
 * Holds two billing strings plus the account that created it.
 */
package com.tech.mangotab.entity;

public class Billing {

    public String option1;
    public String option2;

    final AccountInfo owner;

    public Billing(AccountInfo a) {
        owner=a;
    }
}

/*
 * Server reply whose payload is one Address object in the shop field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.Address;

public class ShopResponse extends BaseResponse {

    public Address shop;
}

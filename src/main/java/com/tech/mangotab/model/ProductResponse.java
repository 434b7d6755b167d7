/*
 * Server reply whose payload is one Order2 object in the product field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.entity.Order2;

public class ProductResponse extends BaseResponse {

    public Order2 product;
}

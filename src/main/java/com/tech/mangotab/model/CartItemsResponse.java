/*
 * Server reply carrying a raw cartItems list that starts empty rather than null.
 */
package com.tech.mangotab.model;

import java.util.ArrayList;
import java.util.List;

public class CartItemsResponse extends BaseResponse {

    public List cartItems = new ArrayList();
}

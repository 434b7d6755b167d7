/*
 * Server reply whose payload is one FeedInfo object in the order field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.FeedInfo;

public class OrderResponse extends BaseResponse {

    public FeedInfo order;
}

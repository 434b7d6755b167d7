/*
 * Server reply whose payload is one CreateOrderResult in the session field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.CreateOrderResult;

public class SessionResponse extends BaseResponse {

    public CreateOrderResult session;
}

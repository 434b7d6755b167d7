/*
 * Server reply whose payload is one BillInfo in the address field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.BillInfo;

public class AddressResponse extends BaseResponse {

    public BillInfo address;
}

package com.tech.mangotab.model;

import com.tech.mangotab.model2.PayParams;

/**
 * Response whose only payload is a single PayParams object in detail2.
 */
public class DetailResponse extends BaseResponse {

    public PayParams detail2;
}

package com.tech.mangotab.model;

import com.tech.mangotab.model2.PayParams;

/**
 * Response whose only payload is a single PayParams object in payParams.
 */
public class DetailResponse extends BaseResponse {

    public PayParams payParams;
}

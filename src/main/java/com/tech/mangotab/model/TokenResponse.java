package com.tech.mangotab.model;

import com.tech.mangotab.model2.SensorRule;

/**
 * Response whose only payload is a single SensorRule object in token.
 */
public class TokenResponse extends BaseResponse {

    public SensorRule token;
}

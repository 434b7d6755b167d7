package com.tech.mangotab.model;

import com.tech.mangotab.model2.SensorRule;

/**
 * Response whose only payload is a single SensorRule object in rule.
 */
public class TokenResponse extends BaseResponse {

    public SensorRule rule;
}

/*
 * Server reply whose payload is one ConfigInfo object in the config field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.ConfigInfo;

public class ConfigResponse extends BaseResponse {

    public ConfigInfo config;
}

/*
 * Server reply whose payload is one BannerInfo object in the settings field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.BannerInfo;

public class SettingsResponse extends BaseResponse {

    public BannerInfo settings;
}

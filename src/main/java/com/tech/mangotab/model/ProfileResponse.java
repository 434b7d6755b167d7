/*
 * Server reply whose payload is one DetailInfo object in the profile field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.DetailInfo;

public class ProfileResponse extends BaseResponse {

    public DetailInfo profile;
}

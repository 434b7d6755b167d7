/*
 * Server reply whose payload is one StatusInfo object in the status field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.entity.StatusInfo;

public class StatusResponse extends BaseResponse {

    public StatusInfo status;
}

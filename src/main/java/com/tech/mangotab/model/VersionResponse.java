/*
 * Server reply whose payload is one Metrics object in the version field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.entity.Metrics;

public class VersionResponse extends BaseResponse {

    public Metrics version;
}

/*
 * Server reply carrying a raw list plus an enabled flag defaulting to true.
 */
package com.tech.mangotab.model;

import java.util.List;

public class FlagListResponse extends BaseResponse {

    public List list;
    public boolean enabled = true;
}

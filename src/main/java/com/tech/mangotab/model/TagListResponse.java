/*
 * Server reply carrying a raw tags list that stays null until assigned.
 */
package com.tech.mangotab.model;

import java.util.List;

public class TagListResponse extends BaseResponse {

    public List tags;
}

/*
 * Server reply carrying a raw categories list that stays null until assigned.
 */
package com.tech.mangotab.model;

import java.util.List;

public class CategoryListResponse extends BaseResponse {

    public List categories;
}

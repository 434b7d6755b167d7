/*
 * Server reply carrying a raw items list that stays null until assigned.
 */
package com.tech.mangotab.model;

import java.util.List;

public class ListResponse extends BaseResponse {

    public List items;
}

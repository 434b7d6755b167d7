/*
 * Server reply carrying a raw history list that stays null until assigned.
 */
package com.tech.mangotab.model;

import java.util.List;

public class HistoryResponse extends BaseResponse {

    public List history;
}

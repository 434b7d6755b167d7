/*
 * Server reply carrying a raw records list that starts empty rather than null.
 */
package com.tech.mangotab.model;

import java.util.ArrayList;
import java.util.List;

public class RecordListResponse extends BaseResponse {

    public List records = new ArrayList();
}

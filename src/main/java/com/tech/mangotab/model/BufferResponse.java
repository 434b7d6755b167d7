/*
 * Server reply carrying a raw list named entries, initialized empty, never null.
 */
package com.tech.mangotab.model;

import java.util.ArrayList;

public class BufferResponse extends BaseResponse {

    public ArrayList entries = new ArrayList();
}

/*
 * Holder with public fields for one page of results: paging numbers, totals and a raw item list.
 */
package com.tech.mangotab.entity;

import java.util.List;

public class PageResult {

    public int pageSize;
    
    public int totalCount;
    
    public int pageNumber;

    public int totalPages;

    public List items;

}

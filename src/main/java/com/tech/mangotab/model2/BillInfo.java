/*
 * One page of a paged list: paging counts, two flags, and an untyped item list that starts empty.
 */
package com.tech.mangotab.model2;

import java.util.ArrayList;
import java.util.List;

public class BillInfo {
	public int pageCount;
	public int page;
	public int total;
	public int pageSize;
	public boolean hasMore;
	public boolean haveUnread;
	public List items = new ArrayList();
}

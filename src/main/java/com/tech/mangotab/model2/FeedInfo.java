/*
 * Paging counts plus an untyped item list that starts empty, not null.
 */
package com.tech.mangotab.model2;

import java.util.ArrayList;
import java.util.List;

public class FeedInfo {
	public int pageCount;
	public int page;
	public int total;
	public int pageSize;
	public List items = new ArrayList();
}

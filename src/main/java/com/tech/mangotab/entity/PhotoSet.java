/*
 * Groups the photos of one page with a format string. toString lists pageId, format and each
 * photo's own text.
 */
package com.tech.mangotab.entity;

import java.util.List;

public class PhotoSet {

	public String format;
	
	public int pageId;

	public List photos;

	@SuppressWarnings("unchecked")
	@Override
	public String toString() {

		String str = "[";
		str += "pageId = " + pageId + ",";
		str += "format = " + format + ",";
		
		str += "photos = ";
		if (photos != null && photos.size() > 0) {
			str += "(";
			for (Photo b : (List<Photo>) photos) {
				// Photos are appended with no separator, so two photos run together as "serverId =
				// a, desc = xserverId = b, desc = y".
				str += b;
			}
		} else {
			// A null or empty list prints "(null", which the shared closing parenthesis completes.
			// For example, pageId 3 and format jpg give "[pageId = 3,format = jpg,photos =
			// (null)]".
			str += "(null";
		}
		str += ")";
		str += "]";
		return str;
	}	
	
}

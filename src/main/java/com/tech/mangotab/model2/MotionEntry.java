/*
 * Plain int record: a start index, an end index, a code and a value.
 */
package com.tech.mangotab.model2;

public class MotionEntry {
	public int startIndex;
	public int endIndex;
	public int code;
	public int value;
}

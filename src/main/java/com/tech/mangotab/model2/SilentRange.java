/*
 * A span given by float start and end values, both 0 until set.
 */
package com.tech.mangotab.model2;

public class SilentRange {
	public float start;
	public float end;
}

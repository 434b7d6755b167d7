/*
 * Four untyped lists, each created empty so callers can add to them without a null check.
 */
package com.tech.mangotab.model2;

import java.util.ArrayList;
import java.util.List;

public class Motion {
	
	public List actions = new ArrayList();
	public List waypoints = new ArrayList();
	// 一天的使用记录：MotionEntry 和 SilentRange
	public List entries = new ArrayList();
	public List silentRanges = new ArrayList();
}

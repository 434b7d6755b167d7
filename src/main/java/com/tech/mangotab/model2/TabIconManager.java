/*
 * A singleton over one static list of Views: getView returns them by insertion index, and clear
 * empties the list for every caller.
 */
package com.tech.mangotab.model2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TabIconManager {
	
	private static TabIconManager instance = new TabIconManager();
	private static List views = new ArrayList();
	
	private TabIconManager(){}
	
	public static TabIconManager getInstance(){
		return instance;
	}
	
	public View getView(int index){
		// Throws IndexOutOfBoundsException when index is negative or at least the number of views
		// added.
		return (View) views.get(index);
	}
	
	public void addView(View v){
		views.add(v);
	}
	
	public void clear(){
		views.clear();
	}

}

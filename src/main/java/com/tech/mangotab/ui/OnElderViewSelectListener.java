/*
 * Callback that receives the elder chosen from the elder view's popup list.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.elder.Elder;

public interface OnElderViewSelectListener {
	public void onElderViewSelected(Elder elder);
}

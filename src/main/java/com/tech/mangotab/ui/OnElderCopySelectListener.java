/*
 * Callback that receives the elder chosen from the copy button's popup list.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.elder.Elder;

public interface OnElderCopySelectListener {
	public void onElderCopySelected(Elder elder);
}

/*
 * Hooks radio buttons into the custom group as they become or stop being its direct children: an
 * added button gets the group's checked-change listener, and a removed one has that listener
 * cleared. Every add and remove, for any view or parent, is then passed to delegateListener if one
 * is set.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class RadioGroupHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

	final CustomRadioGroup group;

	RadioGroupHierarchyChangeListener(CustomRadioGroup group_) {
		group = group_;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			int id = child.getId();
			// generates an id if it's missing
			if (id == ViewGroup.NO_ID) {
				id = child.hashCode();
				child.setId(id);
			}
			((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
		}

		if (delegateListener != null) {
			delegateListener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			((RadioButton) child).setOnCheckedChangeListener(null);
		}

		if (delegateListener != null) {
			delegateListener.onChildViewRemoved(parent, child);
		}
	}

    ViewGroup.OnHierarchyChangeListener delegateListener;
}

/*
 * Base for app fragments: applies the app font to a root view and shares one typeface field across
 * every fragment and the list adapters.
 */
package com.tech.mangotab;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tech.mangotab.util.CommonUtils;

/**
 * Fragment基类。
 */
public class BaseFragment extends Fragment {

	/** Read statically by the list adapters; set in onCreate as BaseActivity does. */
	protected static Typeface typeface;

	public Context getHostContext() {
		return getActivity();
	}

	protected void applyTypeface(ViewGroup viewGroup) {
		CommonUtils.applyTypeface(getActivity(), viewGroup);
	}

	protected void setupRootView(ViewGroup rootView) {
		applyTypeface(rootView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static, so each fragment creation overwrites the one shared value; readers before any
		// onCreate see null.
		typeface = CommonUtils.getDefaultTypeface(getActivity());
	}
}

package com.tech.mangotab;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tech.mangotab.util.CommonUtils;

/**
 * Fragment基类。子类按 support Fragment 的短名调用和覆写：
 * c()=getActivity, d()=getResources, e()=getFragmentManager, a(Intent)=startActivity,
 * a(inflater,container,state)=onCreateView, d(Bundle)=onCreate, j()..o()=onStart..onDestroy。
 */
public class BaseFragment extends Fragment {

	/** Read statically by the list adapters; set in onCreate as BaseActivity does. */
	protected static Typeface typeface;

	public FragmentActivity c() {
		return getActivity();
	}

	public Context getHostContext() {
		return getActivity();
	}

	public Resources d() {
		return getResources();
	}

	public FragmentManager e() {
		return getFragmentManager();
	}

	public void a(Intent intent) {
		startActivity(intent);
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
		typeface = CommonUtils.getDefaultTypeface(getActivity());
		d(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		j();
	}

	@Override
	public void onResume() {
		super.onResume();
		k();
	}

	@Override
	public void onPause() {
		super.onPause();
		l();
	}

	@Override
	public void onStop() {
		super.onStop();
		m();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		n();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		o();
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void d(Bundle savedInstanceState) {
	}

	public void j() {
	}

	public void k() {
	}

	public void l() {
	}

	public void m() {
	}

	public void n() {
	}

	public void o() {
	}
}

/*
 * Applies a successful delete to the list. It removes the row at the position captured when the
 * row was bound, redraws the adapter, clears the selection and toasts; errors only toast.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class DeleteMessageCallback implements ApiCallback {
	final MessageFragment fragment;
	private final int position;
	
	DeleteMessageCallback(MessageFragment fragment, int position) {
		super();
		this.fragment = fragment;
		this.position = position;
	}

	public void onDeleted(String phone) {
		fragment.messages.remove(position);
		fragment.adapter.notifyDataSetChanged();
		// Reset so that the next tap on any row, including this index, opens that row's actions
		// again.
		fragment.selectedPosition = -1;
		// The toast is skipped once getActivity() reports finishing.
		if (!fragment.getActivity().isFinishing()) {
			Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(Object result) {
		onDeleted((String)result);
	}

	@Override
	public void onError(String errorMessage) {
		if (!fragment.getActivity().isFinishing()) {
			Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * First step of password recovery. The layout has an email field and a next button, and tapping
 * next sends the entered address to AccountManager. ResetEmailCallback then either toasts the
 * error or swaps in ResetPwdFragment carrying that address.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class ForgotPasswordFragment extends BaseFragment {

    private TitleBar titleBar;
    private EditText emailEdit;
    private Button nextButton;

    /**
     * 发送重置密码的邮件
     */
    final void sendResetEmail() {
        // The address is read at tap time and also given to the callback, which hands it to the
        // next fragment.
        String email = emailEdit.getText().toString();
        AccountManager.getInstance(getActivity()).requestPasswordReset(email, new ResetEmailCallback(this, email));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("SendEmeilFragment", "SendEmeilFragment");
        View fragmentView = inflater.inflate(R.layout.fragment_send_email,
                container, false);

        // The custom typeface is applied to the whole inflated tree before the individual views
        // are looked up.
        CommonUtils.applyTypeface(getActivity(), (ViewGroup) fragmentView);


        titleBar = (TitleBar) fragmentView.findViewById(R.id.titleBar);
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.find_pwd);
        emailEdit = (EditText) fragmentView.findViewById(R.id.email);
        nextButton = (Button) fragmentView.findViewById(R.id.next_btn);

        // Both listeners hold this fragment: next calls sendResetEmail, and the title bar's left
        // arrow finishes the host activity.
        nextButton.setOnClickListener(new NextButtonClickListener(this));
        titleBar.setLeftOnClickListener(new BackButtonClickListener(this));
        return fragmentView;
    }

}

/*
 * Settings screen: it shows the account id, rows that open the elders, install address, share,
 * sensor state, feedback, about and password screens, and a logout button. onCreate gets the
 * AccountManager, onCreateView inflates the layout and binds the views, and this fragment is the
 * click listener for every row. Logout goes through a non-cancelable dialog whose confirm button
 * calls logout. onResume also calls logout whenever the account manager reports no login. logout
 * unbinds push, clears local album and preference data, and moves to the product brief screen.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.tech.mangotab.dao.AlbumDao;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.share.ShareHelper;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceHelper;
import com.tech.mangotab.util.PreferenceUtils;
import com.umeng.socialize.media.UMWebPage;

public class SettingsFragment extends BaseFragment
        implements
            View.OnClickListener {

    /**
     * Log tag, also used by UnbindPushCallback.
     */
    static String TAG = "MoreFragment";

    /**
     * Set in onCreate. initViews and logout both depend on it, so onCreate must run before the
     * view is created.
     */
    private AccountManager userManager;
    private TitleBar titleBar;
    private View rootView;
    private View elderLayout, installAddressLayout, shareLayout, runInfoLayout,
            feedbackLayout, aboutLayout;
    private View safeLayout;
    private TextView accountText;
    private Button logoutButton;

    private void initViews() {
        titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setTitle("设置");
        aboutLayout = rootView.findViewById(R.id.layoutAcount);
        elderLayout = rootView.findViewById(R.id.layoutElder);
        installAddressLayout = rootView.findViewById(R.id.layoutInstallAddress);
        shareLayout = rootView.findViewById(R.id.layoutShare);
        runInfoLayout = rootView.findViewById(R.id.layoutRunInfo);
        feedbackLayout = rootView.findViewById(R.id.layoutFeedback);
        aboutLayout = rootView.findViewById(R.id.layoutAbout);
        accountText = (TextView) rootView.findViewById(R.id.textAcount);
        logoutButton = (Button) rootView.findViewById(R.id.logoutButton);
        safeLayout = rootView.findViewById(R.id.safeLayout);
        // Shows the user id from the account manager, which onCreate has already set.
        accountText.setText(userManager.getUserId());
        logoutButton.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        elderLayout.setOnClickListener(this);
        installAddressLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        runInfoLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    /**
     * Order matters here. unbindPush reads userId and channelId from preferences at call time, so
     * they are read before clearPreferences runs. The remote removal completes later through
     * UnbindPushCallback. The brief screen is started before the host activity finishes.
     */
    final void logout() {
        unbindPush(getActivity());
        PushManager.unbind(getActivity());
        PushManager.stopWork(getActivity());
        ProductBriefActivity.start(getActivity());
        AlbumDao.clearAlbums(getActivity());
        PreferenceHelper.clearPreferences(getActivity());
        userManager.logout();
        getActivity().finish();
    }

    private void showLogoutDialog() {
        final Dialog dialog = new Dialog(getActivity(),
                R.style.ProgressDialogStyle);
        View dialogView = View.inflate(getActivity(),
                R.layout.exit_dialog_layout, null);
        dialog.setContentView(dialogView);
        // Not cancelable, so back and outside taps do not close the dialog; only its two buttons
        // do.
        dialog.setCancelable(false);
        dialog.show();
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        // Window attributes are changed after show. The width spans the full display, and y shifts
        // the dialog by minus 50 dp converted to pixels.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth(); // 设置dialog的宽度为当前手机屏幕的宽度
        p.y = -CommonUtils.dpToPx(getActivity(), 50.0F);
        dialog.getWindow().setAttributes(p);
        TextView contentText = (TextView) dialogView
                .findViewById(R.id.contentText);
        Button okButton = (Button) dialogView.findViewById(R.id.okButton);
        Button cancelButton = (Button) dialogView
                .findViewById(R.id.cancelButton);
        // Sets the typeface on the dialog's views, since applyTypeface on the root view does not
        // reach the separate dialog window.
        contentText.setTypeface(typeface);
        okButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        okButton.setOnClickListener(new LogoutConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new LogoutCancelListener(this, dialog));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_more_new, container,
                false);
        initViews();
        // Runs after initViews, over the whole inflated tree.
        applyTypeface((ViewGroup) rootView);
        return rootView;
    }

    public void unbindPush(Context context) {
        // Missing values fall back to empty strings, which are still passed to removeBaiduPushId.
        String userId = PreferenceUtils.getString(context, "userId", "");
        String baiduChannelId = PreferenceUtils.getString(context, "channelId",
                "");
        AccountManager.getInstance(context).removeBaiduPushId(userId,
                baiduChannelId, new UnbindPushCallback(this, context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "MoreFragment");
        super.onCreate(savedInstanceState);
        userManager = AccountManager
                .getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the login has ended while the fragment was away, the user is logged out on the next
        // resume.
        if (!userManager.isLoggedIn()) {
            logout();
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Dispatches on the clicked view's id; an id with no case falls through to the transition
        // below.
        switch (v.getId()) {
            case R.id.logoutButton :
                showLogoutDialog();
                break;
            case R.id.layoutElder :
                i = new Intent(getActivity(), EldersActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.layoutInstallAddress :
                i = new Intent(getActivity(), InstallAddressActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.layoutShare :
                // Share builds a web page entry with a title and description and hands it to
                // ShareHelper.
                UMWebPage umWebPage = new UMWebPage(
                        "http://shop.example/item.htm");
                umWebPage.setTitle("现在购买智慧芒果贴！");
                umWebPage.setDescription("一台主机，加6个小芒果温度、加速度传感器。含一年中国移动上网费。");
                ShareHelper.getInstance().share(getActivity(), umWebPage);
                break;
            case R.id.layoutFeedback :
                FeedBackActivity.start(getActivity());
                break;
            case R.id.layoutAbout :
                i = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.safeLayout :
                i = new Intent(getActivity(), ModifyPwdActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.layoutRunInfo :
                i = new Intent(getActivity(), SensorStateActivity.class);
                getActivity().startActivity(i);
                break;
        }
        // Runs after the switch for every click, the logout button included.
        getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

}

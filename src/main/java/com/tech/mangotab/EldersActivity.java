/*
 * Shows the list of elders: onCreate builds the adapter and gets the ElderManager singleton,
 * initViews wires the title bar and list and starts the first load, and a broadcast receiver lets
 * other screens ask for a reload. Loads and deletes go through ElderManager with callback objects
 * that hold this activity, so results arrive asynchronously rather than as return values. A delete
 * is confirmed in showDeleteDialog before the request is made. The receiver is released by finish,
 * or by onDestroy if it is still registered.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.ui.ElderDetailView;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 长辈列表.
 */
public class EldersActivity extends BaseActivity {
    LayoutInflater inflater;
    /**
     * Created in onCreate before initViews, because initViews attaches it to the list view.
     */
    ElderListAdapter adapter;

    ElderManager elderManager;
    List elders;

    View rootView;
    private TitleBar titleBar;
    ListView listView;
    TextView emptyView;
    ProgressBar progressBar;
    ElderDetailView elderDetailView;
    
    /**
     * Non-null only while registered; unregisterReloadReceiver sets it back to null so onDestroy
     * can tell that finish already released it.
     */
    private ElderRefreshReceiver reloadReceiver;

    /**
     * groupPosition goes to ElderManager.deleteElder, while childPosition goes only to
     * ElderRemoveCallback with this activity; loading is shown first so it covers the whole
     * request.
     */
    final void deleteElder(final int groupPosition, final int childPosition) {
        showLoading();
        ElderManager.getInstance(getApplicationContext()).deleteElder(
            groupPosition,
            new ElderRemoveCallback(this, childPosition)
        );
    }

    /**
     * 加载长辈列表.
     * @param silent 为true时获取数据的过程中不显示进度条
     */
    void loadElders(boolean silent) {
        // A silent load leaves the progress bar as it is; the same flag is handed to
        // ElderListCallback with the result.
        if (!silent) {
            progressBar.setVisibility(View.VISIBLE);
        }
        elderManager.fetchElderList(
            new ElderListCallback(this, silent)
        );
    }

    /**
     * 初始化界面.
     */
    private void initViews() {
        rootView = findViewById(R.id.root);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.emptyView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        
        //标题栏
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setRightImage(R.drawable.add_elder_selector);
        titleBar.setTitle(R.string.title_elder);
        titleBar.setRightText(R.string.title_add);
        titleBar.setRightBackgroud(R.color.title_button_bg_selector);
        
        //全局字体
        emptyView.setTypeface(defaultTypeface);
        
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.setting_divider_color)));
        listView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
        // not show default selector
        listView.setSelector(new BitmapDrawable());
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new ElderItemClickListener(this));
        titleBar.setLeftOnClickListener(new EldersBackListener(this));
        //添加长辈
        titleBar.setRightOnClickListener(new AddElderClickListener(this));

        // The first load is not silent, so the progress bar is made visible before fetching.
        loadElders(false);
    }
    
    private void registerReloadReceiver() {
    	// Broadcasts with this action go to ElderRefreshReceiver. It is registered in onCreate and
    	// released in finish(), or in onDestroy if the activity is destroyed without finishing.
    	reloadReceiver = new ElderRefreshReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("com.tech.mangotab.EldersActivity.reload");
    	registerReceiver(reloadReceiver, filter);
    }
    
    /**
     * Call only while registered, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private void unregisterReloadReceiver() {
    	unregisterReceiver(reloadReceiver);
    	reloadReceiver = null;
    }

    /**
     * 删除长辈信息时的弹出框.
     */
    public void showDeleteDialog(final int groupPosition, final int childPosition) {
        // A new Dialog is built on each call, so each confirm listener is bound to the positions
        // passed in.
        final Dialog dialog = new Dialog(this, R.style.ProgressDialogStyle);
        View dialogView = View.inflate(this, R.layout.update_dialog, null);
        CommonUtils.applyTypeface(this, (ViewGroup) dialogView);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Applied after show(): the dialog spans the full display width, and p.y moves it by 50 dp
        // in pixels, upward because the value is negative.
        p.width = display.getWidth();
        p.y = -CommonUtils.dpToPx(this, 50.0F);
        dialog.getWindow().setAttributes(p);

        TextView title = (TextView) dialogView.findViewById(R.id.title);
        TextView contentText = (TextView) dialogView.findViewById(R.id.content);
        Button okButton = (Button) dialogView.findViewById(R.id.okButton);
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancelButton);
        
        title.setText("删除提醒");
        contentText.setText("确定要删除吗?");

        // 点击确定按钮,删除长辈信息
        okButton.setOnClickListener(new ConfirmDeleteClickListener(this, groupPosition, childPosition, dialog));

        // 点击取消按钮,取消删除长辈信息,关掉dialog
        cancelButton.setOnClickListener(new CancelDialogClickListener(this, dialog));
    }

    @Override
    public void finish() {
    	// Runs before super.finish so no reload broadcast arrives while the closing animation
    	// plays; it also clears reloadReceiver, so onDestroy skips a second unregister.
    	unregisterReloadReceiver();
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onDestroy() {
        if (reloadReceiver != null) {
            unregisterReloadReceiver();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.d("EldersActivity", "EldersActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elders_new);

        inflater = LayoutInflater.from(this);
        adapter = new ElderListAdapter(this);
        elderManager = ElderManager.getInstance(getApplicationContext());
        
        elders = new ArrayList();
        
        // initViews starts the first loadElders before the receiver is registered, so a reload
        // broadcast can only come after that fetch was requested.
        initViews();
        registerReloadReceiver();
    }

}

/*
 * Shows an album's pages in a ViewPager, with a row of six page buttons and delete and modify
 * buttons whose visibility comes from intent extras. Images come through a CoverLoader backed by a
 * disk cache. The lifecycle methods pause, resume, flush, clear and close that loader, and onStart
 * drops cached images when a per-album preference flag marks the album as updated. selectPage
 * keeps currentPage and previousPage in step, so each switch changes only two button backgrounds
 * and then moves the pager. Deleting goes through a confirmation dialog whose buttons are handled
 * by listener classes that receive this activity.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.image.cache.CoverLoader;
import com.tech.mangotab.image.cache.DiskCacheConfig;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceUtils;
import com.tech.mangotab.util.ScreenUtil;

import java.util.ArrayList;

public class AlbumActivity extends BaseActivity {

    private TitleBar titleBar;
    private AlbumPagerAdapter pagerAdapter;
    private ViewPager pager;
    private Button deleteButton;
    private Button modifyButton;
    private Button[] pageButtons;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int previousPage = 0;
    private int currentPage = 0;
    private LayoutInflater inflater;
    /**
     * Holds -1 when the intent lacks "DeliverCount". onCreate shows the delete and modify buttons
     * only when it is exactly 0.
     */
    private int deliverCount = -1;

    int albumId = -1;

    CoverLoader albumLoader;

    /**
     * A repeated page is ignored, so it does not reset its own button. Drawables are looked up by
     * name: going from page 1 to page 3 sets page_btn_1_normal on button 1 and page_btn_3_pressed
     * on button 3.
     */
    void selectPage(int page) {

        if (page < 0 || page > 6 || page == currentPage) {
            return;
        }

        previousPage = currentPage;
        currentPage = page;

        String packageName = getPackageName();
        int resId = getResources().getIdentifier("page_btn_" + previousPage + "_normal", "drawable", packageName);
        pageButtons[previousPage].setBackgroundResource(resId);

        resId = getResources().getIdentifier("page_btn_" + currentPage + "_pressed", "drawable", packageName);
        pageButtons[currentPage].setBackgroundResource(resId);

        pager.setCurrentItem(currentPage);
    }

    void loadAlbum(int albumId) {
        if (albumId >= 0) {
            AlbumRepository repository = AlbumRepository.getInstance(getApplicationContext());
            repository.deleteAlbum(albumId, new AlbumDeleteCallback2(this));
        }
    }

    /**
     * The height is 1.06 times the pager width, which is the screen width minus a 20dp margin on
     * each side. For example, with a 1080px screen and a 60px margin this gives 1.06 × 960 =
     * 1017.6, truncated to 1017.
     */
    private int getImageHeight() {
        int lrMarge = 2 * CommonUtils.dpToPx(this, 20.0F);

        return (int) (1.06f * (getScreenWidth() - lrMarge));
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void showDeleteDialog() {

        // Skipped while the activity is finishing, so no dialog is attached to an activity that is
        // going away.
        if (isFinishing()) {
            return;
        }

        final Dialog pd = new Dialog(this, R.style.ProgressDialogStyle);
        View pdView = inflater.inflate(R.layout.update_dialog, null);
        CommonUtils.applyTypeface(this, (ViewGroup) pdView);
        pd.setContentView(pdView);
        // Touches outside the dialog do not dismiss it, so the user answers with one of its
        // buttons.
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        Display display = getWindowManager().getDefaultDisplay();
        // 改变dialog大小和位置
        WindowManager.LayoutParams dlgLayoutParams = pd.getWindow().getAttributes();
        // The dialog spans the full display width and is shifted 50dp upward from its default
        // position.
        dlgLayoutParams.width = display.getWidth();
        dlgLayoutParams.y = -CommonUtils.dpToPx(this, 50.0F);
        pd.getWindow().setAttributes(dlgLayoutParams);

        TextView titleText = (TextView) pdView.findViewById(R.id.title);
        TextView contentText = (TextView) pdView.findViewById(R.id.content);
        Button okButton = (Button) pdView.findViewById(R.id.okButton);
        Button cancelButton = (Button) pdView.findViewById(R.id.cancelButton);

        titleText.setText("删除影集");
        contentText.setText("确定要删除此影集吗?");

        okButton.setOnClickListener(new AlbumClickListener2(this));

        cancelButton.setOnClickListener(new AlbumDialogCancelListener(this, pd));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("AlbumActivity", "AlbumActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.album_layout);

        inflater = LayoutInflater.from(this);

        DiskCacheConfig dc = new DiskCacheConfig(this, "album_from_server");
        dc.setMemCacheSizePercent(0.1f);
        // Images are decoded to two thirds of the screen width, for example 720px on a 1080px
        // screen. The cache config gives this loader a memory share of 0.1.
        albumLoader = new CoverLoader(this, ScreenUtil.getScreenWidth(this) * 2 / 3);
        albumLoader.setLoadingImage(R.drawable.loading);
        albumLoader.addImageCache(getSupportFragmentManager(), dc);

        titleBar = (TitleBar) findViewById(R.id.title_block);

        deleteButton = (Button) findViewById(R.id.deleteButton);
        deleteButton.setTypeface(defaultTypeface);

        modifyButton = (Button) findViewById(R.id.modifyButton);
        modifyButton.setTypeface(defaultTypeface);

        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle("查看影集");

        // 删除和编辑按钮是否有效状态的传值
        Intent intent = getIntent();

        ArrayList<String> data = intent.getStringArrayListExtra("data");

        deliverCount = intent.getIntExtra("DeliverCount", -1);

        albumId = intent.getIntExtra("albumId", -1);

        pagerAdapter = new AlbumPagerAdapter(this, this, data);

        pager = (ViewPager) findViewById(R.id.gallery);

        LinearLayout.LayoutParams pagerLayoutParams = new LinearLayout.LayoutParams(getScreenWidth() - CommonUtils.dpToPx(this, 20.0F) * 2, getImageHeight());
        pagerLayoutParams.topMargin = CommonUtils.dpToPx(this, 10.0F);
        pagerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        pager.setLayoutParams(pagerLayoutParams);

        pager.setAdapter(pagerAdapter);

        boolean isModifyEnable = intent.getBooleanExtra("isModifyEnable", false);

        // Any value other than 0, including the -1 default, hides both buttons with INVISIBLE, so
        // they keep their layout space.
        if (deliverCount != 0) {
            deleteButton.setVisibility(View.INVISIBLE);
            modifyButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            modifyButton.setVisibility(View.VISIBLE);
        }

        // This runs after the deliverCount check, so a false or missing flag removes the modify
        // button even when deliverCount is 0.
        if (!isModifyEnable) {
            modifyButton.setVisibility(View.GONE);
            Toast.makeText(this, "相册创建时间超过30天，无法修改", Toast.LENGTH_LONG).show();
        }

        pageChangeListener = new AlbumPageChangeListener(this);
        pager.setOnPageChangeListener(pageChangeListener);

        pager.setCurrentItem(0);

        titleBar.setLeftOnClickListener(new AlbumBackListener(this));

        // 页码指示区初始化
        pageButtons = new Button[6];
        int id = 0;
        String packageName = getPackageName();
        String idName = "";
        // Page buttons are found by the id names view_album_page0 to view_album_page5, so the
        // layout must define all six. Each listener receives its button's index.
        for (int i = 0; i < 6; i++) {
            idName = "view_album_page" + i;
            id = getResources().getIdentifier(idName, "id", packageName);

            pageButtons[i] = (Button) findViewById(id);
            pageButtons[i].setOnClickListener(new AlbumItemClickListener(this, i));
        }

        deleteButton.setOnClickListener(new AlbumClickListener(this));

        modifyButton.setOnClickListener(new AlbumEditClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is closed only here, so the loader is not meant to be used after onDestroy.
        albumLoader.closeCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fetching stays paused while the activity is in the background. onResume lifts the pause
        // and refreshes the pager so its pages rebind.
        albumLoader.setPauseWork(true);   // Pause fetching
        albumLoader.flushCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        albumLoader.setPauseWork(false);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        // The check runs before super.onStart(), so the cleared images are fetched again when
        // pages bind. Resetting the flag makes the clear happen once per update.
        boolean flag2 = PreferenceUtils.getBoolean(getApplicationContext(), "KEY_UPDATE_ALBUM" + albumId, false);
        if (flag2) {  // 如果请求返回新的影集，清理缓存
            albumLoader.clearCache();
            albumLoader.flushCache();

            PreferenceUtils.putBoolean(this.getApplicationContext(), "KEY_UPDATE_ALBUM" + albumId, false);
        }

        super.onStart();
    }
}

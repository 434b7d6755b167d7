/*
 * Shows messages in two swipeable tabs, one per play type, under a title bar. onCreate sets the
 * layout and then calls initTitleBar, which styles the bar and builds the tabs through initTabs
 * before it attaches the left and right click listeners. finish adds a slide transition when the
 * screen closes.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.tech.mangotab.ui.TabPagerController;
import com.tech.mangotab.ui.TabStripView;
import com.tech.mangotab.ui.TitleBar;

public class MangoMsgActivity extends BaseActivity {
    private TitleBar titleBar;
    private TabPagerController tabHelper;
    private ViewPager viewPager;
    private TabStripView tabs;

    private void initTitleBar(){
        // Needs the layout set in onCreate first, or findViewById returns null and the calls below
        // fail.
        titleBar = (TitleBar)findViewById(R.id.titleBar);

        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.mango_msg);
        titleBar.setRightText("编写贴心话");
        titleBar.setRightImage(R.drawable.btn_edit_selector);
        titleBar.setRightBackgroud(R.color.title_button_bg_selector);
        
        initTabs();
        
        titleBar.setRightOnClickListener(new MsgCreateClickListener(this));
        titleBar.setLeftOnClickListener(new FinishClickListener(this));
    }
    
    // One tab for messages played once, one for repeating messages
    private void initTabs() {
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        tabs = (TabStripView)findViewById(R.id.tabs);
        
        tabHelper = new TabPagerController(this, getSupportFragmentManager(), viewPager, tabs);
        
        MangoMsgFragment onceMsgFrag = new MangoMsgFragment();
        MangoMsgFragment repeatMsgFrag = new MangoMsgFragment();

        // Play type 0 marks the play-once list and 1 the repeating list, matching the tab titles.
        onceMsgFrag.setPlayType(0);
        repeatMsgFrag.setPlayType(1);
        // Tabs are added once-first, and setCurrentTab(0) opens on the first tab added.
        tabHelper.addTab("仅播放一次的", onceMsgFrag);
        tabHelper.addTab("重复播放的", repeatMsgFrag);
        tabHelper.setCurrentTab(0);
    }

    @Override
    public void finish() {
        super.finish();
        //参数1传入进入的Activity的进入动画，参数2传入的是当前Activity的退出动画；在finish()之后，或者startActivity之后调用
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("MangoMsgActivity", "MangoMsgActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mango_msg);

        initTitleBar();
    }
    
}

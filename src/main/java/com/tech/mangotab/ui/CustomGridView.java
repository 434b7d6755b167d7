/*
 * A LinearLayout wrapping a GridView whose items CustomGridViewAdapter builds from dataList.
 * selectedIndex marks the chosen entry, with -1 meaning none, and setSelecteName sets it by name,
 * defaulting to the 不限 entry. Item clicks go to a CustomGridViewItemClickListener given this view,
 * and callers can store their own itemClickListener.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.tech.mangotab.R;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义GridView（子组件为RadioButton）
 */
public class CustomGridView extends LinearLayout {
    protected Typeface typeface;
    /**
     * 待填充的数据源
     */
    List<String> dataList;
    private CustomGridViewAdapter adapter;
    private GridView gridView;
    /**
     * 被选中的选项
     */
    RadioButton selectedButton;
    /**
     * item的点击事件，由外部设置
     */
    AdapterView.OnItemClickListener itemClickListener;
    Context context;
    /**
     * 选中项在所有项中的位置
     */
    int selectedIndex = -1;

    public CustomGridView(Context context) {
        this(context, null);
        typeface = CommonUtils.getDefaultTypeface(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.typeface = CommonUtils.getDefaultTypeface(context);
        this.context = context;
        dataList = new ArrayList();
    }

    public int getDataCount() {
        return dataList.size();
    }

    public String getSelectedName() {
        // Uses selectedButton rather than selectedIndex, and gives an empty string while no button
        // is stored.
        return selectedButton != null ? selectedButton.getText().toString() : "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new CustomGridViewAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CustomGridViewItemClickListener(this));
    }


    /**
     * Replaces the list and redraws at once, so onFinishInflate must already have created the
     * adapter.
     */
    public void setDataList(List dataList) {
        this.dataList = dataList;
        adapter.notifyDataSetChanged();
    }

    public void setDataListAndOther(List dataList) {
        // Keeps the caller's list and appends 不限 to it, so the list must be modifiable; the grid
        // is not notified here.
        this.dataList = dataList;
        this.dataList.add("不限");
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public void setSelecteName(String selectedName) {
        // An empty name selects 不限. The first equal entry wins, so [A, B, 不限] with an empty name
        // gives index 2. With no match selectedIndex keeps its old value, and entries must be
        // non-null for the equals call.
        if (TextUtils.isEmpty(selectedName))
            selectedName = "不限";
        for (int i = 0; i < dataList.size(); i++) {
            String name = dataList.get(i);
            if (name.equals(selectedName)) {
                selectedIndex = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}

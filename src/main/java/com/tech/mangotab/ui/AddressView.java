/*
 * A button that opens a popup for picking a province, city and district in steps. Each opening
 * resets the selection and starts an AddressLoadTask for region 1 with this view and the
 * RegionManager. Item, back and touch handling live in listener classes given this view, which can
 * reach provinces, selectedItems, the adapter and the text views. Selected Region objects collect
 * in selectedItems and getSelectedAddress joins their names, while the chosen ids are kept in
 * provinceId, cityId and areaId through their setters.
 */
package com.tech.mangotab.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.region.Region;
import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 设置收货地址
 */
public class AddressView extends Button implements View.OnClickListener {
    /**
     * 显示省市区选择的Popup
     */
    PopupWindow popupWindow;
    int popupHeight;
    Typeface typeface;
    /**
     * popup的根布局
     */
    private View popupView;
    /**
     * Optional anchor for the popup, set by setRootView; while null the button's own root view is
     * used.
     */
    private View rootView = null;
    /**
     * 返回按钮
     */
    Button backButton;
    /**
     * 显示选择内容的ListView
     */
    private ListView listView;
    /**
     * 显示已选地址的TextView
     */
    TextView addressText;

    private Context context;
    LayoutInflater inflater;

    /**
     * ListView的显示适配器
     */
    AddressAdapter adapter;
    /**
     * <p/>
     * <code>provinces</code> 省，市，区列表Type: List
     */
    List provinces;
    /**
     * <p/>
     * <code>selectedItems</code> 已选择的省，市，区列表Type: List
     */
    List selectedItems;

    /**
     * 已选择的省ID
     */
    int provinceId;
    /**
     * 已选择的市ID
     */
    int cityId;
    /**
     * 已选择的区ID
     */
    int areaId;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.typeface = CommonUtils.getDefaultTypeface(context);
        inflater = LayoutInflater.from(context);
        provinces = new ArrayList();
        selectedItems = new ArrayList();
        adapter = new AddressAdapter(this);
        this.setOnClickListener(this);
        initPopup(context);
    }

    /**
     * execute returns before loading finishes, so the list fills in later while the text is
     * cleared and the back button relabelled 取消 at once. The context must be an Activity, since it
     * is cast to find the focused view.
     */
    private void reset() {
        this.loadAddresses(1);
        selectedItems.clear();
        addressText.setText("");
        backButton.setText("取消");
        CommonUtils.hideSoftInput(context,
                ((Activity) context).getCurrentFocus());
    }

    /**
     * 加载地区资源
     *
     * @param regionId 地区ID
     */
    void loadAddresses(int regionId) {
        RegionManager manager = RegionManager.getInstance(context);
        // An AsyncTask instance can run only once, so each call builds a new task.
        AddressLoadTask loadTask = new AddressLoadTask(this, manager);
        loadTask.execute(regionId);
    }

    private void initPopup(final Context context) {

        popupView = inflater.inflate(R.layout.address_popup, null);
        CommonUtils.applyTypeface(context, (ViewGroup) popupView);
        backButton = (Button) popupView.findViewById(R.id.back);
        listView = (ListView) popupView.findViewById(R.id.listView);
        addressText = (TextView) popupView.findViewById(R.id.textAddress);
        listView.setAdapter(adapter);

        // Integer one third of the screen height; a 1920-pixel screen gives 640.
        popupHeight = CommonUtils.getScreenHeight(context) * 1 / 3;

        popupWindow = new PopupWindow(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupView.setOnTouchListener(new AddressTouchListener(this));
        backButton.setOnClickListener(new AddressBackListener(this));
        listView.setOnItemClickListener(new AddressItemClickListener2(this));
    }

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * @return 返回当前所选的地址信息
     */
    public String getSelectedAddress() {
        // Joins region names in selection order with '-' and drops the trailing dash, so [A, B, C]
        // gives A-B-C; an empty selection gives an empty string.
        StringBuilder sb = new StringBuilder();

        for (Iterator iterator = selectedItems.iterator(); iterator.hasNext(); ) {
            Region region = (Region) iterator.next();
            sb.append(region.name);
            sb.append("-");
        }
        // The length check also turns a lone '-' (a single region with an empty name) into an
        // empty string.
        return sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";
    }

    @Override
    public void onClick(View v) {

        // Clicking while the popup is showing closes it; otherwise every opening resets the
        // selection first.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            reset();

            if (rootView == null) {
                popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            } else {
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }

        }
    }

    /**
     * These setters only store ids; they do not touch selectedItems or the shown address text.
     */
    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setRootView(View root) {
        this.rootView = root;
    }
}

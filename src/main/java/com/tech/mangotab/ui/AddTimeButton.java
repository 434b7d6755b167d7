/*
 * A button that opens a bottom popup for choosing a medicine-taking time. Clicking toggles the
 * popup. Each opening refreshes the tip text from the custom tip or the dose number, resets the
 * picker to the current time and hides the keyboard. Touch, cancel, confirm and time-change
 * handling live in separate listener classes that receive this button and can reach its
 * package-visible popup, text views and selectedResultListener.
 */
package com.tech.mangotab.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.ui.timepicker.CustomTimePicker;
import com.tech.mangotab.util.CommonUtils;

import java.util.Calendar;

public class AddTimeButton extends Button implements View.OnClickListener {
    /**
     * 显示的Popup
     */
    PopupWindow popupWindow;
    /**
     * Integer one third of the screen height, set in initPopup; a 1920-pixel screen gives 640.
     */
    int popupHeight;
    /**
     * popup的根布局
     */
    private View popupView;
    /** 取消，确认 */
    private Button backButton, okButton;
    /** 提示文字，时间文字 */
    TextView tipText, timeText;
    /** 时间选择控件*/
    private CustomTimePicker timePicker;

    private Context context;
    private LayoutInflater inflater;

    /** 第几次吃药 */
    private int timeItemNum = 1;
    /** 提示 */
    private String tip = null;

    /** 选择完成的回调接口 */
    AddressSubmitCallback selectedResultListener;

    public AddTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.setOnClickListener(this);
        initPopup(context);
    }

    /**
     * A custom tip set with setTip wins; when it is null the default text uses timeItemNum, e.g. 2
     * gives 第2次应吃药时间：. The context must be an Activity, since it is cast to get the focused view
     * whose keyboard is hidden.
     */
    private void updateTip() {
        if (tip == null) {
            tipText.setText("第" + this.timeItemNum + "次应吃药时间：");
        } else {
            tipText.setText(tip);
        }
        resetTimePicker();
        CommonUtils.hideSoftInput(context,
                ((Activity) context).getCurrentFocus());
    }

    private void initPopup(final Context context) {

        popupView = inflater.inflate(R.layout.time_popup, null);
        backButton = (Button) popupView.findViewById(R.id.back);
        okButton = (Button) popupView.findViewById(R.id.ok);
        timeText = (TextView) popupView.findViewById(R.id.textTime);
        tipText = (TextView) popupView.findViewById(R.id.textTip);
        timePicker = (CustomTimePicker) popupView.findViewById(R.id.timePicker);
        CommonUtils.applyTypeface(context, (ViewGroup)popupView);

        // Only the minute wheel is shown; the hour wheel is INVISIBLE, so it keeps its layout
        // space.
        timePicker.setMinWheelVisibility(View.VISIBLE);
        timePicker.setHourWheelVisibility(View.INVISIBLE);// 不可见
        popupHeight = CommonUtils.getScreenHeight(context) * 1 / 3;

        // The popup matches the window in both directions, is focusable so it takes key input, and
        // accepts touches outside its content.
        popupWindow = new PopupWindow(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupView.setOnTouchListener(new AddTimeTouchListener(this));
        backButton.setOnClickListener(new DismissClickListener3(this));
        okButton.setOnClickListener(new AddConfirmListener(this));
        timePicker.setOnSelectedTimeListener(new TimeTextListener(this));
    }

    private void resetTimePicker() {
        // Sets the picker from the current local time, e.g. 14:05 becomes setTime(14, 5, false).
        long t = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        timePicker.setTime(hour, min, false);
    }

    @Override
    public void onClick(View v) {
        // A second click while the popup is showing closes it instead of reopening it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            updateTip();
            // Anchored at the bottom of this button's root view.
            popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void setOnSelectedResultListener(AddressSubmitCallback l) {
        this.selectedResultListener = l;
    }

    /**
     * Read only by updateTip when the popup opens, so a change applies on the next click.
     */
    public void setTimeItemNum(int timeItemNum) {
        this.timeItemNum = timeItemNum;

    }

    /**
     * A null tip brings back the numbered default text on the next opening.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }
}

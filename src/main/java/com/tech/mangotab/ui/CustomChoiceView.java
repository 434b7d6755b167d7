/*
 * A single-choice control: a CustomRadioGroup of fixed options plus an 'other' option whose
 * EditText holds free text. checkedId tracks the checked button, with -1 meaning none. Group
 * changes go to a RadioChoiceListener given this view, and setCheckedName maps a name back onto a
 * fixed option or onto 'other'.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.tech.mangotab.R;

/**
 * 功能：自定义单选控件
 *
 */
public class CustomChoiceView extends LinearLayout {
    private CustomRadioGroup radioGroup;
    /**
     * "其他"，编辑框
     */
    EditText otherEdit;
    ChoiceListener selectedChangeListener;

    public CustomChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setOtherRadioButtonText(String text) {
        // Checks 'other', shows its edit box with the text and records the button's id in
        // checkedId so getCheckedName reflects it.
        RadioButton button = (RadioButton) findViewById(R.id.radioOther);
        button.setChecked(true);
        otherEdit.setVisibility(View.VISIBLE);
        otherEdit.setText(text);
        checkedId = button.getId();
    }

    /**
     * -1 means nothing is checked; getCheckedName then returns an empty string.
     */
    int checkedId = -1;

    /**
     * @return 被选中项的名字，未选中时为空字符串
     */
    public String getCheckedName() {
        // For 'other' it returns the trimmed edit text; for any other id it returns that button's
        // label untrimmed.
        if (-1 != checkedId) {
            if (checkedId == R.id.radioOther)
                return otherEdit.getText().toString().trim();
            RadioButton radiobutton = (RadioButton) findViewById(checkedId);
            return radiobutton.getText().toString();
        }
        return "";
    }


    /**
     * Trimmed edit-box text, returned whether or not 'other' is checked.
     */
    public String getOtherText() {
        return otherEdit.getText().toString().trim();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        radioGroup = (CustomRadioGroup) findViewById(R.id.customRadioGroup);
        otherEdit = (EditText) findViewById(R.id.editOther);
        radioGroup.setOnCheckedChangeListener(new RadioChoiceListener(this));
    }

    /**
     * <p/>
     * Sets a selected child below this CustomRadioGroup.  If the name is not one of the
     * fixed choices, the "other" choice is checked and its edit box is shown with the name text.
     */
    public void setCheckedName(String name) {
        // A null or empty name leaves the current choice unchanged.
        if (TextUtils.isEmpty(name))
            return;
        // Scans two levels: every direct child of the group must be a ViewGroup, and only
        // RadioButtons inside those children are compared by exact label.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) radioGroup.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View cView = group.getChildAt(j);
                if (!(cView instanceof RadioButton)) {
                    continue;
                }
                RadioButton radioButton = (RadioButton) cView;
                // The 'other' button is skipped, so any name without a fixed match, e.g. 游泳,
                // checks 'other' and fills its edit box with 游泳.
                if (radioButton.getId() != R.id.radioOther && name.equals(radioButton.getText().toString())) {
                    checkedId = radioButton.getId();
                    radioButton.setChecked(true);
                    return;
                }
            }
        }
        //the name is not in the fixed select set, maybe is the other name text
        setOtherRadioButtonText(name);
    }

    public void setOnSelectedChangeListener(ChoiceListener l) {
        this.selectedChangeListener = l;
    }

    public void setOtherEditText(String text) {
        otherEdit.setText(text);
    }
}

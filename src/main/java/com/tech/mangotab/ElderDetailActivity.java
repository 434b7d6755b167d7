/*
 * A form for adding a new elder contact or editing one passed in the intent. onCreate creates a
 * blank Elder and wires the views. readIntent then switches to edit mode when the action is
 * "edit", replacing the blank Elder with the intent's one and filling the form. Saving copies the
 * form into that Elder, validates it field by field and sends it to ElderManager's addElder or
 * updateElder. Deleting sends the Elder's id, and the replies arrive in callback classes that
 * receive this activity.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.ui.AddressView;
import com.tech.mangotab.ui.CustomChoiceView;
import com.tech.mangotab.ui.ElderCopyButton;
import com.tech.mangotab.ui.TitleBar;

/**
 * 添加/创建长辈信息
 */
public class ElderDetailActivity extends BaseActivity implements View.OnClickListener {

    ElderManager elderManager;
    private CustomChoiceView eldersChoice;
    private CustomChoiceView juniorsChoice;
    private AddressView addressView;
    private EditText streetEdit;
    private EditText postCodeEdit;
    private EditText contactEdit;
    private EditText telEdit;
    private EditText mobileEdit;
    Button saveButton;
    private Button deleteButton;
    private TitleBar titleBar; // 标题栏
    private ElderCopyButton copyButton; // 复制按钮
    ProgressBar progressBar;

    /**
     * Non-null from onCreate on. In edit mode it is the intent's Elder, so saving writes into it
     * and keeps its id for updateElder and deleteElder.
     */
    private Elder elder;
    /**
     * True only when the "action" extra equals "edit". It decides between add and update and
     * controls whether the delete button is shown.
     */
    private boolean bEditMode = false;

    /**
     * Looks up ElderManager again instead of using the field, and shows the loading indicator
     * before sending the request.
     */
    private void deleteElder(int elderId) {
        showLoading();
        ElderManager elderManager = ElderManager.getInstance(getApplicationContext());
        elderManager.deleteElder(elderId, new ElderDeleteCallback(this));
    }

    /**
     * A null elder is ignored. Region ids are set on the address view as well as its text, because
     * saving reads the ids, not the text.
     */
    private void fillForm(Elder elder) {
        if (elder == null) {
            return;
        }

        eldersChoice.setCheckedName(elder.getElderRole());
        juniorsChoice.setCheckedName(elder.getJuniorRole());
        addressView.setText(formatAddress(elder));
        addressView.setProvinceId(elder.getAddrProvinceId());
        addressView.setCityId(elder.getAddrCityId());
        addressView.setAreaId(elder.getAddrAreaId());
        streetEdit.setText(elder.getStreet());
        postCodeEdit.setText(elder.getPostcode());
        contactEdit.setText(elder.getName());
        telEdit.setText(elder.getTel());
        mobileEdit.setText(elder.getMobile());
    }

    /**
     * The province name is always used, and the city and area are appended with "-" only when
     * non-empty. For example, "P", "C" and "" give "P-C". A null elder gives "".
     */
    private String formatAddress(Elder elder) {
        String address = "";

        if (elder != null) {
            RegionManager m = RegionManager.getInstance(this);
            String provinceName = m.getRegion(elder.getAddrProvinceId()).name;
            String cityName = m.getRegion(elder.getAddrCityId()).name;
            String areaName = m.getRegion(elder.getAddrAreaId()).name;

            address = address + provinceName;

            if (!TextUtils.isEmpty(cityName)) {
                address = address + "-" + cityName;
            }

            if (!TextUtils.isEmpty(areaName)) {
                address = address + "-" + areaName;
            }
        }

        return address;
    }

    /**
     * Fills the same fields as fillForm but leaves the elder and junior role choices as they are.
     */
    final void refillForm(Elder elder) {
        if (elder == null) {
            return;
        }

        addressView.setText(formatAddress(elder));
        addressView.setProvinceId(elder.getAddrProvinceId());
        addressView.setCityId(elder.getAddrCityId());
        addressView.setAreaId(elder.getAddrAreaId());
        streetEdit.setText(elder.getStreet());
        postCodeEdit.setText(elder.getPostcode());
        contactEdit.setText(elder.getName());
        telEdit.setText(elder.getTel());
        mobileEdit.setText(elder.getMobile());
    }

    private void updateElder(Elder newElder) {
        // Disabling save before the request stops a second tap from sending a duplicate while the
        // first is pending.
        saveButton.setEnabled(false);  // 屏蔽保存按钮

        elderManager.updateElder(newElder, new ElderEditCallback(this));
    }

    private void addElder(final Elder elder) {
        saveButton.setEnabled(false);  // 屏蔽保存按钮

        elderManager.addElder(elder, new ElderAddCallback(this, elder));
    }

    private void readIntent() {
        Intent intent = getIntent();
        String action = intent.getStringExtra("action");
        if ("edit".equals(action)) {
            bEditMode = true;
        }

        // This runs after initViews, so the edit title replaces the add title set there. In add
        // mode the delete button is hidden and gets no listener.
        if (bEditMode) {
            deleteButton.setVisibility(View.VISIBLE);
            titleBar.setTitle(R.string.edit_elder_info); // 编辑信息
            elder = (Elder) intent.getSerializableExtra("elder");
            fillForm(elder);

            deleteButton.setOnClickListener(this);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order and only the first failure is shown as a toast. The address is judged by
     * the address view's text, and the phone check passes if either tel or mobile is filled.
     */
    private boolean validateElder(Elder elder) {
        boolean valid = false;
        if (elder == null) {
            Toast.makeText(this, "长辈信息不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(elder.getElderRole())) {
            Toast.makeText(this, "长辈角色不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(elder.getJuniorRole())) {
            Toast.makeText(this, "晚辈角色不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(addressView.getText())) {
            Toast.makeText(this, "地址信息不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(elder.getStreet())) {
            Toast.makeText(this, "街道信息不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(elder.getPostcode())) {
            Toast.makeText(this, "邮政编码信息不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(elder.getName())) {
            Toast.makeText(this, "联系人名字不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(elder.getTel()) && TextUtils.isEmpty(elder.getMobile())) {
            Toast.makeText(this, "电话和手机信息不能同时为空", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }

        return valid;
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        eldersChoice = (CustomChoiceView) findViewById(R.id.eldersChoiceView);
        juniorsChoice = (CustomChoiceView) findViewById(R.id.juniorsChoiceView);
        addressView = (AddressView) findViewById(R.id.addressView);
        streetEdit = (EditText) findViewById(R.id.textStreet);
        postCodeEdit = (EditText) findViewById(R.id.textPostCode);
        contactEdit = (EditText) findViewById(R.id.textContactPerson);
        telEdit = (EditText) findViewById(R.id.textTel);
        mobileEdit = (EditText) findViewById(R.id.textMobile);
        saveButton = (Button) findViewById(R.id.saveButton);
        deleteButton = (Button) findViewById(R.id.deleteButton);
        copyButton = (ElderCopyButton) findViewById(R.id.buttonCopy);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        titleBar.setLeftImage(R.drawable.title_back_btn_selector);
        titleBar.setTitle(R.string.add_elder_info);
        titleBar.setLeftText(R.string.title_back);
        // Save uses this activity's onClick, while the back and copy actions use their own
        // listener classes.
        saveButton.setOnClickListener(this);

        copyButton.setOnChooseElderCallback(new ElderDetailMemberCallback(this));

        titleBar.setLeftOnClickListener(new ElderDetailBackListener(this));
    }

    // 保存
    private void saveElder() {
        // Writes into the current Elder before validating, so a rejected form still leaves it
        // changed. Text fields are trimmed, so input of only spaces counts as empty.
        elder.setElderRole(eldersChoice.getCheckedName());
        elder.setJuniorRole(juniorsChoice.getCheckedName());
        elder.setAddrProvinceId(addressView.getProvinceId());
        elder.setAddrCityId(addressView.getCityId());
        elder.setAddrAreaId(addressView.getAreaId());
        elder.setStreet(streetEdit.getText().toString().trim());
        elder.setPostcode(postCodeEdit.getText().toString().trim());
        elder.setName(contactEdit.getText().toString().trim());
        elder.setTel(telEdit.getText().toString().trim());
        elder.setMobile(mobileEdit.getText().toString().trim());

        boolean valid = validateElder(elder);
        // The progress bar is shown only when the form passes validation.
        if (valid) {
            progressBar.setVisibility(View.VISIBLE);
            // 有效内容
            if (bEditMode) {
                updateElder(elder);
            } else {
                addElder(elder);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭界面的切换动画
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left: // 返回
                finish();
                break;

            case R.id.saveButton: // 保存
                saveElder();
                break;

            // Reachable only in edit mode, where readIntent registers this activity as the delete
            // button's listener.
            case R.id.deleteButton: // 删除
                deleteElder(elder.getId());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("ElderDetailActivity", "ElderDetailActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elder_detail);
        // The manager and the blank Elder must exist before readIntent and saveElder use them;
        // onPreload runs last.
        elderManager = ElderManager.getInstance(getApplicationContext());
        elder = new Elder();
        initViews();

        readIntent();

        onPreload();
    }
}

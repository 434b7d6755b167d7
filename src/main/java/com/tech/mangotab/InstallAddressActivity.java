/*
 * Edits the installation address. On start it fetches the saved location through HubSensorManager
 * and the elder list through ElderManager, and both sources can fill the form. The region picker
 * holds province, city and area ids, and text fields hold street, postcode, contact, phone and
 * mobile. submit builds an Address from the form, validate checks it field by field, and
 * saveAddress sends it with the save button disabled. A toggle and list offer elder addresses as
 * another way to fill the form.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.model2.Address;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.AddressView;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.ToggleView;

import java.util.List;

/**
 * 安装地址.
 */
public class InstallAddressActivity extends BaseActivity {
    /**
     * Despite its name this is the ElderManager singleton; loadAddresses takes the elder list from
     * it.
     */
    ElderManager addressManager;
    AddressAdapter addressAdapter;

    List addresses;

    private TitleBar titleBar;
    private AddressView addressView;
    private EditText streetEdit;
    private EditText postCodeEdit;
    private EditText contactEdit;
    private EditText telEdit;
    private EditText mobileEdit;

    Button saveButton;
    ToggleView toggleView;
    ListView addressList;

    /**
     * The province name always comes first, and city and area are appended with "-" only when
     * non-empty: names A, B and an empty area give "A-B". Each id must resolve to a region,
     * because .name is read straight from getRegion's result.
     */
    private String formatRegion(int provinceId, int cityId, int areaId) {
        RegionManager manager = RegionManager.getInstance(this);
        String provinceName = manager.getRegion(provinceId).name;
        String cityName = manager.getRegion(cityId).name;
        String areaName = manager.getRegion(areaId).name;
        String text = "";
        text += provinceName;
        if (!TextUtils.isEmpty(cityName)) {
            text += "-" + cityName;
        }
        if (!TextUtils.isEmpty(areaName)) {
            text += "-" + areaName;
        }
        return text;
    }

    private void saveAddress(final Address address) {
        // Disabled before the request so a second tap cannot send the same address again;
        // showLoading covers the wait for SaveResultCallback.
        saveButton.setEnabled(false);
        showLoading();
        HubSensorManager.getInstance(this).saveLocation(
            address,
            new SaveResultCallback(this)
        );
    }

    /**
     * Copies an Elder's region ids and contact fields into the form, with the region text built by
     * formatRegion; a null elder leaves the form unchanged.
     */
    void fillForm(Elder addressInfo) {
        if (addressInfo == null) {
            return;
        }
        addressView.setText(formatRegion(
            addressInfo.getAddrProvinceId(),
            addressInfo.getAddrCityId(), 
            addressInfo.getAddrAreaId())
        );
        addressView.setProvinceId(addressInfo.getAddrProvinceId());
        addressView.setCityId(addressInfo.getAddrCityId());
        addressView.setAreaId(addressInfo.getAddrAreaId());
        streetEdit.setText(addressInfo.getStreet());
        postCodeEdit.setText(addressInfo.getPostcode());
        contactEdit.setText(addressInfo.getName());
        telEdit.setText(addressInfo.getTel());
        mobileEdit.setText(addressInfo.getMobile());
    }

    /**
     * Puts spaces between region names and appends the street with no separator: A, B, C and
     * street S give "A B CS". A null elder gives "".
     */
    String formatAddressText(Elder addressInfo) {
        String address = "";

        if (addressInfo != null) {
            RegionManager manager = RegionManager.getInstance(this);
            String provinceName = manager.getRegion(addressInfo.getAddrProvinceId()).name;
            String cityName = manager.getRegion(addressInfo.getAddrCityId()).name;
            String areaName = manager.getRegion(addressInfo.getAddrAreaId()).name;

            String text = "";
            text += provinceName;

            if (!TextUtils.isEmpty(cityName)) {
                text += " " + cityName;
            }

            if (!TextUtils.isEmpty(areaName)) {
                text += " " + areaName;
            }

            address = text + addressInfo.getStreet();
        }
        return address;
    }

    /**
     * Checks run street, postcode, contact, then phone, and only the first failure is shown.
     * Either number is enough, so an empty tel with a filled mobile passes.
     */
    private boolean validate(Address address) {
        boolean valid = false;
        if (TextUtils.isEmpty(address.getStreet())) {
            Toast.makeText(this, "街道及门牌号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.getPostcode())) {
            Toast.makeText(this, "邮政编码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.getName())) {
            Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.getTel()) && TextUtils.isEmpty(address.getMobile())) {
            Toast.makeText(this, "电话和手机至少填写一种！", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Fills the form the same way as fillForm, but from an Address; null leaves the form
     * untouched.
     */
    final void showAddress(Address address) {
        if (address != null) {
            addressView.setText(formatRegion(
                address.getProvinceId(),
                address.getCityId(), 
                address.getAreaId())
            );
            addressView.setProvinceId(address.getProvinceId());
            addressView.setCityId(address.getCityId());
            addressView.setAreaId(address.getAreaId());
            streetEdit.setText(address.getStreet());
            postCodeEdit.setText(address.getPostcode());
            contactEdit.setText(address.getName());
            telEdit.setText(address.getTel());
            mobileEdit.setText(address.getMobile());
        }
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle("安装地址");
        
        addressManager = ElderManager.getInstance(this);
        addressView = (AddressView) findViewById(R.id.addressView);
        streetEdit = (EditText) findViewById(R.id.textStreet);
        postCodeEdit = (EditText) findViewById(R.id.textPostCode);
        contactEdit = (EditText) findViewById(R.id.textContactPerson);
        telEdit = (EditText) findViewById(R.id.textTel);
        mobileEdit = (EditText) findViewById(R.id.textMobile);
        addressAdapter = new AddressAdapter(this);
        addressList = (ListView) findViewById(R.id.lv_addresslist);
        toggleView = (ToggleView) findViewById(R.id.tg_addresslist);

        toggleView.setToggleBackgroundResource(R.drawable.switch_background);
        toggleView.setToggleSlidgroundResource(R.drawable.slide_button_background);
        // The address list toggle starts in the off state.
        toggleView.setToggleState(false);
        toggleView.setOnToggleStateListener(new AddressListSizer(this));
        addressList.setOnItemClickListener(new AddressItemClickListener(this));
        saveButton = (Button) findViewById(R.id.saveButton);
        
        titleBar.setLeftOnClickListener(new CloseClickListener(this));
        saveButton.setOnClickListener(new AddressSubmitClickListener(this));

        // Called from initViews, so the location request starts before onCreate calls
        // loadAddresses.
        loadDefaultAddress();
    }

    private void loadAddresses() {
        addresses = addressManager.getElders();
        // An empty cached list triggers a fetch handled by AddressListCallback; otherwise the
        // adapter is attached at once. getElders must not return null here.
        if (addresses.size() == 0) {
            addressManager.fetchElderList(new AddressListCallback(this));
        } else {
            addressList.setAdapter(addressAdapter);
        }
    }

    final void submit() {
        // The region text is checked first; the other fields are checked by validate only after
        // the Address is built.
        if (TextUtils.isEmpty(addressView.getText().toString())) {
            Toast.makeText(this, "地址不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Address address = new Address();
            address.setAddrProvinceId(addressView.getProvinceId());
            address.setAddrCityId(addressView.getCityId());
            address.setAddrAreaId(addressView.getAreaId());
            address.setStreet(streetEdit.getText().toString());
            address.setPostcode(postCodeEdit.getText().toString());
            address.setName(contactEdit.getText().toString());
            address.setTel(telEdit.getText().toString());
            address.setMobile(mobileEdit.getText().toString());

            if (validate(address)) {
                saveAddress(address);
            }
        }
    }

    private void loadDefaultAddress() {
        showLoading();
        HubSensorManager.getInstance(this).fetchLocation(new AddressSaveCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.d("InstallAddressActivity", "InstallAddressActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        // initViews must run first, because loadAddresses uses addressManager and addressList,
        // which are set there.
        initViews();
        loadAddresses();
        onPreload();
    }
}

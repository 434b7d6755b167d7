/*
 * Builds a full-screen popup form for adding or editing one elder member: role choices, region,
 * street, postcode, contact and phone fields. setEditType, setMember and setMemberList prepare the
 * form, and showAtAnchor opens it. Saving copies the fields into the held Elder, validates them
 * and sends the Elder to ElderManager, whose reply reaches AddMemberCallback or
 * EditMemberCallback. Those helper classes read this view's package-private fields directly. An
 * address list shown by a toggle lets the user copy another member's address and contacts into the
 * form.
 */
package com.tech.mangotab.ui;

import android.view.ViewGroup;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tech.mangotab.R;
import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;

import java.util.List;

public class ElderDetailView extends LinearLayout
{
  /**
   * Only the one-argument constructor sets this and builds the form; the other two constructors
   * leave context, services and views null.
   */
  Context context;
  /**
   * Broadcast with the reload action after a successful add or edit.
   */
  Intent reloadIntent;
  Button saveButton;
  ProgressBar progressBar;
  /**
   * Raw list of Elder objects from setMemberList, shared with the address adapter and its
   * listeners.
   */
  List memberList;
  ToggleView addressListToggle;
  ListView addressListView;
  /**
   * Gesture coordinates and times written and read by SwipeDismissTouchListener; the coordinates
   * are -1 until the first gesture.
   */
  int downX = -1, downY = -1, upX = -1, upY = -1;
  long downTime = 0L, upTime = 0L;
  private ElderCopyButton copyButton;
  private PopupWindow popupWindow;
  private View transparentLayout;
  private View scrollLayout;
  private View contentView;
  private CustomChoiceView eldersChoiceView;
  private CustomChoiceView juniorsChoiceView;
  private AddressView addressView;
  private EditText streetEdit;
  private EditText postCodeEdit;
  private EditText contactEdit;
  private EditText telEdit;
  private EditText mobileEdit;
  private Button deleteButton;
  /**
   * The Elder that saveMember writes into: the one passed to setMember, or a new one from
   * setEditType(1). One of these must happen before a save, or saveMember throws on null.
   */
  private Elder elderInfo;
  // 0 edits an existing member, 1 adds a new one
  private int editType = 0;
  /**
   * Called only by AddMemberCallback after a successful add.
   */
  ElderDetailDismissListener dismissListener = null;
  AddressInfoAdapter addressAdapter;
  ElderManager elderManager;

  /**
   * Delegates to the three-argument constructor, then sets context before initService and
   * initViews, because both read it.
   */
  public ElderDetailView(Context context)
  {
    this(context, null);
    this.context = context;
    initService();
    initViews();
  }

  public ElderDetailView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ElderDetailView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Multiplies dp by the display density without rounding; 200 dp at density 2.0 gives 400.0.
   */
  public static float dipToPx(Context ctx, float dip)
  {
    return dip * ctx.getResources().getDisplayMetrics().density;
  }

  /**
   * Gets the shared ElderManager and prepares the intent that the callbacks broadcast after a
   * save.
   */
  private void initService()
  {
    this.elderManager = ElderManager.getInstance(this.context);
    this.reloadIntent = new Intent();
    this.reloadIntent.setAction("com.tech.mangotab.EldersActivity.reload");
  }

  /**
   * Copies address and contact fields but not the two roles. Used when an entry from the address
   * list or from the copy button's list is picked.
   */
  void fillFields(Elder elder)
  {
    if (elder != null) {
      this.addressView.setText(formatAddress(elder));
      this.addressView.setProvinceId(elder.getAddrProvinceId());
      this.addressView.setCityId(elder.getAddrCityId());
      this.addressView.setAreaId(elder.getAddrAreaId());
      this.streetEdit.setText(elder.getStreet());
      this.postCodeEdit.setText(elder.getPostcode());
      this.contactEdit.setText(elder.getName());
      this.telEdit.setText(elder.getTel());
      this.mobileEdit.setText(elder.getMobile());
    }
  }

  /**
   * Joins the region names with "-" and skips an empty city or area name; province P, an empty
   * city and area A give "P-A". Each getRegion result is dereferenced directly. The street is not
   * included.
   */
  private String formatAddress(Elder elder) {
    String address = "";
    if (elder != null) {
      RegionManager regionManager = RegionManager.getInstance(this.context);
      String provinceName = regionManager.getRegion(elder.getAddrProvinceId()).name;
      String cityName = regionManager.getRegion(elder.getAddrCityId()).name;
      String areaName = regionManager.getRegion(elder.getAddrAreaId()).name;
      address = new StringBuilder(String.valueOf(address)).append(provinceName).toString();
      if (!TextUtils.isEmpty(cityName)) {
        address = new StringBuilder(String.valueOf(address)).append("-").append(cityName).toString();
      }
      if (!TextUtils.isEmpty(areaName)) {
        address = new StringBuilder(String.valueOf(address)).append("-").append(areaName).toString();
      }
    }
    return address;
  }

  /**
   * Inflates the form into contentView, which becomes the popup's content rather than a child of
   * this layout, then looks up the fields and attaches their listeners.
   */
  private void initViews()
  {
    this.contentView = View.inflate(this.context, R.layout.activity_elder_detail, null);
    this.eldersChoiceView = ((CustomChoiceView)this.contentView.findViewById(R.id.eldersChoiceView));
    this.juniorsChoiceView = ((CustomChoiceView)this.contentView.findViewById(R.id.juniorsChoiceView));
    this.addressView = ((AddressView)this.contentView.findViewById(R.id.addressView));
    this.streetEdit = ((EditText)this.contentView.findViewById(R.id.textStreet));
    this.postCodeEdit = ((EditText)this.contentView.findViewById(R.id.textPostCode));
    this.contactEdit = ((EditText)this.contentView.findViewById(R.id.textContactPerson));
    this.telEdit = ((EditText)this.contentView.findViewById(R.id.textTel));
    this.mobileEdit = ((EditText)this.contentView.findViewById(R.id.textMobile));
    this.saveButton = ((Button)this.contentView.findViewById(R.id.saveButton));
    this.deleteButton = ((Button)this.contentView.findViewById(R.id.deleteButton));
    this.copyButton = ((ElderCopyButton)this.contentView.findViewById(R.id.buttonCopy));
    // An elder picked in the copy button's list fills the form, as in ElderDetailActivity.
    this.copyButton.setOnChooseElderCallback(this::fillFields);
    this.progressBar = ((ProgressBar)this.contentView.findViewById(R.id.progress));
    this.transparentLayout = this.contentView.findViewById(R.id.ll_trasparent);
    this.scrollLayout = this.contentView.findViewById(R.id.sv_main);
    // Full width and height. It starts not focusable; showAtAnchor makes it focusable so the text
    // fields can take keyboard input.
    this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    this.popupWindow.setAnimationStyle(R.style.AnimationFade);
    // It stays hidden until a save starts.
    this.progressBar.setVisibility(View.GONE);
    // The address list starts with its toggle off; its adapter and listeners are attached only by
    // setMemberList.
    this.addressListView = ((ListView)this.contentView.findViewById(R.id.lv_addresslist));
    this.addressListToggle = ((ToggleView)this.contentView.findViewById(R.id.tg_addresslist));
    this.addressListToggle.setToggleBackgroundResource(R.drawable.switch_background);
    this.addressListToggle.setToggleSlidgroundResource(R.drawable.slide_button_background);
    this.addressListToggle.setToggleState(false);
    this.saveButton.setOnClickListener(new SaveClickListener(this));
    this.deleteButton.setOnClickListener(new DismissClickListener2(this));
    this.transparentLayout.setOnClickListener(new TransparentClickListener(this));
    // A swipe on the scroll area dismisses, and so does a tap on the transparent area around the
    // form.
    this.scrollLayout.setOnTouchListener(new SwipeDismissTouchListener(this));
  }

  /**
   * Every field is copied into elderInfo before validation, so the Elder is changed even when
   * validation fails and nothing is sent.
   */
  final void saveMember()
  {
    this.progressBar.setVisibility(View.VISIBLE);
    this.elderInfo.setElderRole(this.eldersChoiceView.getCheckedName());
    this.elderInfo.setJuniorRole(this.juniorsChoiceView.getCheckedName());
    this.elderInfo.setAddrProvinceId(this.addressView.getProvinceId());
    this.elderInfo.setAddrCityId(this.addressView.getCityId());
    this.elderInfo.setAddrAreaId(this.addressView.getAreaId());
    this.elderInfo.setStreet(this.streetEdit.getText().toString().trim());
    this.elderInfo.setPostcode(this.postCodeEdit.getText().toString().trim());
    this.elderInfo.setName(this.contactEdit.getText().toString().trim());
    this.elderInfo.setTel(this.telEdit.getText().toString().trim());
    this.elderInfo.setMobile(this.mobileEdit.getText().toString().trim());
    if (validateMember(this.elderInfo))
    {
      this.progressBar.setVisibility(View.VISIBLE);
      // Type 0 goes through updateMember and type 1 through addMember; any other type skips saving
      // but still dismisses.
      if (this.editType == 0)
        updateMember(this.elderInfo);
      else if (this.editType == 1)
        addMember(this.elderInfo);
      // The popup closes as soon as the request is sent; the callbacks later update this view's
      // progress bar and save button while it is hidden.
      dismiss();
    }
    else
      this.progressBar.setVisibility(View.GONE);
  }

  /**
   * Save stays disabled while the request runs; EditMemberCallback re-enables it only on error.
   */
  private void updateMember(Elder elder)
  {
    this.saveButton.setEnabled(false);
    this.elderManager.updateElder(elder, new EditMemberCallback(this));
  }

  final void dismiss()
  {
    this.popupWindow.dismiss();
  }

  /**
   * The same Elder goes to AddMemberCallback, which passes it to elderManager.addElder on success.
   */
  private void addMember(Elder elder)
  {
    this.saveButton.setEnabled(false);
    this.elderManager.addElder(elder, new AddMemberCallback(this, elder));
  }

  /**
   * Checks run in a fixed order and only the first failure is toasted. The region is checked
   * through the address view's text, not its ids. Example: the name "A" passes the empty check but
   * fails the length check, and an empty tel passes if a mobile is given.
   */
  private boolean validateMember(Elder elder)
  {
    boolean valid = false;
    if (elder == null)
      Toast.makeText(this.context, "长辈信息不能为空", Toast.LENGTH_SHORT).show();
    else if (TextUtils.isEmpty(elder.getElderRole()))
      Toast.makeText(this.context, "长辈角色不能为空", Toast.LENGTH_SHORT).show();
    else if (TextUtils.isEmpty(elder.getJuniorRole()))
      Toast.makeText(this.context, "晚辈角色不能为空", Toast.LENGTH_SHORT).show();
    else if (TextUtils.isEmpty(this.addressView.getText()))
      Toast.makeText(this.context, "地址信息不能为空", Toast.LENGTH_SHORT).show();
    else if (TextUtils.isEmpty(elder.getStreet()))
      Toast.makeText(this.context, "街道信息不能为空", Toast.LENGTH_SHORT).show();
    else if (TextUtils.isEmpty(elder.getPostcode()))
      Toast.makeText(this.context, "邮政编码信息不能为空", Toast.LENGTH_SHORT).show();
    else if (TextUtils.isEmpty(elder.getName()))
      Toast.makeText(this.context, "联系人名字不能为空", Toast.LENGTH_SHORT).show();
    else if (elder.getName().length() < 2)
      Toast.makeText(this.context, "联系人名字太短", Toast.LENGTH_SHORT).show();
    else if ((TextUtils.isEmpty(elder.getTel())) && (TextUtils.isEmpty(elder.getMobile())))
      Toast.makeText(this.context, "电话和手机信息不能同时为空", Toast.LENGTH_SHORT).show();
    else
      valid = true;
    return valid;
  }

  /**
   * Works like formatAddress but joins region names with spaces and appends the street with no
   * separator; names P, C and A with street S give "P C AS".
   */
  final String getFullAddress(Elder elder)
  {
    String fullAddress = "";
    if (elder != null) {
      RegionManager regionManager = RegionManager.getInstance(this.context);
      String provinceName = regionManager.getRegion(elder.getAddrProvinceId()).name;
      String cityName = regionManager.getRegion(elder.getAddrCityId()).name;
      String areaName = regionManager.getRegion(elder.getAddrAreaId()).name;
      String regionText = new StringBuilder(String.valueOf(fullAddress)).append(provinceName).toString();
      if (!TextUtils.isEmpty(cityName)) {
        regionText = new StringBuilder(String.valueOf(regionText)).append(" ").append(cityName).toString();
      }
      if (!TextUtils.isEmpty(areaName)) {
        regionText = new StringBuilder(String.valueOf(regionText)).append(" ").append(areaName).toString();
      }
      fullAddress = new StringBuilder(String.valueOf(regionText)).append(elder.getStreet()).toString();
    }
    return fullAddress;
  }

  /**
   * Fills every field, the two roles included, unlike fillFields.
   */
  private void setData(Elder elder)
  {
    if (elder != null) {
      this.eldersChoiceView.setCheckedName(elder.getElderRole());
      this.juniorsChoiceView.setCheckedName(elder.getJuniorRole());
      this.addressView.setText(formatAddress(elder));
      this.addressView.setProvinceId(elder.getAddrProvinceId());
      this.addressView.setCityId(elder.getAddrCityId());
      this.addressView.setAreaId(elder.getAddrAreaId());
      this.streetEdit.setText(elder.getStreet());
      this.postCodeEdit.setText(elder.getPostcode());
      this.contactEdit.setText(elder.getName());
      this.telEdit.setText(elder.getTel());
      this.mobileEdit.setText(elder.getMobile());
    }
  }

  /**
   * Acts as a toggle: if the popup is already showing, this dismisses it instead. It returns
   * without showing when the activity is finishing; the context must be an Activity or the cast
   * throws.
   */
  public void showAtAnchor(View anchor) {
    if (((Activity)this.context == null) || (((Activity)this.context).isFinishing())) {
      return;
    }else
    if (this.popupWindow.isShowing())
      dismiss();
    else {
      this.addressView.setRootView(anchor);
      this.copyButton.setRootView(anchor);
      this.popupWindow.setFocusable(true);
      this.popupWindow.showAtLocation(anchor, Gravity.LEFT, 0, 0);
    }
  }

  /**
   * Type 1 shows the delete button and starts from a new Elder, replacing any Elder from an
   * earlier setMember. Type 0 keeps the current elderInfo, so setMember must supply one.
   */
  public void setEditType(int type) {
    this.editType = type;
    if (this.editType == 0) {
    }else if (this.editType == 1) {
      this.deleteButton.setVisibility(View.VISIBLE);
      this.elderInfo = new Elder();
    }
  }

  /**
   * Sets the Elder that saving writes into and fills the form from it; a null Elder leaves the
   * form unchanged.
   */
  public void setMember(Elder elder)
  {
    this.elderInfo = elder;
    setData(this.elderInfo);
  }

  /**
   * The adapter, toggle listener and row click listener are attached only here, so the address
   * list does nothing until this is called.
   */
  public void setMemberList(List members)
  {
    this.memberList = members;
    this.addressAdapter = new AddressInfoAdapter(this);
    this.addressListView.setAdapter(this.addressAdapter);
    this.addressListToggle.setOnToggleStateListener(new AddressListToggleListener(this));
    this.addressListView.setOnItemClickListener(new AddressItemClickListener(this));
  }

  public void setOnElderDetailInfoViewDismiss(ElderDetailDismissListener listener) {
    this.dismissListener = listener;
  }
}

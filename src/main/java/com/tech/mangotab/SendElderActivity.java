/*
 * Builds the order form for sending an album to an elder: recipient and address fields, sender
 * fields, and size, material and delivery choices. On submit it sends everything to
 * AlbumRepository.createOrder. onCreate reads the cover URL, album id, remaining count and expiry
 * from the intent. initViews then shows either the order form, prefilled with the last sender and
 * with options fetched from the server, or a purchase prompt when no sends remain. onStart
 * rebuilds the elder grid from ElderManager each time. The option codes "A", "B" and "C" are set
 * both by showOptions defaults and by the radio-group listeners, and submitOrder copies them into
 * the order.
 */
package com.tech.mangotab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.dao.AlbumDao;
import com.tech.mangotab.model.Album;
import com.tech.mangotab.entity.AccountInfo;
import com.tech.mangotab.entity.AlbumItem;
import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.entity.Credentials;
import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.image.cache.CoverLoader;
import com.tech.mangotab.image.cache.DiskCacheConfig;
import com.tech.mangotab.ui.AddressView;
import com.tech.mangotab.ui.ElderCopyView;
import com.tech.mangotab.ui.ElderDetailView;
import com.tech.mangotab.ui.MyGridView;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceUtils;
import com.tech.mangotab.util.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SendElderActivity extends BaseActivity {

    private AddressView addressView;
    private EditText streetEdit;
    private EditText postCodeEdit;
    private EditText recipientNameEdit;
    private EditText recipientTelEdit;
    private EditText reMobileEdit;
    private EditText relativeEdit;
    Button submitButton;
    private Button buyPackageButton;
    private EditText senderNameEdit;
    private EditText senderMobileEdit;
    private EditText senderTelEdit;
    private EditText senderAddressEdit;

    private ImageView coverImage;
    private ElderCopyView elderChooser;
    TitleBar titleBar;

    private TextView orderInfoText;
    private View noPackageLayout;
    private View writeOrderLayout;

    private CoverLoader coverLoader;

    /**
     * Overwritten by readIntentExtras; getStringExtra yields null when the extra is absent, so
     * coverUrl may be null by the time initViews loads the cover. remainingCount decides which
     * layout initViews shows.
     */
    String coverUrl = "";
    int remainingCount = 0;
    long validUntil = 0;
    int albumId = -1;

    private RadioButton breadth1Button;
    private RadioButton breadth2Button;
    private RadioButton material1Button;
    private RadioButton material2Button;
    private RadioButton material3Button;
    private RadioButton delivery1Button;
    private RadioButton delivery2Button;
    /**
     * Stay null until showOptions checks a first option or the user checks a button; submitOrder
     * sends whatever value they hold at that moment.
     */
    String materialType, breadthType, deliveryType;

    private RadioGroup breadthGroup;
    private RadioGroup materialGroup;
    private RadioGroup deliveryGroup;

    private TextView sizeText;
    private TextView materialText;
    private TextView postText;

    /**
     * elders is the list ElderManager holds; elderChoices is a fresh copy of it with a "其他" entry
     * appended, rebuilt on every refreshElders.
     */
    List elders;
    List elderChoices;
    ElderManager elderManager;

    ElderListAdapter3 elderAdapter;
    MyGridView elderGrid;
    ElderDetailView spareWidget;
    View spareView;
    int spareCount = 0;

    View rootView;
    private Handler handler;

    // 运费说明
    TextView deliveryInfoText;

    /**
     * Must run before initViews, which calls coverLoader.loadImage for the cover image.
     */
    private void initCoverLoader() {
        DiskCacheConfig diskCache = new DiskCacheConfig(this, "mangotab_cache");
        diskCache.setMemCacheSizePercent(0.25f);
        int width = ScreenUtil.getScreenWidth(this);
        // The loader is given the screen width in pixels together with a loading placeholder
        // drawable.
        coverLoader = new CoverLoader(this, width);
        coverLoader.setLoadingImage(R.drawable.loading);

        // onDestroy closes this cache, and onPause/onResume pause and resume the loader's work.
        coverLoader.addImageCache(getSupportFragmentManager(), diskCache);
    }

    /**
     * The keys written here are the ones showSavedSender reads, so the next order opens with this
     * sender. The address comes from recipientAddr because submitOrder puts the sender address
     * field there.
     */
    private void saveSenderInfo(AlbumItem item) {
        PreferenceUtils.putString(this, "senderName", item.senderName);
        PreferenceUtils.putString(this, "senderMobile", item.senderMobile);
        PreferenceUtils.putString(this, "senderTel", item.senderTel);
        PreferenceUtils.putString(this, "senderAddress", item.recipientAddr);
    }

    /**
     * 记下影集已下单：本地缓存里这本影集的订单数加一，影集墙在下次刷新前也按已下单显示（可查看订单）。
     */
    static void markAlbumOrdered(Context context, AlbumItem album) {
        ArrayList albums = AlbumDao.loadAll(context);
        // Matches by album id, and every cached entry with that id is bumped, e.g. sequence 2
        // becomes 3; with no match the list is saved unchanged.
        for (Object cached : albums) {
            if (((Album) cached).getAlbumId() == album.albumId) {
                ((Album) cached).setSequence(((Album) cached).getSequence() + 1);
            }
        }
        // Writes the whole list back so the bump outlasts this screen.
        AlbumDao.save(context, albums);
    }

    /** 按服务器给的选项显示尺寸、材质、寄送方式 */
    static void applyAccountInfo(SendElderActivity activity, AccountInfo info) {
        activity.showOptions(info);
    }

    /**
     * In each group, a non-empty option is shown with the server's label and an empty one is
     * hidden. Only the first option of each group is checked automatically, setting code "A".
     * setChecked also fires the group listeners, which set the same code. If a group's first
     * option is empty, material and breadth get no default, and their code keeps its earlier value
     * (null on first load).
     */
    private void showOptions(AccountInfo info) {
        if (!TextUtils.isEmpty(info.material.option1)) {
            material1Button.setVisibility(View.VISIBLE);
            material1Button.setText(info.material.option1);
            material1Button.setChecked(true);
            materialType = "A";
        } else {
            material1Button.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.material.option2)) {
            material2Button.setVisibility(View.VISIBLE);
            material2Button.setText(info.material.option2);
        } else {
            material2Button.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.material.option3)) {
            material3Button.setVisibility(View.VISIBLE);
            material3Button.setText(info.material.option3);
        } else {
            material3Button.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.breadth.option1)) {
            breadth1Button.setVisibility(View.VISIBLE);
            breadth1Button.setText(info.breadth.option1);
            breadth1Button.setChecked(true);
            breadthType = "A";
        } else {
            breadth1Button.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.breadth.option2)) {
            breadth2Button.setVisibility(View.VISIBLE);
            breadth2Button.setText(info.breadth.option2);
        } else {
            breadth2Button.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.delivery.option1)) {
            delivery1Button.setVisibility(View.VISIBLE);
            delivery1Button.setText(info.delivery.option1);
            delivery1Button.setChecked(true);
            deliveryType = "A";
        } else {
            delivery1Button.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.delivery.option2)) {
            delivery2Button.setVisibility(View.VISIBLE);
            delivery2Button.setText(info.delivery.option2);
            // Delivery falls back to the second option only when the first is not checked. For
            // example, if option1 is empty and option2 is non-empty, delivery2 becomes checked,
            // deliveryType becomes "B", and delivery2's listener reveals the delivery fee note.
            if (!delivery1Button.isChecked()) {
                delivery2Button.setChecked(true);
                deliveryType = "B";
            }
        } else {
            delivery2Button.setVisibility(View.GONE);
        }

    }

    /**
     * Joins region names with "-", skipping an empty city or area. For example, province "P", city
     * "C" and area "" give "P-C". The province is appended unconditionally, and a null elder
     * yields "".
     */
    private String formatAddress(Elder elder) {
        String out = "";
        if (elder != null) {
            RegionManager rm = RegionManager.getInstance(this);
            String province = rm.getRegion(elder.getAddrProvinceId()).name;
            String city = rm.getRegion(elder.getAddrCityId()).name;
            String area = rm.getRegion(elder.getAddrAreaId()).name;
            out += province;

            if (!TextUtils.isEmpty(city)) {
                out += "-" + city;
            }

            if (!TextUtils.isEmpty(area)) {
                out += "-" + area;
            }
        }
        return out;
    }

    /**
     * The display text and the three region ids are both pushed into addressView, because
     * submitOrder reads the ids back from it, not from the text.
     */
    void fillElderForm(Elder elder) {
        elderChooser.setText(elder.getElderRole());
        addressView.setText(formatAddress(elder));
        streetEdit.setText(elder.getStreet());
        postCodeEdit.setText(elder.getPostcode());
        recipientNameEdit.setText(elder.getName());
        reMobileEdit.setText(elder.getMobile());
        recipientTelEdit.setText(elder.getTel());
        relativeEdit.setText(elder.getJuniorRole());
        addressView.setProvinceId(elder.getAddrProvinceId());
        addressView.setCityId(elder.getAddrCityId());
        addressView.setAreaId(elder.getAddrAreaId());
    }

    /**
     * The extra keys must match the sender's spelling exactly. When the extras are missing,
     * albumId falls back to -1 and remainingCount to 0, which leads initViews to show the purchase
     * prompt.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        coverUrl = intent.getStringExtra("coverUrl");
        albumId = intent.getIntExtra("albumId", -1);
        validUntil = intent.getLongExtra("avalibleTime", 0);
        remainingCount = intent.getIntExtra("avalibleCount", 0);
    }

    /**
     * Relies on coverLoader already existing and on readIntentExtras having run, since it loads
     * coverUrl and branches on remainingCount.
     */
    private void initViews() {
        titleBar = (TitleBar)findViewById(R.id.titlebar);

        coverImage = (ImageView)findViewById(R.id.album_cover);

        handler = new Handler();

        rootView = findViewById(R.id.root);

        orderInfoText = (TextView)findViewById(R.id.texrOrderInfo);

        noPackageLayout = findViewById(R.id.noPagkcageLayout);
        writeOrderLayout = findViewById(R.id.writeOrderLayout);

        elderChooser = (ElderCopyView)findViewById(R.id.textEldersChoose);
        addressView = (AddressView)findViewById(R.id.addressView);
        streetEdit = (EditText)findViewById(R.id.streetText);
        postCodeEdit = (EditText)findViewById(R.id.textPostCode);
        recipientNameEdit = (EditText)findViewById(R.id.textRName);
        recipientTelEdit = (EditText)findViewById(R.id.textRTel);
        reMobileEdit = (EditText)findViewById(R.id.textReMobile);
        relativeEdit = (EditText)findViewById(R.id.textRelative);

        submitButton = (Button)findViewById(R.id.buttonSubmit);
        buyPackageButton = (Button)findViewById(R.id.buttonBuyPackage);

        senderNameEdit = (EditText)findViewById(R.id.textSName);
        senderMobileEdit = (EditText)findViewById(R.id.textSMobile);
        senderTelEdit = (EditText)findViewById(R.id.textSTel);
        senderAddressEdit = (EditText)findViewById(R.id.textSAddress);

        breadthGroup = (RadioGroup)findViewById(R.id.rg_breadth);
        breadth1Button = (RadioButton)findViewById(R.id.rb_breadth1);
        breadth2Button = (RadioButton)findViewById(R.id.rb_breadth2);

        materialGroup = (RadioGroup)findViewById(R.id.rg_material);
        material1Button = (RadioButton)findViewById(R.id.rb_material1);
        material2Button = (RadioButton)findViewById(R.id.rb_material2);
        material3Button = (RadioButton)findViewById(R.id.rb_material3);

        deliveryGroup = (RadioGroup)findViewById(R.id.rg_delivery);
        delivery1Button = (RadioButton)findViewById(R.id.rb_delivery1);
        delivery2Button = (RadioButton)findViewById(R.id.rb_delivery2);

        sizeText = (TextView)findViewById(R.id.tv_albumsize);
        materialText = (TextView)findViewById(R.id.tv_albummatrial);
        postText = (TextView)findViewById(R.id.tv_albumpost);

        elderGrid = (MyGridView)findViewById(R.id.gv_elder);

        deliveryInfoText = (TextView)findViewById(R.id.tv_deleveryinfo);

        // The delivery fee note starts hidden and only delivery2's checked state toggles it.
        deliveryInfoText.setVisibility(View.INVISIBLE);
        coverLoader.loadImage(coverUrl, coverImage);

        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.write_order);

        // The chooser advertises an add entry but is not clickable itself.
        elderChooser.setSupportAdd(true);
        elderChooser.setClickable(false);

        elderManager = ElderManager.getInstance(this);

        elderChooser.setAddOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

        buyPackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendElderPackageShoppingListener(SendElderActivity.this).onClick(v);
            }
        });

        // Also fires when showOptions checks delivery2 programmatically, so the note follows any
        // check change, not just taps.
        delivery2Button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    deliveryInfoText.setVisibility(View.VISIBLE);
                } else {
                    deliveryInfoText.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Maps the checked button id to a breadth code; ids outside the two buttons leave
        // breadthType unchanged.
        breadthGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_breadth1) {
                    breadthType = "A";
                } else if (checkedId == R.id.rb_breadth2) {
                    breadthType = "B";
                }

            }
        });
        materialGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_material1:
                        materialType = "A";
                        break;
                    case R.id.rb_material2:
                        materialType = "B";
                        break;
                    case R.id.rb_material3:
                        materialType = "C";
                        break;
                }
            }
        });

        deliveryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_delivery1:
                        deliveryType = "A";
                        break;
                    case R.id.rb_delivery2:
                        deliveryType = "B";
                        break;
                }
            }
        });

        // With sends remaining, the form is shown with saved sender data; otherwise the purchase
        // prompt is shown and the material and delivery groups are hidden.
        if (remainingCount > 0) {
            showSavedSender();
        } else {
            showNoPackageLayout();
        }

        // Server options are requested only when sends remain, so the no-package layout keeps the
        // buttons as laid out.
        if (remainingCount > 0) {
            loadRemoteInfo();

        }
    }

    /**
     * On failure nothing is updated: no buttons change and the option codes keep their current
     * values.
     */
    private void loadRemoteInfo() {
        AlbumRepository.getInstance(this).fetchExtOptions(new HttpCallback<AccountInfo>() {
            @Override
            public void onCallback(boolean isSuccess, AccountInfo entity, String tips) {
                if (isSuccess) {
                    showOptions(entity);
                }
            }
        });
    }

    /**
     * Reads every field as typed, with no checks in this method. The button stays disabled until
     * the callback re-enables it, which blocks a second tap while the request is in flight.
     */
    final void submitOrder() {
        AlbumItem item = new AlbumItem();
        item.albumId = albumId;
        item.elderRole = elderChooser.getText().toString();
        item.provinceId = addressView.getProvinceId();
        item.cityId = addressView.getCityId();
        item.areaId = addressView.getAreaId();
        item.street = streetEdit.getText().toString();
        item.postcode = postCodeEdit.getText().toString();

        item.recipientName = recipientNameEdit.getText().toString();
        item.recipientTel = recipientTelEdit.getText().toString();
        item.recipientMobile = reMobileEdit.getText().toString();
        item.juniorRole = relativeEdit.getText().toString();
        item.senderName = senderNameEdit.getText().toString();
        item.senderMobile = senderMobileEdit.getText().toString();
        item.senderTel = senderTelEdit.getText().toString();
        // The sender address is carried in recipientAddr; saveSenderInfo reads it from there.
        item.recipientAddr = senderAddressEdit.getText().toString();
        item.breadth = breadthType;
        item.material = materialType;
        // The delivery code travels in breadthKind, while breadth holds the breadth code.
        item.breadthKind = deliveryType;

        submitButton.setEnabled(false);
        showLoading();
        AlbumRepository.getInstance(this).createOrder(item, new HttpCallback<Credentials>() {
            @Override
            public void onCallback(boolean isSuccess, Credentials order, String tips) {
                submitButton.setEnabled(true);
                // On success, the sender details are saved before the order is passed to
                // SendElderOrderCallback, and the screen then closes through the animated finish.
                if (isSuccess) {
                    Toast.makeText(SendElderActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    saveSenderInfo(item);
                    closeLoading();

                    new SendElderOrderCallback(SendElderActivity.this, item).onOrderSuccess(order);

                    finish();
                }
                else {
                    showErrorInfo(tips, false);
                }
            }
        });
    }

    /**
     * Preferences default to "" for each sender field, so the fields start blank before any order
     * has succeeded.
     */
    private void showSavedSender() {
        writeOrderLayout.setVisibility(View.VISIBLE);
        orderInfoText.setText(buildRemainingText());

        senderNameEdit.setText(PreferenceUtils.getString(this, "senderName", ""));
        senderMobileEdit.setText(PreferenceUtils.getString(this, "senderMobile", ""));
        senderTelEdit.setText(PreferenceUtils.getString(this, "senderTel", ""));
        senderAddressEdit.setText(PreferenceUtils.getString(this, "senderAddress", ""));
    }

    /**
     * With remainingCount 3, this produces "剩余次数：3次      有效期至：" followed by validUntil formatted
     * by CommonUtils.formatChineseDate.
     */
    private String buildRemainingText() {
        return "剩余次数：" + remainingCount + "次      有效期至：" + CommonUtils.formatChineseDate(validUntil);
    }

    /**
     * Hides the remaining-count line, the material and delivery groups and their labels, and
     * reuses sizeText to show the notice. The breadth group is left as laid out.
     */
    private void showNoPackageLayout() {
        orderInfoText.setVisibility(View.GONE);
        noPackageLayout.setVisibility(View.VISIBLE);
        buyPackageButton.setVisibility(View.VISIBLE);
        materialGroup.setVisibility(View.GONE);
        deliveryGroup.setVisibility(View.GONE);

        String sizeInfo = "为了保证服务质量，请您如实填写收件人信息及寄件人信息，以免寄送错误发生\n\n订单提交成功后将扣除一次寄送可用次数";
        sizeText.setText(sizeInfo);

        materialText.setVisibility(View.GONE);
        postText.setVisibility(View.GONE);
    }

    /**
     * Every exit, including after a successful submit, slides out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Refreshes the chooser whatever the request and result codes are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        elderChooser.refreshAdapter();
    }

    /**
     * initCoverLoader must precede initViews because initViews loads the cover, and
     * readIntentExtras must precede it because initViews reads coverUrl and remainingCount.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("SendElderActivity", "SendElderActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_elder);

        initCoverLoader();

        readIntentExtras();
        initViews();

        onPreload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, releasing the cache the loader was given in initCoverLoader.
        coverLoader.closeCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        coverLoader.setPauseWork(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        coverLoader.setPauseWork(false);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning from another screen rebuilds the elder grid from
        // ElderManager's current list.
        refreshElders();
        super.onStart();
    }

    /**
     * Fetches the list again (after an elder was added) and rebuilds the grid from it.
     */
    final void requestElders() {
        elderManager.fetchElderList(new SendElderCategoryRefreshCallback(this));
    }

    /**
     * An empty cached list triggers one fetch, whose callback builds the grid: with no elders it
     * holds only the "其他" entry that adds one.
     */
    private void refreshElders() {
        elders = elderManager.getElders();
        // The old choices are cleared first, so the empty-list branch leaves no stale entries
        // while the fetch is pending.
        if(elderChoices != null) {
            elderChoices.clear();
        }
        if(elders.size() == 0) {
            elderManager.fetchElderList(new SendElderCategoryCallback(this));
        }
        else {
            // For example, two cached elders produce three choices, the last being "其他". The
            // adapter is created once and then only notified on later refreshes.
            Elder others = new Elder();
            others.setElderRole("其他");
            elderChoices = new LinkedList(elders);
            elderChoices.add(others);

            if(elderAdapter == null) {
                elderAdapter = new ElderListAdapter3(SendElderActivity.this);
                elderGrid.setAdapter(elderAdapter);
            }
            elderAdapter.notifyDataSetChanged();
        }
    }
}

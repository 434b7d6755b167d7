/*
 * Collects a feedback text, a contact detail and a feedback type, and sends them through
 * AccountManager.submitFeedback. initViews hooks the text watcher, the type-picker opener and the
 * submit button to listener objects that call back into this activity. The type picker is an
 * AlertDialog that showTypeDialog builds fresh on each call. submit sends only when all three
 * inputs pass and shows a toast for the first one that fails.
 */
package com.tech.mangotab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

/**
 * 意见反馈.
 */
public class FeedBackActivity extends BaseActivity {
    private TitleBar titleBar;
    EditText contentEdit;
    private EditText contactEdit;
    TextView functionText, wordsCounter;
    private Button saveButton;

    int functionType = 0;
    /**
     * 0 means no type has been chosen yet; submit refuses to send while it is still 0.
     */
    int feedbackType = 0;

    public static void start(final Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        //返回按钮
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        //标题
        titleBar.setTitle(R.string.feed_back);
        
        titleBar.setLeftOnClickListener(new FeedBackBackListener(this));
    }

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_feedbackcontent);
        contactEdit = (EditText) findViewById(R.id.et_moreinfo);
        wordsCounter = (TextView) findViewById(R.id.tv_wordscounter);
        saveButton = (Button) findViewById(R.id.btn_save);
        functionText = (TextView) findViewById(R.id.tv_feedbackfunction);
        functionLayout = findViewById(R.id.rl_func);
        
        contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
        // 打开类型选择窗口
        functionLayout.setOnClickListener(new FeedBackOpenListener(this));
        // 提交
        saveButton.setOnClickListener(new FeedBackSubmitListener(this));
    }

    /**
     * 检查必填项, 并提交数据.
     */
    final void submit() {
        // Both inputs are trimmed, so text made only of spaces counts as empty.
        String content = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        // Checks run content, contact, then type, so only the first gap is reported: empty content
        // and empty contact show only the content message.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getApplicationContext(), "意见反馈不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contact)) {
            Toast.makeText(getApplicationContext(), "联系信息不能为空", Toast.LENGTH_SHORT).show();
        } else if (feedbackType == 0) {
            Toast.makeText(getApplicationContext(), "请选择反馈类型", Toast.LENGTH_SHORT).show();
        } else {
            AccountManager.getInstance(getApplicationContext()).submitFeedback(
                content, feedbackType, contact,
                new FeedBackSubmitCallback(this)
            );
        }
    }

    private void hideKeyboard() {
        // 收起键盘
        CommonUtils.hideSoftInput(this, getCurrentFocus());
    }

    /**
     * closeButton, confirmButton and typeGroup are reassigned by every showTypeDialog call and
     * point at the last dialog shown.
     */
    private View functionLayout;
    private ImageView closeButton;
    private Button confirmButton;
    private RadioGroup typeGroup;

    /**
     * 弹出选择框，选择反馈类型.
     */
    final void showTypeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View popView = View.inflate(this, R.layout.pop_feedback_selector, null);

        closeButton = (ImageView) popView.findViewById(R.id.iv_close);
        confirmButton = (Button) popView.findViewById(R.id.btn_save);
        typeGroup = (RadioGroup) popView.findViewById(R.id.rg_types);

        // Zero spacing on all four sides lets the inflated layout fill the dialog without the
        // default inset.
        dialog.setView(popView, 0, 0, 0, 0);

        confirmButton.setOnClickListener(new FeedBackTypeDialogListener(this, dialog));
        closeButton.setOnClickListener(new DismissDialogListener(this, dialog));
        typeGroup.setOnCheckedChangeListener(new FeedBackRadioListener(this));

        dialog.show();
    }

    @Override
    public void finish() {
        // Hidden before super.finish, while getCurrentFocus still has a view to pass to
        // hideSoftInput.
        hideKeyboard();
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.d("FeedBackActivity", "FeedBackActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_new);
        // onPreload runs before the title bar and views are set up.
        onPreload();
        
        initTitleBar();
        initViews();
    }
}

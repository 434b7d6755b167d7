package com.tech.mangotab;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class AboutActivity extends BaseActivity {

    private TitleBar titleBar;
    private TextView versionText;
    private TextView copyrightText;

    @Override
    public void finish() {
        // The transition is set right after super.finish(), so the exit uses the left-to-right
        // slide instead of the default animation.
        super.finish();
        // 关闭界面的切换动画
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("AboutActivity", "AboutActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        versionText = (TextView) findViewById(R.id.versionText);
        copyrightText = (TextView) findViewById(R.id.textCopyRight);

        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.about_mangotab);
        versionText.setTypeface(defaultTypeface);
        copyrightText.setTypeface(defaultTypeface);

        String year = CommonUtils.formatYear(System.currentTimeMillis());
        copyrightText.setText("Copyright©" + year + " 青柠签 版权所有");
        titleBar.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AboutActivity.this.finish();
            }
        });
        // The version name is read at creation and shown after the "当前版本号：" prefix.
        String versionName = CommonUtils.getAppVersionName(this);
        String versionNo = "当前版本号：" + versionName;
        versionText.setText(versionNo);
    }
}

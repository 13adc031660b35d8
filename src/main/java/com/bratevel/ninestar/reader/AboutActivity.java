/*
 * Shows the bundled about page: sets the title, makes the title bar's left icon close the screen,
 * and loads the HTML asset into the web view.
 */
package com.bratevel.ninestar.reader;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratevel.ninestar.base.BaseActivity;

/**
 * 关于页, 显示随应用打包的 assets/about.html
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays out the screen through the base class's no-background variant.
        setContentViewNoBg(R.layout.activity_about);
        ((TextView) findViewById(R.id.view_title_tv)).setText("关于我们");
        findViewById(R.id.view_title_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing is the only navigation, so the back icon returns to whatever screen
                // opened this one.
                finish();
            }
        });
        ((WebView) findViewById(R.id.at_about_wv)).loadUrl("file:///android_asset/about.html");
    }
}

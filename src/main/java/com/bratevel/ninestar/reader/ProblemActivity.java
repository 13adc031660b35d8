/*
 * Shows the bundled help page: sets the title, makes the title bar's left icon close the screen,
 * and loads the help HTML asset into the web view.
 */
package com.bratevel.ninestar.reader;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratevel.ninestar.base.BaseActivity;

/**
 * 帮助页, 显示随应用打包的 assets/problem.html
 */
public class ProblemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays out the screen through the base class's no-background variant.
        setContentViewNoBg(R.layout.activity_problem);
        ((TextView) findViewById(R.id.view_title_tv)).setText("常见问题");
        findViewById(R.id.view_title_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing is the only navigation, so the back icon returns to the screen that
                // opened this one.
                finish();
            }
        });
        ((WebView) findViewById(R.id.at_problem_wv)).loadUrl("file:///android_asset/problem.html");
    }
}

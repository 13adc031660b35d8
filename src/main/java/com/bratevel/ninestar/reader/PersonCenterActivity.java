/*
 * Shows the personal settings page: app version, cache size, two on/off switches, and rows that
 * share the app, clear the cache, open the feedback, help and about screens, or close the page.
 * One click listener and one switch listener serve every control, each choosing its action by view
 * id. The download switch is read with isAllowDownNet and stored with saveAllowDownNet. The
 * message switch only shows a toast. The cache size comes from the directory in cachePath, both at
 * start and after clearing.
 */
package com.bratevel.ninestar.reader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.ninestar.base.BaseActivity;
import com.bratevel.ninestar.customview.OnOffButton;
import com.bratevel.ninestar.utils.CommonBaseUtil;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.share_library.ShareChooseDialog;
import com.bratevel.util_library.FileHandler;
import com.bratevel.util_library.ToastUtil;

/**
 * 个人中心页
 */
public class PersonCenterActivity extends BaseActivity
{
    private Activity act;

    private TextView titleTv;
    /**
     * 版本号
     */
    private TextView versionTv;
    /**
     * 缓存容量
     */
    private TextView cacheTv;
    /**
     * 消息开关控件
     */
    private OnOffButton receiverOnOffBtn;
    /**
     * 下载设置开关
     */
    private OnOffButton downloadOnOffBtn;

    /**
     * The same directory is measured for the cache label and deleted by the clear-cache row.
     */
    private String cachePath = ConstantUtil.getCachePath();
    private FileHandler fileHandler = new FileHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.act = this;
        this.setContentViewNoBg(R.layout.activity_personcenter);
        initView();
    }

    private void initView()
    {
        titleTv = (TextView) findViewById(R.id.view_title_tv);
        titleTv.setText(R.string.person_center);
        receiverOnOffBtn = (OnOffButton) findViewById(R.id.at_person_receiver_onoff_btn);
        downloadOnOffBtn = (OnOffButton) findViewById(R.id.at_person_download_onoff_btn);
        // The switch starts from the stored choice about downloading over mobile networks.
        downloadOnOffBtn.setOnOff(WifiUtil.isAllowDownNet(act));
        cacheTv = (TextView) findViewById(R.id.at_person_garbage_tv);
        versionTv = (TextView) findViewById(R.id.at_person_update_tv);
        versionTv.setText(CommonBaseUtil.getVersionName(act) + "");
        // 获取缓存容量
        getCacheSize();
        // The switch listeners are attached only after setOnOff above has set the initial state,
        // so that setting reaches no listener.
        findViewById(R.id.view_title_left_iv).setOnClickListener(clickListener);
        receiverOnOffBtn.setiOnOffListener(onOffListener);
        downloadOnOffBtn.setiOnOffListener(onOffListener);
        findViewById(R.id.at_person_recommend_ll).setOnClickListener(clickListener);
        findViewById(R.id.at_person_clearcache_ll).setOnClickListener(clickListener);
        findViewById(R.id.at_person_update_ll).setOnClickListener(clickListener);
        findViewById(R.id.at_person_feedback_ll).setOnClickListener(clickListener);
        findViewById(R.id.at_person_problean_ll).setOnClickListener(clickListener);
        findViewById(R.id.at_person_about_ll).setOnClickListener(clickListener);
    }

    OnOffButton.IOnOffListener onOffListener = new OnOffButton.IOnOffListener()
    {
        @Override
        public void onOffChane(boolean isOn, View v)
        {
            // Both switches share this listener, and it tells them apart by view id.
            switch (v.getId())
            {
                case R.id.at_person_receiver_onoff_btn:
                    // 消息开关
                    if ( isOn )
                    {
                        ToastUtil.show(act, "允许接收消息");
                    }
                    else
                    {
                        ToastUtil.show(act, "禁止接收消息");
                    }
                    break;
                case R.id.at_person_download_onoff_btn:
                    // 下载开关
                    WifiUtil.saveAllowDownNet(act, isOn);
                    if ( isOn )
                    {
                        ToastUtil.show(act, "允许移动网络环境下下载");
                    }
                    else
                    {
                        ToastUtil.show(act, "只允许WIFI环境下下载");
                    }
                default:
                    break;
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.at_person_recommend_ll:
                    // 推荐
                    share();
                    break;
                case R.id.at_person_clearcache_ll:
                    // 清理缓存
                    fileHandler.delete(cachePath);
                    getCacheSize();
                    ToastUtil.show(act, "成功清除缓存");
                    break;
                case R.id.at_person_update_ll:
                    // 版本更新
                    ToastUtil.show(act, "已是最新版本");
                    break;
                case R.id.at_person_feedback_ll:
                    // 意见反馈
                    OpenTargetActivityUtils.openTargetActivity(act, FeedBackActivity.class, null);
                    break;
                case R.id.at_person_problean_ll:
                    // 帮助
                    OpenTargetActivityUtils.openTargetActivity(act, ProblemActivity.class, null);
                    break;
                case R.id.at_person_about_ll:
                    // 关于
                    OpenTargetActivityUtils.openTargetActivity(act, AboutActivity.class, null);
                    break;
                case R.id.view_title_left_iv:
                    finish();
                    break;
            }
        }
    };

    /**
     * Asks FileHandler for the size text of the cache directory and shows that text unchanged in
     * cacheTv.
     */
    private void getCacheSize()
    {
        String fileSize = fileHandler.getFileSize(cachePath);
        getCacheSize(fileSize);
    }

    private void getCacheSize(String fileSize)
    {
        // 显示缓存容量
        cacheTv.setText(fileSize);
    }

    private void share()
    {
        String title = "示例阅读分享";
        String imageurl = "";
        // A local image path is looked up from the image URL and given to the share dialog along
        // with the other share fields.
        String imagePath = BitmapLoadUtil.getBitmapLocalPath(this, imageurl);

        String weburl = "http://www.reader-site.example";

        String content = "我正在使用示例阅读客户端，快来享受阅读的快乐吧！下载地址";

        // choose has an empty body, so picking a platform runs no extra code in this activity.
        ShareChooseDialog scDialog = new ShareChooseDialog(this) {
            @Override
            public void choose(int platform, String platformName) {
            };
        };
        // The dialog receives the link, image path, title and message in that order.
        scDialog.showShareChooseDialog(weburl, imagePath, title, content);
    }
}

/*
 * Collects feedback text plus an optional phone number or email, validates them, and posts them
 * through LoadDataManager, reporting the outcome with toasts. The click listener routes the submit
 * button to submit and the back arrow to finish. onCreate binds the views and then obtains the
 * data manager that submit relies on.
 */
package com.bratevel.ninestar.reader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.ninestar.base.BaseActivity;
import com.bratevel.ninestar.manager.LoadDataManager;
import com.bratevel.ninestar.utils.RegexUtil;
import com.bratevel.util_library.ToastUtil;

/**
 * 反馈界面
 *
 */
public class FeedBackActivity extends BaseActivity {
    private TextView titleTv;
    private EditText contentEt;
    private EditText phoneEt;
    private LoadDataManager dataManager;
    /**
     * Tag of the last feedback request, set equal to its URL.
     */
    private String tag;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.at_feedback_submit_btn:
                    submit();
                    break;
                case R.id.view_title_left_iv:
                    finish();
                    break;
            }
        }
    };

    private void submit() {
        String content =contentEt.getText().toString();
        String phone=phoneEt.getText().toString();
        // Empty content is rejected. The contact field may be left empty, but if it is filled it
        // must pass either the phone check or the email check.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(act,"请输入内容");
        }else if(!TextUtils.isEmpty(phone)&&!RegexUtil.isPhone(phone)&&!RegexUtil.isEmail(phone)){
            ToastUtil.show(act,"请准确输入您的手机号码或邮箱");
        }else{
            String url= "http://api.readerapp.example:50065/reader/get_bpm/feedback_info";
            tag=url;
            dataManager.submitFeedBack(tag,url,content,phone,new LoadDataManager.ResultListener<String>() {
                @Override
                public void result(String response) {
                    // A reply of "0" means success and clears both fields; any other reply text is
                    // shown as the toast.
                    if("0".equals(response)){
                        ToastUtil.show(act,"提交成功");
                        contentEt.setText("");
                        phoneEt.setText("");
                    }else{
                        ToastUtil.show(act,response);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoBg(R.layout.activity_feedback);
        initView();
        dataManager = LoadDataManager.getInstance(act);
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.view_title_tv);
        titleTv.setText(R.string.feedback);
        contentEt = (EditText) findViewById(R.id.at_feedback_content_et);
        phoneEt = (EditText) findViewById(R.id.at_feedback_phone_et);
        findViewById(R.id.at_feedback_submit_btn)
                .setOnClickListener(clickListener);
        findViewById(R.id.view_title_left_iv).setOnClickListener(clickListener);
    }
}

/*
 * Shows locally stored magazines or books in a grid and lets the user delete the selected ones.
 * The isMag extra picks contentType, which chooses which rows DBHanlderDao returns. onResume
 * reloads those rows into the adapter and registers the download listener, and onPause registers
 * null in its place. selectedItems holds the entries picked for deletion. When the second title
 * button is clicked, onClick deletes their database rows, stops and removes any whose state is not
 * 2 from the download manager, deletes each item's parent folder, then reloads the grid.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 本地列表
 * 
 */
public class BookshelfActivity extends Activity {
    /**
     * 本地列表view {@link GridView}
     */
    GridView gridView;
    /**
     * adapter {@link BookshelfAdapter}
     */
    BookshelfAdapter bookshelfAdapter;
    /**
     * 标题 {@link TextView}
     */
    private TextView titleView;
    /**
     * 标题栏 rightButton {@link TextView}
     */
    TextView rightButton;
    /**
     * 标题栏 secondButton {@link TextView}
     */
    TextView secondButton;
    /**
     * 宿主activity
     */
    Activity hostActivity;
    /**
     * 下载管理类
     */
    DownloadManager downloadManager;
    /**
     * 本地数据管理类 {@link DBHanlderDao}
     */
    DBHanlderDao dbDao;
    /**
     * 标记本地列表是杂志还是书
     */
    private boolean isMag;
    /**
     * 本地列表类型 MAG OR BOOK
     */
    private String contentType;

    /**
     * true 编辑模式
     */
    boolean editMode = false;

    /**
     * 标题右边字
     */
    int whiteColor;

    /**
     * 底部线颜色
     */
    int lineColor;
    /**
     * 选中状态 idMap {@link OfflineSubBean}
     */
    Map<Integer, OfflineSubBean> selectedItems = new HashMap<Integer, OfflineSubBean>();
    /**
     * 下载实时状态监听
     */
    private DownloadCallback downloadListener;
    private FileHandler fileHandler;
    public Handler handler = new Handler();

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.at_local_left) {
            finish();
        } else if (viewId == R.id.at_local_right) {
            bookshelfAdapter.toggleEditMode();

        } else if (viewId == R.id.at_local_second) {
            // With nothing selected the second button has no effect.
            if (!selectedItems.isEmpty()) {
                //从数据库中移除
                List<String> fileIds = new ArrayList<String>();
                for (OfflineSubBean b : selectedItems.values()) {
                    fileIds.add(b.fileId);
                }


                // Database rows for all selected file ids are removed in one call, before any
                // download or file is touched.
                dbDao.deleteMultipleOfflineSubBean(fileIds, "");

                Iterator<OfflineSubBean> iterator2 = selectedItems.values().iterator();
                while (iterator2.hasNext()) {
                    OfflineSubBean next = iterator2.next();
                    // Entries whose state is not 2 are stopped and then removed from the download
                    // manager; entries with state 2 skip this and only have their files deleted.
                    if (next.state != 2) {
                        downloadManager.stopDownload(next.fileId);
                        downloadManager.removeDownload(next.fileId);
                    }

                    //删除文件夹
                    File file = new File(next.path);

                    // The folder that contains next.path is deleted, not just the file itself;
                    // path must be non-null, since new File(null) throws.
                    fileHandler.delete(file.getParent());
                }

                // The selection is emptied and the grid is refilled from the database, so it shows
                // only the rows that are left.
                selectedItems.clear();
                offlineBeans = dbDao.getOffmagzineListsByType(contentType);
                bookshelfAdapter.setBeans(offlineBeans);
            }
        }
    }

    private List<OfflineSubBean> offlineBeans;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        hostActivity = this;
        setContentView(R.layout.bratevel_activity_bookself);
        Intent intent2 = getIntent();
        // When the extra is absent, the default true puts the screen in magazine mode.
        isMag = intent2.getBooleanExtra("isMag", true);
        contentType = isMag ? ConstantUtil.MAG : ConstantUtil.BOOK;
        

        titleView = (TextView) findViewById(R.id.at_local_middle);
        if (isMag) {
            titleView.setText(R.string.local_title);
        } else {
            titleView.setText(R.string.local_title_book);
        }
        rightButton = (TextView) findViewById(R.id.at_local_right);
        secondButton = (TextView) findViewById(R.id.at_local_second);

        gridView = (GridView) findViewById(R.id.at_periodical_gv);

        bookshelfAdapter = new BookshelfAdapter(this);
        gridView.setAdapter(bookshelfAdapter);

        // editMode is still false at this point, so the screen always opens with the edit label
        // and the second button hidden.
        if (editMode) {
            rightButton.setText(getString(R.string.finish));
            secondButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setText(getString(R.string.edit));
            secondButton.setVisibility(View.GONE);
        }
        Resources resources = getResources();
        whiteColor = resources.getColor(R.color.white);
        lineColor = resources.getColor(R.color.list_comment_line);

        dbDao = DBHanlderDao.getInstance(hostActivity);
        fileHandler = new FileHandler();
        downloadManager = DownloadManager.getInstance();
        downloadListener = new DownloadCallback(this);
        gridView.setAdapter(bookshelfAdapter);
        
        // A transparent selector removes the grid's default highlight when an item is pressed.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registering null here and the real listener in onResume ties download callbacks to the
        // time this screen is in the foreground.
        downloadManager.registerListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up rows that changed while the screen was hidden.
        offlineBeans = dbDao.getOffmagzineListsByType(contentType);
        bookshelfAdapter.setBeans(offlineBeans);
        downloadManager.registerListener(downloadListener);
    }



}

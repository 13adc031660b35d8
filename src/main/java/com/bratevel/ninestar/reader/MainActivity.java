/*
 * Runs the reader's main screen. Four content fragments share one container, and the bottom tab
 * view switches between them by hiding three and showing one. onCreate sets up the SDK, the
 * download watcher and the database handle before it builds the views. The scan icon opens a
 * capture screen under REQUESTCODE. Its answer returns through onActivityResult, which either
 * routes a scanned string to a detail or browser screen or saves reading progress. Leaving takes
 * two back presses within two seconds, and onDestroy releases the SDK and the download manager.
 */
package com.bratevel.ninestar.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bratevel.common.base.BratevelSdk;
import com.bratevel.ninestar.customview.MainTabView;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.download.DownloadWatch;
import com.bratevel.ninestar.download.FileDownManager;
import com.bratevel.ninestar.reader.Fragment.BooksFragment;
import com.bratevel.ninestar.reader.Fragment.BookselfFragment;
import com.bratevel.ninestar.reader.Fragment.MagazineFragment;
import com.bratevel.ninestar.reader.Fragment.NewspapersFragment;
import com.bratevel.ninestar.url.URLUtils;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.util_library.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity
{
    /**
     * One request code serves the capture screen. onActivityResult tells its outcomes apart only
     * by resultCode: 300 carries a scanned string and RESULT_OK carries reading progress.
     */
    private final int REQUESTCODE = 10000;

    private Activity act;

    private DBHanlderDao dao;

    /**
     * 底部按钮
     */
    private MainTabView tapView;

    /**
     * Every method that starts a transaction fetches this when it is null, so the show methods
     * work whichever runs first.
     */
    FragmentManager fragmentManager;

    private BookselfFragment bookselfFragment;

    private BooksFragment booksFragment;

    private MagazineFragment magazineFragment;

    private NewspapersFragment newspaerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        act = this;
        // 初始化sdk
        BratevelSdk.init(this, ConstantUtil.getBaseName());
        // 初始化下载监听
        DownloadWatch.init(this);
        // handlerEpubRresult later uses this handle to save reading progress.
        dao = DBHanlderDao.getInstance(this.act);
        initView();
    }

    private void initView()
    {
        addFragment();
        // 底部切换菜单 书架,书刊,报纸,杂志
        tapView = (MainTabView) findViewById(R.id.at_main_tap_v);
        // Index 0 maps to the bookshelf, 1 to books, 2 to newspapers and 3 to magazines. Any other
        // index is ignored, and the visible fragment stays as it is.
        tapView.setOnTapSelectListener(new MainTabView.OnTapSelect()
        {
            @Override
            public void onSelect(int index)
            {
                if (index == 0 )
                {
                    showBookSelf();
                }
                else if (index == 1)
                {
                    showBook();
                }
                else if (index == 2)
                {
                    showNews();
                }
                else if (index == 3)
                {
                    showMagazine();
                }
            }
        });
    }

    /**
     * Adds all four fragments once under fixed tags. If the activity was recreated and the
     * fragment manager restored them, it finds them by those tags instead, so no duplicates are
     * added.
     */
    private void addFragment()
    {
        if ( fragmentManager == null )
        {
            fragmentManager = this.getSupportFragmentManager();
        }
        // Only the bookshelf tag decides whether the restore path is taken, and the other three
        // are then looked up by their own tags.
        Fragment restored = fragmentManager.findFragmentByTag("bookselfFragment");
        if ( restored != null )
        {
            bookselfFragment = (BookselfFragment) restored;
            booksFragment = (BooksFragment) fragmentManager.findFragmentByTag("booksFragment");
            magazineFragment = (MagazineFragment) fragmentManager.findFragmentByTag("magazineFragment");
            newspaerFragment = (NewspapersFragment) fragmentManager.findFragmentByTag("newspaerFragment");
            showBookSelf();
            return;
        }
        bookselfFragment = new BookselfFragment();
        booksFragment = new BooksFragment();
        magazineFragment = new MagazineFragment();
        newspaerFragment = new NewspapersFragment();
        // All four fragments go into the same container and every one except the bookshelf is
        // hidden. Switching tabs later only changes visibility, so each fragment keeps its state.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.at_main_content_ll, bookselfFragment, "bookselfFragment")
                .add(R.id.at_main_content_ll, booksFragment, "booksFragment")
                .add(R.id.at_main_content_ll, magazineFragment, "magazineFragment")
                .add(R.id.at_main_content_ll, newspaerFragment, "newspaerFragment")
                .hide(booksFragment)
                .hide(magazineFragment)
                .hide(newspaerFragment)
                .show(bookselfFragment)
                .commit();
        // Only the books and newspaper fragments receive a refresh call at this point.
        booksFragment.refresh();
        newspaerFragment.refresh();
        // This commits a second transaction that leaves the same visibility as the one above.
        showBookSelf();
    }

    /**
     * 用给定的Fragment替换内容区
     * @param fragment
     */
    private void addFragment(Fragment fragment)
    {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes every fragment now in the container, including the four tagged ones,
        // before it adds the given fragment.
        transaction.replace(R.id.at_main_content_ll, fragment);
        transaction.commit();
    }

    /**
     * Each show method hides the other three fragments and shows one in a single transaction, so
     * one tab's content is visible after the commit. All four fields must already be set by
     * addFragment.
     */
    private void showBookSelf()
    {
        if ( fragmentManager == null )
        {
            fragmentManager = this.getSupportFragmentManager();
        }
        fragmentManager.beginTransaction()
            .hide(booksFragment)
            .hide(magazineFragment)
            .hide(newspaerFragment)
            .show(bookselfFragment)
            .commit();
    }

    private void showBook()
    {
        if ( fragmentManager == null )
        {
            fragmentManager = this.getSupportFragmentManager();
        }
        fragmentManager.beginTransaction()
            .hide(bookselfFragment)
            .hide(magazineFragment)
            .hide(newspaerFragment)
            .show(booksFragment)
            .commit();
    }

    private void showMagazine()
    {
        if ( fragmentManager == null )
        {
            fragmentManager = this.getSupportFragmentManager();
        }
        fragmentManager.beginTransaction()
            .hide(booksFragment)
            .hide(newspaerFragment)
            .hide(bookselfFragment)
            .show(magazineFragment)
            .commit();
    }


    private void showNews()
    {
        if ( fragmentManager == null )
        {
            fragmentManager = this.getSupportFragmentManager();
        }
        fragmentManager.beginTransaction()
            .hide(booksFragment)
            .hide(magazineFragment)
            .hide(bookselfFragment)
            .show(newspaerFragment)
            .commit();
    }

    /**
     * Returns the field and creates a fragment only while it is null. The new instance is not
     * added to the fragment manager here.
     */
    private Fragment getBookselfFragment()
    {
        if (null == bookselfFragment)
        {
            bookselfFragment = new BookselfFragment();
        }
        return bookselfFragment;
    }

    private Fragment getBooksFragment()
    {
        if (null == booksFragment)
        {
            booksFragment = new BooksFragment();
        }
        return booksFragment;
    }

    private Fragment getNewspaperOfficeFragment()
    {
        if (null == newspaerFragment)
        {
            newspaerFragment = new NewspapersFragment();
        }
        return newspaerFragment;
    }

    private Fragment getMagazineFragment()
    {
        if (null == magazineFragment)
        {
            magazineFragment = new MagazineFragment();
        }
        return magazineFragment;
    }

    /**
     * Has the public void (View) signature that Android requires for a layout onClick attribute.
     * Only the two title-bar icons are handled.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The capture screen is started for a result, which onActivityResult receives under
            // REQUESTCODE.
            case R.id.at_main_title_left_iv:
                // 二维码
                OpenTargetActivityUtils.openCaptureActivity(act, REQUESTCODE);
                break;
            case R.id.at_main_title_right_iv:
                // 个人中心
                OpenTargetActivityUtils.openTargetActivity(act, PersonCenterActivity.class, null);
                break;
        }
    }

    /**
     * The same name goes to onPageStart in onResume and to onPageEnd in onPause, so the two calls
     * mark out one page visit.
     */
    private final String mPageName = "MainActivity";

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(this); // 统计时长

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent. Code 300 reads the scanned text from the result extra,
        // and RESULT_OK passes the whole intent on for progress.
        if ( requestCode == REQUESTCODE && resultCode == 300)
        {
            // 二维码 result
            String result = data.getStringExtra("result");
            handlerQRresult(result);
        }
        if ( requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK)
        {
            // epub 进度回调
            handlerEpubRresult(data);
        }
    }

    private void handlerEpubRresult(Intent data)
    {
        if ( data != null )
        {
            // Progress defaults to 0 when the extra is absent, and it is stored against the id
            // taken from the id extra.
            float readerProgress = data.getFloatExtra("readerProgress", 0f);
            String id = data.getStringExtra("id");
            // 保存阅读进度
            dao.updateReadProgress(id, readerProgress);
        }
    }

    /**
     * 处理二维码结果
     * @param result
     */
    private void handlerQRresult(String result)
    {
        if (!TextUtils.isEmpty(result))
        {
            // Two formats are accepted. In the first, the text after i= holds a type and an id
            // separated by a slash. For example, i=3/42 splits into 3 and 42 and opens the
            // magazine detail for 42. Type 1 opens a book page in the browser and type 2 opens a
            // newspaper page.
            if (result.contains("/get_read_url"))
            {
                // split treats i= as a regular expression. Only the piece between the first i= and
                // any later one is read.
                String[] split = result.split("i=");
                if (null != split && split.length > 1)
                {
                    String[] idStr = split[1].split("/");
                    // A type with no id after it does nothing, and so does any type other than 1,
                    // 2 or 3.
                    if ( idStr.length > 1 )
                    {
                        if ( idStr[0].equals("1") )
                        {
                            // 书籍
                            OpenTargetActivityUtils.openBrowserActivity(act, false, "", URLUtils.getBookDetailUrl(idStr[1]));
                        }
                        else if ( idStr[0].equals("2") )
                        {
                            // 报纸
                            OpenTargetActivityUtils.openBrowserActivity(act, false, "", URLUtils.getPaperDetailUrl(idStr[1]));
                        }
                        else if ( idStr[0].equals("3") )
                        {
                            // 杂志
                            OpenTargetActivityUtils.openDetailActivity(act, idStr[1], true);
                        }
                    }
                }
            }
            else if (result.startsWith("http://public.reader-host.example/v1/Qr"))
            {
                // Everything after the last equals sign becomes the id, so text ending in id=77
                // yields 77. With no equals sign, lastIndexOf returns -1, index becomes 0 and the
                // whole string is taken.
                int index = result.lastIndexOf("=") + 1;
                String id = result.substring(index, result.length());
                if (!TextUtils.isEmpty(id))
                {
                    // The path after the shared prefix picks the screen. The magazine path opens a
                    // detail with the magazine flag true, and the book path opens one with it
                    // false. Other paths do nothing.
                    if (!TextUtils.isEmpty(id) && result.startsWith("http://public.reader-host.example/v1/Qr/magazine"))
                    {
                        // 打开杂志
                        OpenTargetActivityUtils.openDetailActivity(act, id, true);
                    }
                    else if (!TextUtils.isEmpty(id) && result.startsWith("http://public.reader-host.example/v1/Qr/book"))
                    {
                        // 打开电子书
                        OpenTargetActivityUtils.openDetailActivity(act, id, false);
                    }
                }
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    long lastTimeMillis;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            long curentTimeMills = System.currentTimeMillis();
            // A press more than 2000 ms after the last hint shows the hint again and consumes the
            // event. A press within 2000 ms goes on to the default back handling, which leaves the
            // activity.
            if ( curentTimeMills - lastTimeMillis > 2000)
            {
                ToastUtil.show(act, "再按一次退出应用", 1000);
                lastTimeMillis = curentTimeMills;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        BratevelSdk.destroy();
        FileDownManager.getInstance().onDestroy();
    }
}

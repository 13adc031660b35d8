package com.bratevel.common.epub.test;

import static com.bratevel.common.epub.test.EpubSupport.*;

import com.bratevel.epublibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpubDebugScratch {
	@Test
	public void dbg() throws Exception {
		EpubReadActivity a = open(intent(download("301"), "301")).get();
		count(a, 1000, 700, 900, 600, 640);
		report(web(a, 0), 1000);
		System.out.println("DBG w=" + web(a, 0).getWidth() + " h=" + web(a,0).getHeight() + " shown=" + web(a,0).isShown());
		System.out.println("DBG decor=" + a.getWindow().getDecorView().getWidth() + " content=" + a.findViewById(R.id.at_epub_content_rl).getWidth() + " group=" + group(a).getWidth() + " page=" + group(a).getChildAt(0).getWidth()+ " layoutReq=" + group(a).isLayoutRequested());
		idle(100);
		System.out.println("DBG2 group=" + group(a).getWidth() + " page=" + group(a).getChildAt(0).getWidth()+ " web=" + web(a,0).getWidth()+ " layoutReq=" + group(a).isLayoutRequested()+" "+a.getWindow().getDecorView().isLayoutRequested());
		android.view.ViewGroup pg=(android.view.ViewGroup)group(a).getChildAt(0); android.view.ViewGroup in=(android.view.ViewGroup)pg.getChildAt(0);
		System.out.println("DBG3 pgMeasured=" + pg.getMeasuredWidth() + " inner=" + in.getWidth()+"/"+in.getMeasuredWidth()+" webM="+web(a,0).getMeasuredWidth()+" pgLR="+pg.isLayoutRequested()+" inLR="+in.isLayoutRequested()+" webLR="+web(a,0).isLayoutRequested()+" l="+web(a,0).getLeft()+" r="+web(a,0).getRight()+" t="+web(a,0).getTop()+" b="+web(a,0).getBottom()+" cls="+web(a,0).getClass()+" sup="+web(a,0).getClass().getSuperclass().getSuperclass());
		touch(web(a, 0), 0.9f);
		System.out.println("DBG num=" + text(a, R.id.epub_read_content_number_tv) + " cur=" + web(a,0).getMCurScreen()+" menu="+a.findViewById(R.id.epub_top_bar).getVisibility());
		web(a,0).moveRight();
		System.out.println("DBG num=" + text(a, R.id.epub_read_content_number_tv) + " cur=" + web(a,0).getMCurScreen());
	}
}

/*
 * Shows the end-of-book panel: up to three recommended books fetched for this book id, plus a
 * button that fetches them again. The constructor fills in the request URL, inflates the layout,
 * gets the shared Volley queue and then calls init, which binds three slot holders, applies the
 * saved day or night colours and sends the first request. A successful response is parsed into
 * BookBeans and written into the slots by index, and the spinner is hidden whether the request
 * succeeds or fails. Tapping a filled slot opens a browser activity showing that book's detail
 * page.
 */
package com.bratevel.common.epub.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bratevel.com.afinal.init.AFinalUtil;
import com.bratevel.common.epub.manger.JsonHandler;
import com.bratevel.common.epub.util.PreferencesUtil;
import com.bratevel.epublibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpubEndView extends LinearLayout {

	/**
	 * Template URL; the constructor swaps in the book id, so each instance has its own request
	 * URL, which also serves as its Volley tag. bookId must not be null, because String.replace
	 * throws on a null replacement.
	 */
	private String url="http://reader-api.example:50065/reader/get_book_deps/$book_id";
	/**
	 * Three slots in screen order, filled by index from the response list.
	 */
	private List<BookHolderView> bookViews = new ArrayList<BookHolderView>();
	private View paranrLl;
	private String bookId;
	private Button changeBtn;
	private TextView finishTv, personReadTv;
	/**
	 * Spinner that is visible while a request is pending.
	 */
	private View progressPar;

	public EpubEndView(Context context,String bookId) {
		super(context);
		this.bookId = bookId;
		url=url.replace("$book_id", bookId);
		// The layout is inflated before init because init looks up every view by id.
		LayoutInflater.from(context).inflate(R.layout.epub_view_end, this);
		// The queue must be set before init, since init ends by calling loadData.
		queue=obtainQueue(getContext());
		init();
	}

	/**
	 * Empty hook, called on every touch down; a subclass can override it.
	 */
	protected void singleTapUp() {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			singleTapUp();
			break;
		}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Recolours the panel, the button and the title and author text in every slot.
	 */
	public void changeNight(boolean isNight) {
		if (isNight) {
			paranrLl.setBackgroundResource(R.color.read_night_content_bg);
			finishTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
			personReadTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
			changeBtn.setTextColor(Color.BLACK);
			changeBtn.setBackgroundColor(getResources().getColor(R.color.endview_btn_night_cover));
			for (BookHolderView  holderView:bookViews) {
				holderView.titleTv.setTextColor(getResources().getColor(R.color.white));
				holderView.nameTv.setTextColor(getResources().getColor(R.color.white));
			}
		} else {
			paranrLl.setBackgroundResource(R.color.read_day_content_bg);
			finishTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
			personReadTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
			changeBtn.setTextColor(Color.WHITE);
			changeBtn.setBackgroundColor(getResources().getColor(R.color.endview_btn_day_cover));
			for (BookHolderView  holderView:bookViews) {
				holderView.titleTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				holderView.nameTv.setTextColor(getResources().getColor(R.color.gray));
			}
		}
	}

	private void init() {
		paranrLl = findViewById(R.id.endview_parant_ll);
		finishTv = (TextView) findViewById(R.id.finish_tv);
		personReadTv = (TextView) findViewById(R.id.read_person_tv);
		changeBtn = (Button) findViewById(R.id.change_btn);
		progressPar = findViewById(R.id.endview_progressbar);
		BookHolderView holderView1=new BookHolderView(),holderView2=new BookHolderView(),holderView3=new BookHolderView();
		holderView1.magRl=findViewById(R.id.mag_rl1);
		holderView2.magRl=findViewById(R.id.mag_rl2);
		holderView3.magRl=findViewById(R.id.mag_rl3);
		holderView1.iv=(ImageView) findViewById(R.id.mag_iv1);
		holderView2.iv=(ImageView) findViewById(R.id.mag_iv2);
		holderView3.iv=(ImageView) findViewById(R.id.mag_iv3);
		holderView1.titleTv=(TextView)findViewById(R.id.mag_title_tv1);
		holderView2.titleTv=(TextView)findViewById(R.id.mag_title_tv2);
		holderView3.titleTv=(TextView)findViewById(R.id.mag_title_tv3);
		holderView1.nameTv=(TextView)findViewById(R.id.mag_name_tv1);
		holderView2.nameTv=(TextView)findViewById(R.id.mag_name_tv2);
		holderView3.nameTv=(TextView)findViewById(R.id.mag_name_tv3);
		bookViews.add(holderView1);
		bookViews.add(holderView2);
		bookViews.add(holderView3);
		// Applied after all three slots are added, so the colour loop reaches each of them.
		changeNight(PreferencesUtil.getReadModel(getContext()));
		holderView1.magRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds the book id set in setDatas; until data arrives it is null and the
				// tap is ignored.
				String id=(String)v.getTag();
				if(TextUtils.isEmpty(id))return;
				openDetailActivity(id);
			}
		});
		holderView2.magRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String id=(String)v.getTag();
				if(TextUtils.isEmpty(id))return;
				openDetailActivity(id);
			}
		});
		holderView3.magRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String id=(String)v.getTag();
				if(TextUtils.isEmpty(id))return;
				openDetailActivity(id);
			}
		});
		changeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadData();
			}
		});
		loadData();
	}
	/**
	 * Starts the activity by its class name and passes it the book's detail page URL, with the
	 * title bar turned off.
	 */
	private void openDetailActivity(String id) {
		Intent intent=new Intent();
		intent.setClassName(getContext(),"com.bratevel.ninestar.reader.BrowserActivity");
		String url="http://store.example/index.php/Shuji/book_detail/"+id+"/";
		intent.putExtra("url", url);
		intent.putExtra("isShowTitle", false);
		getContext().startActivity(intent);
	}
	private void loadData() {
		// Cancels any pending request with the same tag; because the queue is shared, this also
		// covers other instances opened for the same book.
		queue.cancelAll(url);
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, JsonHandler.getRecommendParams(getContext(), bookId), new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jo) {
				List<BookBean> bookBeans=handLerData(jo);
				setDatas(bookBeans);
				// Volley delivers responses on the main thread, so views can be changed here
				// directly.
				progressPar.setVisibility(View.GONE);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				progressPar.setVisibility(View.GONE);

			}
		});
		request.setTag(url);
		queue.add(request);
		// Shown after enqueueing; the reply arrives on the main thread later, so it cannot hide
		// the spinner before this line runs.
		progressPar.setVisibility(View.VISIBLE);
	}
	private void setDatas(List<BookBean> bookBeans) {
		// a response without a "data" array yields no list
		if(bookBeans==null)return;
		// Every slot is made visible, then unused trailing slots are hidden: with one book and
		// three slots, slots 2 and 1 become INVISIBLE and keep their space, and only slot 0 is
		// filled.
		for(BookHolderView view:bookViews){
			view.magRl.setVisibility(View.VISIBLE);
		}
		int dataSize=bookBeans.size();
		int viewSize=bookViews.size();
		if(viewSize>dataSize){
			for(int i=viewSize-1;i>dataSize-1;i--){
				bookViews.get(i).magRl.setVisibility(View.INVISIBLE);
			}
		}
		// Books beyond the third are ignored.
		int whilesize=Math.min(dataSize, viewSize);
		for(int i=0;i<whilesize;i++){
			final BookBean bookBean=bookBeans.get(i);
			BookHolderView viewHolder=bookViews.get(i);
			viewHolder.magRl.setTag(bookBean.id);
			AFinalUtil.display(viewHolder.iv, bookBean.image);
			viewHolder.titleTv.setText(bookBean.title);
			viewHolder.nameTv.setText(bookBean.author);
			viewHolder.id=bookBean.id;
		}
	}
	/**
	 * Returns null when the response or its "data" array is missing; missing string fields become
	 * "" through optString, and author stays null unless the "author" array has a first entry.
	 */
	private List<BookBean> handLerData(JSONObject jo){
		if(jo==null)return null;
		JSONArray jsonArray=jo.optJSONArray("data");
		if(jsonArray!=null){
			List<BookBean> list=new ArrayList<BookBean>();
			JSONObject bookJo;
			int length=jsonArray.length();
			for(int i=0;i<length;i++){
				bookJo=jsonArray.optJSONObject(i);
				BookBean bookBean=new BookBean();
				bookBean.id=bookJo.optString("id");
				bookBean.image=bookJo.optString("image");
				bookBean.title=bookJo.optString("title");
				JSONArray authors=bookJo.optJSONArray("author");
				if(authors!=null&&authors.length()>0){
					bookBean.author=authors.optString(0);
				}
				list.add(bookBean);
			}
			return list;
		}
		return null;
	}
	/**
	 * One on-screen recommendation slot and its views.
	 */
	class BookHolderView{
		String id;
		ImageView iv;
		TextView titleTv,nameTv;
		View magRl;
	}
	class BookBean{
		public String image,title,id,author;
	}
	private RequestQueue queue;
	/**
	 * A single Volley queue shared by all instances and built on the application context, so it
	 * holds no reference to any one activity.
	 */
	private static RequestQueue sharedQueue;

	/**
	 * Synchronized so that concurrent first calls create only one queue.
	 */
	private static synchronized RequestQueue obtainQueue(Context context) {
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedQueue;
	}
}

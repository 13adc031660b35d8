/*
 * Builds the bookmark list: each row shows a page's thumbnail, its page number counted from 1, and
 * the note. Both the row and its note carry the page as a tag. Taps go to onClick, which either
 * opens the note dialog or closes the menu and asks the activity's handler to jump to the page.
 * Thumbnails come from the activity's thumbHandler and are set through setBitmap.
 */
package com.bratevel.reader.mupdf.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.bean.BookmarkBean;
import com.bratevel.handler.mupdf.PageSpread;
import com.bratevel.pdf_library.R;

import java.util.List;

/**
 * 书签列表：每项是书签页的缩略图、页码和备注。点一项跳到那一页，点备注编辑备注。
 */
final class NewBookmarkAdapter extends BaseAdapter implements View.OnClickListener {
	final NewMuPDFActivity activity;
	/**
	 * Null until setBookmarks runs; getCount shows no rows then.
	 */
	private List<BookmarkBean> bookmarks;

	NewBookmarkAdapter(NewMuPDFActivity activity) {
		this.activity = activity;
	}

	final void setBookmarks(List<BookmarkBean> bookmarks) {
		this.bookmarks = bookmarks;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bookmarks == null ? 0 : bookmarks.size();
	}

	@Override
	public Object getItem(int position) {
		return bookmarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.bookmark_item_view, parent, false);
			// Listeners are attached once when a row is made; recycled rows keep them, and the
			// tags below say which page a tap means.
			convertView.setOnClickListener(this);
			convertView.findViewById(R.id.bookmark_item_des).setOnClickListener(this);
		}
		BookmarkBean bean = bookmarks.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.bookmark_item_img);
		TextView numView = (TextView) convertView.findViewById(R.id.bookmark_item_num);
		TextView desView = (TextView) convertView.findViewById(R.id.bookmark_item_des);
		// Stored pages start at 0, so page 0 is shown as 1.
		numView.setText(activity.getString(R.string.bookmark_item_string, bean.pageNum + 1));
		desView.setText(bean.des);
		// Reset on every bind so a recycled row points at its new page.
		convertView.setTag(bean.pageNum);
		desView.setTag(bean.pageNum);
		// Clears the recycled thumbnail so it is not seen while the new one loads.
		imageView.setImageBitmap(null);
		activity.thumbHandler.loadSpreadAsync(bean.pageNum, imageView);
		return convertView;
	}

	/**
	 * Puts a thumbnail drawn by thumbHandler into its item's image view.
	 */
	final void setBitmap(PageSpread pageSpread, Object imageView) {
		((ImageView) imageView).setImageBitmap(pageSpread.getLeftBitmap());
	}

	@Override
	public void onClick(View v) {
		// Both views were tagged with the page number in getView.
		int page = (Integer) v.getTag();
		// The note text has its own id; a tap anywhere else in the row opens the page.
		if (v.getId() == R.id.bookmark_item_des) {
			NewMuPDFActivity.showBookmarkDialog(activity, page);
		} else {
			// Message 99 opens the page and makes it currentPage.
			activity.hideMenu();
			// The page goes in arg1; with page 4 the message is what 99, arg1 4.
			Message.obtain(activity.handler, 99, page, 0).sendToTarget();
		}
	}
}

/*
 * Binds Article objects to list rows, drawing each with one of six row layouts picked from the
 * article's layoutType. Title, read-title and divider colors are fixed in the constructor from the
 * read-mode preference. setItems swaps in the list and asks the widget to redraw. getView then
 * builds or reuses a row, clears what the previous article left on it, and fills the title, source
 * line, images, tags and divider. A click goes through ItemClickListener, which puts the article's
 * aId into readItems and then calls the subclass's onItemClick; the title turns to readTitleColor
 * when that row is next bound.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.Article;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.PrefsUtil;
import com.bratevel.sdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章列表适配器.
 */
public abstract class ArticleListAdapter extends BaseAdapter {
	/**
	 * Combined with each media URL in imageKey; BitmapLoadUtil.display receives the result, not
	 * the raw URL.
	 */
	private String baseUrl;
	private LayoutInflater inflater;
	/**
	 * Kept by reference, not copied, and null until setItems is first called; getCount reports 0
	 * while it is null, so the list starts empty.
	 */
	private List<Article> items;
	/**
	 * Restored as the background of both tag views whenever a row is reused; a bind that shows a
	 * tag replaces it with the article's own specialBgColor or topSpecialBgColor.
	 */
	private int redColor = 0;
	/**
	 * Article aIds whose titles are drawn in readTitleColor; a row's click adds its article. Only
	 * the keys are checked, never the values.
	 */
	final Map<String, Object> readItems = new HashMap<String, Object>();
	/**
	 * Applied to every title before the read check, so a reused row that last showed a read
	 * article does not keep readTitleColor.
	 */
	private int titleColor = 0;
	private int readTitleColor = 0;
	/**
	 * Fills the bottom line of every row except the last row of a list with more than one item,
	 * where the line is hidden instead.
	 */
	private int dividerColor = 0;
	  
	/**
	 * Assigns every color field once and no other method writes them, so rows keep the colors of
	 * the read mode that was set when the adapter was made.
	 */
	public ArticleListAdapter(Context context, String baseUrl2) {
	  baseUrl = baseUrl2;
	  inflater = LayoutInflater.from(context);
		if (PrefsUtil.isReadMode(context)) { // 夜间模式
		  dividerColor = context.getResources()
		      .getColor(R.color.read_nigh_line);
		  titleColor = context.getResources().getColor(R.color.read_night);
		  readTitleColor = context.getResources()
		      .getColor(R.color.grey_light_color);
		} else { // 白天模式
		  dividerColor = context.getResources().getColor(R.color.read_day_line);
		  titleColor = context.getResources()
		      .getColor(R.color.grey_dark_color);
		  readTitleColor = context.getResources()
		      .getColor(R.color.grey_light_color);
		}
		// The same red is used in both modes; it is the tag background that the reuse path
		// restores.
		redColor = context.getResources().getColor(R.color.red);
	}

	/**
	 * Used for every image view the adapter fills; this is the only place baseUrl is read.
	 */
	private String imageKey(String imageUrl) {
		return ConstantUtil.getMD5ByUrl(baseUrl, imageUrl);
	}

	/**
	 * Has no bounds or null check, so callers must pass a position in 0..getCount()-1 after
	 * setItems has supplied a list.
	 */
	private Article getItemAt(int position) { 
    return items.get(position); 
  }

  /**
   * 条目被点击时由子类处理.
   */
	protected abstract void onItemClick(int position);
	
	/**
	 * 设置显示的内容并刷新列表.
	 */
	public final void setItems(List<Article> items2) {
    // A null list is accepted and shows as empty, because getCount checks for null before calling
    // size().
    items = items2;
    // Makes the widget query getCount and getView again, so rows are rebuilt from the new list.
    notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
  @Override
  public int getViewTypeCount() {
    // Gives ten pools, one per value from 0 to 9; the widget requires getItemViewType to stay in
    // that range.
    return 10;
  }

	@Override
  public int getItemViewType(int position) {
	  // layoutType is shifted down by one: 1 gives type 0 (no images), 2 to 5 give types 1 to 4,
	  // and 6 to 10 give 5 to 9. The widget pools rows by this raw value, so types 5 to 8 keep
	  // pools of their own even though getView draws them with the type 9 layout.
	  return getItemAt(position).layoutType - 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder for this row's type is assigned below; the others stay null and are not
		// touched in that call.
		ArticleViewHolder2 holder_text = null;
		ArticleViewHolder2 holder_left = null;
		ArticleViewHolder2 holder_right = null;
		ArticleViewHolder2 holder_bottom = null;
		ArticleViewHolder2 holder_three = null;
		ArticleViewHolder2 holder_zero = null;
		int type = getItemViewType(position);
		if (type >= 5 && type <= 8) {
			// Types without a layout of their own are shown as title-only rows.
			type = 9;
		}
		Article item = getItemAt(position);
		// A new row inflates the layout for its type, looks up its child views once and stores
		// them in a holder set as the row's tag, so reuse needs no findViewById.
		if (convertView == null) {
			switch (type) {
      // The img_left layout has one image view, list_info_item_pic_left, plus the title, source
      // and both tag views.
      case 1:
        holder_left = new ArticleViewHolder2(this);
        convertView = inflater.inflate(
            R.layout.bratevel_list_info_item_img_left, null);
        convertView.setTag(holder_left);
        holder_left.tagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_tag);
        holder_left.titleView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_title);
        holder_left.sourceView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source);
        holder_left.firstImage = (ImageView) convertView
            .findViewById(R.id.list_info_item_pic_left);
        holder_left.sourceTagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source_tag);
        holder_left.bottomLine = convertView
            .findViewById(R.id.list_info_item_line_bottom);
        break;
      case 2:
        holder_right = new ArticleViewHolder2(this);
        convertView = inflater.inflate(
            R.layout.bratevel_list_info_item_img_right, null);
        convertView.setTag(holder_right);
        holder_right.tagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_tag);
        holder_right.titleView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_title);
        holder_right.sourceView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source);
        holder_right.firstImage = (ImageView) convertView
            .findViewById(R.id.list_info_item_pic_right);
        holder_right.sourceTagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source_tag);
        holder_right.bottomLine = convertView
            .findViewById(R.id.list_info_item_line_bottom);
        break;
      case 3:
        holder_bottom = new ArticleViewHolder2(this);
        convertView = inflater.inflate(
            R.layout.bratevel_list_info_item_img_bottom, null);
        convertView.setTag(holder_bottom);
        holder_bottom.tagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_tag);
        holder_bottom.titleView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_title);
        holder_bottom.sourceView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source);
        holder_bottom.firstImage = (ImageView) convertView
            .findViewById(R.id.list_info_item_pic_bottom);
        holder_bottom.sourceTagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source_tag);
        holder_bottom.bottomLine = convertView
            .findViewById(R.id.list_info_item_line_bottom);
        break;
      // The img_three layout has three image views, mapped left, center and right to firstImage,
      // secondImage and thirdImage.
      case 4:
        holder_three = new ArticleViewHolder2(this);
        convertView = inflater.inflate(
            R.layout.bratevel_list_info_item_img_three, null);
        convertView.setTag(holder_three);
        holder_three.tagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_tag);
        holder_three.titleView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_title);
        holder_three.sourceView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source);
        holder_three.firstImage = (ImageView) convertView
            .findViewById(R.id.list_info_item_pic_left);
        holder_three.secondImage = (ImageView) convertView
            .findViewById(R.id.list_info_item_pic_center);
        holder_three.thirdImage = (ImageView) convertView
            .findViewById(R.id.list_info_item_pic_right);
        holder_three.sourceTagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source_tag);
        holder_three.bottomLine = convertView
            .findViewById(R.id.list_info_item_line_bottom);
        break;
      // The img_zero layout has no image view, so firstImage stays null and the bind for type 0
      // loads no image.
      case 0:
        holder_zero = new ArticleViewHolder2(this);
        convertView = inflater.inflate(
            R.layout.bratevel_list_info_item_img_zero, null);
        convertView.setTag(holder_zero);
        holder_zero.tagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_tag);
        holder_zero.titleView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_title);
        holder_zero.sourceView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source);
        holder_zero.sourceTagView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_source_tag);
        holder_zero.bottomLine = convertView
            .findViewById(R.id.list_info_item_line_bottom);
        break;
      // The title-only layout looks up just the title and bottom line. Its tag and source fields
      // stay null, which is why the reset and bind steps for type 9 use nothing else.
      case 9:
        holder_text = new ArticleViewHolder2(this);
        convertView = inflater.inflate(
            R.layout.bratevel_list_info_item_img_only_title, null);
        holder_text.titleView = (TextView) convertView
            .findViewById(R.id.list_info_item_tv_title);
        holder_text.bottomLine = convertView
            .findViewById(R.id.list_info_item_line_bottom);
        convertView.setTag(holder_text);
        break;
      }
		} else {
			// The widget hands back only rows built for the same getItemViewType value, so the tag
			// holds a holder of this type. Both tags are hidden with redColor restored and the
			// bottom line is re-shown, undoing what the previous article or a last-row position
			// left behind.
			switch (type) {
      case 1:
        holder_left = (ArticleViewHolder2) convertView.getTag();
        holder_left.tagView.setVisibility(View.GONE);
        holder_left.tagView.setBackgroundColor(redColor);
        holder_left.sourceTagView.setVisibility(View.GONE);
        holder_left.sourceTagView.setBackgroundColor(redColor);
        holder_left.bottomLine.setVisibility(View.VISIBLE);
        break;
      case 3:
        holder_bottom = (ArticleViewHolder2) convertView.getTag();
        holder_bottom.tagView.setVisibility(View.GONE);
        holder_bottom.tagView.setBackgroundColor(redColor);
        holder_bottom.sourceTagView.setVisibility(View.GONE);
        holder_bottom.sourceTagView.setBackgroundColor(redColor);
        holder_bottom.bottomLine.setVisibility(View.VISIBLE);
        break;
      case 4:
        holder_three = (ArticleViewHolder2) convertView.getTag();
        holder_three.tagView.setVisibility(View.GONE);
        holder_three.tagView.setBackgroundColor(redColor);
        holder_three.sourceTagView.setVisibility(View.GONE);
        holder_three.sourceTagView.setBackgroundColor(redColor);
        holder_three.bottomLine.setVisibility(View.VISIBLE);
        break;
      case 2:
        holder_right = (ArticleViewHolder2) convertView.getTag();
        holder_right.tagView.setVisibility(View.GONE);
        holder_right.tagView.setBackgroundColor(redColor);
        holder_right.sourceTagView.setVisibility(View.GONE);
        holder_right.sourceTagView.setBackgroundColor(redColor);
        holder_right.bottomLine.setVisibility(View.VISIBLE);
        break;
      case 0:
        holder_zero = (ArticleViewHolder2) convertView.getTag();
        holder_zero.tagView.setVisibility(View.GONE);
        holder_zero.tagView.setBackgroundColor(redColor);
        holder_zero.sourceTagView.setVisibility(View.GONE);
        holder_zero.sourceTagView.setBackgroundColor(redColor);
        holder_zero.bottomLine.setVisibility(View.VISIBLE);
        break;
      // Only the bottom line needs resetting here, since this layout shows no tags.
      case 9:
        holder_text = (ArticleViewHolder2) convertView.getTag();
        holder_text.bottomLine.setVisibility(View.VISIBLE);
        break;
      }
		}
		// Binding runs for new and reused rows alike, using the holder chosen above.
		switch (type) {
      case 1:
        holder_left.titleView.setTextColor(titleColor);
        holder_left.titleView.setText(item.title);
        // source and displayTime are joined with no separator, for example "Daily" and "today"
        // give "Dailytoday".
        holder_left.sourceView.setText(item.source + item.displayTime);
        // Reads mediaList.get(0), so articles of this type need at least one media entry.
        BitmapLoadUtil.display(holder_left.firstImage, imageKey(item.mediaList.get(0).url));
        // special takes precedence: when both strings are non-empty only tagView is filled, and
        // sourceTagView gets nothing from this article.
        if (!TextUtils.isEmpty(item.special)) {
          holder_left.tagView.setVisibility(View.VISIBLE);
          holder_left.tagView.setBackgroundColor(item.specialBgColor);
          holder_left.tagView.setText(item.special);
        } else if (!TextUtils.isEmpty(item.topSpecial)) {
          holder_left.sourceTagView.setVisibility(View.VISIBLE);
          holder_left.sourceTagView.setText(item.topSpecial);
          holder_left.sourceTagView.setBackgroundColor(item.topSpecialBgColor);
        }
        // Checked after titleColor is set so that a read article's title ends in readTitleColor.
        // An aId enters readItems only on click, so a freshly clicked row changes color at its
        // next bind.
        if (readItems.containsKey(item.aId)) {
          holder_left.titleView.setTextColor(readTitleColor);
        }
        // With 5 items, position 4 hides its bottom line; with 1 item, position 0 keeps it and
        // gets dividerColor, since getCount() > 1 fails.
        if (position == getCount() - 1 && getCount() > 1) {
          holder_left.bottomLine.setVisibility(View.GONE);
        } else {
          holder_left.bottomLine.setBackgroundColor(dividerColor);
        }
        break;
      // Same binding as type 1, on the img_right layout.
      case 2:
        holder_right.titleView.setTextColor(titleColor);
        holder_right.titleView.setText(item.title);
        holder_right.sourceView.setText(item.source + item.displayTime);
        BitmapLoadUtil.display(holder_right.firstImage, imageKey(item.mediaList.get(0).url));
        if (!TextUtils.isEmpty(item.special)) {
          holder_right.tagView.setVisibility(View.VISIBLE);
          holder_right.tagView.setText(item.special);
          holder_right.tagView.setBackgroundColor(item.specialBgColor);
        } else if (!TextUtils.isEmpty(item.topSpecial)) {
          holder_right.sourceTagView.setVisibility(View.VISIBLE);
          holder_right.sourceTagView.setText(item.topSpecial);
          holder_right.sourceTagView.setBackgroundColor(item.topSpecialBgColor);
        }
        if (readItems.containsKey(item.aId)) {
          holder_right.titleView.setTextColor(readTitleColor);
        }
        if (position == getCount() - 1 && getCount() > 1) {
          holder_right.bottomLine.setVisibility(View.GONE);
        } else {
          holder_right.bottomLine.setBackgroundColor(dividerColor);
        }
        break;
      // Same binding as type 1, on the img_bottom layout.
      case 3:
        holder_bottom.titleView.setTextColor(titleColor);
        holder_bottom.titleView.setText(item.title);
        holder_bottom.sourceView.setText(item.source + item.displayTime);
        BitmapLoadUtil.display(holder_bottom.firstImage, imageKey(item.mediaList.get(0).url));
        if (!TextUtils.isEmpty(item.special)) {
          holder_bottom.tagView.setVisibility(View.VISIBLE);
          holder_bottom.tagView.setText(item.special);
          holder_bottom.tagView.setBackgroundColor(item.specialBgColor);
        } else if (!TextUtils.isEmpty(item.topSpecial)) {
          holder_bottom.sourceTagView.setVisibility(View.VISIBLE);
          holder_bottom.sourceTagView.setText(item.topSpecial);
          holder_bottom.sourceTagView.setBackgroundColor(item.topSpecialBgColor);
        }
        if (readItems.containsKey(item.aId)) {
          holder_bottom.titleView.setTextColor(readTitleColor);
        }
        if (position == getCount() - 1 && getCount() > 1) {
          holder_bottom.bottomLine.setVisibility(View.GONE);
        } else {
          holder_bottom.bottomLine.setBackgroundColor(dividerColor);
        }
        break;
      case 4:
        holder_three.titleView.setTextColor(titleColor);
        holder_three.titleView.setText(item.title);
        holder_three.sourceView.setText(item.source + item.displayTime);
        // Type 4 reads mediaList entries 0, 1 and 2, so its articles need at least three media
        // entries.
        BitmapLoadUtil.display(holder_three.firstImage, imageKey(item.mediaList.get(0).url));
        BitmapLoadUtil.display(holder_three.secondImage, imageKey(item.mediaList.get(1).url));
        BitmapLoadUtil.display(holder_three.thirdImage, imageKey(item.mediaList.get(2).url));
        if (!TextUtils.isEmpty(item.special)) {
          holder_three.tagView.setVisibility(View.VISIBLE);
          holder_three.tagView.setText(item.special);
          holder_three.tagView.setBackgroundColor(item.specialBgColor);
        } else if (!TextUtils.isEmpty(item.topSpecial)) {
          holder_three.sourceTagView.setVisibility(View.VISIBLE);
          holder_three.sourceTagView.setText(item.topSpecial);
          holder_three.sourceTagView.setBackgroundColor(item.topSpecialBgColor);
        }
        if (readItems.containsKey(item.aId)) {
          holder_three.titleView.setTextColor(readTitleColor);
        }
        if (position == getCount() - 1 && getCount() > 1) {
          holder_three.bottomLine.setVisibility(View.GONE);
        } else {
          holder_three.bottomLine.setBackgroundColor(dividerColor);
        }
        break;
      // Only the title, its read color and the divider are bound; the article's source, images and
      // both tag strings are ignored.
      case 9:
        holder_text.titleView.setTextColor(titleColor);
        holder_text.titleView.setText(item.title);
        if (readItems.containsKey(item.aId)) {
          holder_text.titleView.setTextColor(readTitleColor);
        }
        if (position == getCount() - 1 && getCount() > 1) {
          holder_text.bottomLine.setVisibility(View.GONE);
        } else {
          holder_text.bottomLine.setBackgroundColor(dividerColor);
        }
        break;
      // Same as type 1, but with no image to load.
      case 0:
        holder_zero.titleView.setTextColor(titleColor);
        holder_zero.titleView.setText(item.title);
        holder_zero.sourceView.setText(item.source + item.displayTime);
        if (!TextUtils.isEmpty(item.special)) {
          holder_zero.tagView.setText(item.special);
          holder_zero.tagView.setVisibility(View.VISIBLE);
          holder_zero.tagView.setBackgroundColor(item.specialBgColor);
        } else if (!TextUtils.isEmpty(item.topSpecial)) {
          holder_zero.sourceTagView.setVisibility(View.VISIBLE);
          holder_zero.sourceTagView.setText(item.topSpecial);
          holder_zero.sourceTagView.setBackgroundColor(item.topSpecialBgColor);
        }
        if (readItems.containsKey(item.aId)) {
          holder_zero.titleView.setTextColor(readTitleColor);
        }
        if (position == getCount() - 1 && getCount() > 1) {
          holder_zero.bottomLine.setVisibility(View.GONE);
        } else {
          holder_zero.bottomLine.setBackgroundColor(dividerColor);
        }
        break;
      }
	  // A new listener per bind captures this bind's item and position, replacing whatever
	  // listener the reused row carried from another article.
	  convertView.setOnClickListener(new ItemClickListener(this, item, position));
		return convertView;
	}

}

/*
 * List adapter for Article items with two row layouts, chosen by each article's type: 1 uses the
 * layout with a thumbnail, 0 the text-only one. getViewTypeCount and getItemViewType tell the list
 * about both types, so a recycled row is only handed back for an article of the same type. getView
 * inflates or reuses a row, fills it and attaches a click listener that opens the reader at that
 * position.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.Article;
import com.bratevel.sdk.R;

/**
 * 专题适配器
 * 
 */
public final class ArticleAdapter extends RootAdapter<Article> {

	public ArticleAdapter(final Context context) {
		super(context, null);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The list uses this value to index its recycle pools, so it must stay below
		// getViewTypeCount: only 0 and 1 fit.
		return getItem(position).type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;
		ArticleViewHolder textHolder = null;
		Article article = getItem(position);
		// 类型0：无图布局；类型1：带图布局
		if (convertView == null) {
			switch (article.type) {
			case 1:
				holder = new ArticleViewHolder(this);
				convertView = getInflater().inflate(
						R.layout.bratevel_item_article_img, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.mImgView);
				holder.intro = (TextView) convertView
						.findViewById(R.id.introTv);
				holder.date = (TextView) convertView.findViewById(R.id.dateTv);
				convertView.setTag(holder);
				break;
			case 0:
				textHolder = new ArticleViewHolder(this);
				convertView = getInflater().inflate(
						R.layout.bratevel_item_article_no_img, null);
				textHolder.intro = (TextView) convertView
						.findViewById(R.id.introTv);
				textHolder.date = (TextView) convertView
						.findViewById(R.id.dateTv);
				convertView.setTag(textHolder);
				break;
			default:
				break;
			}
		} else {
			// The cast of the tag holds because the list only offers a recycled view of the same
			// item type, so its tag was set by the matching branch.
			switch (article.type) {
			case 1:
				holder = (ArticleViewHolder) convertView.getTag();
				break;
			case 0:
				textHolder = (ArticleViewHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}

		switch (article.type) {
		case 1:
			// Only image rows load a thumbnail; text rows have no image field set in their holder.
			BitmapLoadUtil.display(holder.image, article.thumbnailSmall);
			holder.intro.setText(article.title);
			holder.date.setText(article.pubDate);
			break;
		case 0:
			textHolder.intro.setText(article.title);
			textHolder.date.setText(article.pubDate);
			break;
		default:
			break;
		}

		// A new listener is attached on every bind, so a reused row opens the position it now
		// shows, not the one it first showed.
		convertView.setOnClickListener(new ArticleClickListener(this, position));

		return convertView;
	}
}

package com.bratevel.reader.mupdf.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a preview opens that page and selects it in the strip.
 */
final class PreviewItemClickListener implements AdapterView.OnItemClickListener {
	final NewMuPDFActivity activity;

	PreviewItemClickListener(NewMuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pageView.openPage(position);
		NewMuPDFActivity.selectPreviewPage(activity, position);
	}
}

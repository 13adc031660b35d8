/*
 * Listener for previewHandler that draws finished previews into the bottom bar, in the way that
 * readMode selects.
 */
package com.bratevel.reader.mupdf.activity;

import android.graphics.Point;
import android.widget.ImageView;

import com.bratevel.handler.mupdf.PageRenderListener;
import com.bratevel.handler.mupdf.PageSpread;

final class RenderCallback implements PageRenderListener {
    final NewMuPDFActivity owner;

    RenderCallback(NewMuPDFActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageBitmapReady(int pageNumber, PageSpread pageSpread, Object object) {
        switch (owner.readMode) {
            case PreviewMode.SLIDER:
                if (object != null) {
                    // In slider mode the object is the ImageView to fill, and only the spread's
                    // left bitmap is shown.
                    ImageView imageView = (ImageView) object;
                    imageView.setImageBitmap(pageSpread.getLeftBitmap());
                    imageView.invalidate();
                }
                break;
            case PreviewMode.THUMBNAILS:
                // Renders outside the visible positions are dropped, with both ends inclusive:
                // with 4..8 visible, page 8 is drawn and page 9 is skipped.
                int first = owner.horizontalView.getFirstVisiblePosition();
                int last = owner.horizontalView.getLastVisiblePosition();
                if ((object != null) && NewMuPDFActivity.isInRange(pageNumber, first, last)) {
                    owner.horizontalAdapter.drawPagePreview(pageNumber, pageSpread, object);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageSizeChanged(Point size) {
        // Only the thumbnail strip uses the size. It is applied through a PointScrollTask posted
        // to the activity's handler; slider mode ignores the change.
        if (owner.readMode == PreviewMode.THUMBNAILS) {
            owner.handler.post(new PointScrollTask(this, size));
        }
    }
}

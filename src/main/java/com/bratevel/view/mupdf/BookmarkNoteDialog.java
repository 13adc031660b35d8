/*
 * A title-less dialog with a note field and two buttons. Save hands the typed text to the listener
 * set by setListener and leaves the dialog open; the other click registered here, the close
 * button, dismisses it. setNote fills the field before the dialog is shown.
 */
package com.bratevel.view.mupdf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.bratevel.pdf_library.R;

/**
 * 书签备注输入框：保存时把输入的备注交给监听者（由监听者关闭对话框），关闭时直接消失
 */
public class BookmarkNoteDialog extends Dialog implements View.OnClickListener {

	public interface OnSaveListener {
		void onSave(String note);
	}

	private final EditText noteEdit;
	private OnSaveListener listener;

	public BookmarkNoteDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookmark_input_layout);
		noteEdit = (EditText) findViewById(R.id.bookmark_edit);
		findViewById(R.id.bookmark_save_tv).setOnClickListener(this);
		findViewById(R.id.bookmark_close_tv).setOnClickListener(this);
	}

	public void setNote(String note) {
		noteEdit.setText(note);
		// Puts the cursor after the text, so typing adds to the end of the note.
		noteEdit.setSelection(noteEdit.getText().length());
	}

	public void setListener(OnSaveListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bookmark_save_tv) {
			if (listener != null) {
				listener.onSave(noteEdit.getText().toString());
			}
		} else {
			dismiss();
		}
	}
}

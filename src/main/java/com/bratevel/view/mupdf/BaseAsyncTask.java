package com.bratevel.view.mupdf;

import android.os.AsyncTask;

/**
 * Base of the reader's background tasks: an AsyncTask over plain objects.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {
}

/*
 * Supplies preview bitmaps for page spreads. Each page is looked up first in a soft-reference
 * memory map, then in JPEG files under the core's file directory, and as a last step rendered with
 * MuPDFCore and written to a file. getPageSpread works synchronously with memory and disk hits
 * only, while loadSpreadAsync hands a position to a SpreadLoadTask that may also render and
 * reports back through the listener. pageSize is set once and fixes the size of every rendered
 * page. After clearCache(true), lookups return null and pending tasks deliver nothing.
 */
package com.bratevel.handler.mupdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;
import android.util.SparseArray;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * 预览图 预取类
 */
public class PreviewCache {

    private static final String TAG = PreviewCache.class.getName();

    /**
     * Memory cache keyed by page position, checked before the disk files. The bitmaps are held
     * softly, so memory pressure frees them at any position.
     */
    HashMap<Integer, SoftReference<Bitmap>> bitmapCache = new HashMap<Integer, SoftReference<Bitmap>>();
    /**
     * 预览图预取任务集合
     */
    SparseArray<SpreadLoadTask> tasks = new SparseArray();
    MuPDFCore core;
    PageRenderListener listener;
    /**
     * Preview height in pixels; SpreadLoadTask derives the width from the first page's aspect
     * ratio.
     */
    int targetHeight;
    /**
     * Width and height used for every page rendered here; listeners are told when it is first set.
     */
    Point pageSize;
    private String cacheDir;

    public PreviewCache(MuPDFCore coreIn, PageRenderListener listenerIn, int targetHeightIn) {
        this.core = coreIn;
        this.listener = listenerIn;
        this.targetHeight = targetHeightIn;
        this.cacheDir = coreIn.getFileDirectory() + "/previewcache/";
        File dir=new File(cacheDir);
        if(!dir.exists())
            dir.mkdirs();
    }

    /**
     * 获取单张图片
     *
     * @param position      预览图(左右排列) 0：封面。其他：1.2｜3.4｜...
     * @param isOpenDisk    是否开启图片缓存
     * @param isRenderCore  是否重新加载预览图
     * @return 预览图图片
     */
    final Bitmap getBitmap(int position, boolean isOpenDisk, boolean isRenderCore) {
        Bitmap output = null;
        try {
            synchronized (this) {
                if (bitmapCache == null) return null;
                SoftReference<Bitmap> cached = bitmapCache.get(position);
                output = cached == null ? null : cached.get();
            }
            if (output == null) {
                // A caller that turns disk off gets memory hits only, and rendering is never
                // reached.
                if (!isOpenDisk) return null;

                // File names are the MD5 hex of a fixed prefix plus the position and ".jpg", so
                // each position maps to one file in cacheDir.
                String file_path = cacheDir + md5("bratevel" + position + ".jpg");
                File file = new File(file_path);
                Bitmap BufferPbitmap = null;
                try {
                    if (file.exists() && file.canRead()) {
                        BufferPbitmap = BitmapFactory.decodeFile(file_path);
                        synchronized (this) {
                            if (bitmapCache != null)
                                bitmapCache.put(position, new SoftReference<Bitmap>(BufferPbitmap));
                        }
                        // When no size is known yet, the first page read from disk sets pageSize,
                        // so later renders match the stored previews.
                        if (pageSize == null) {
                            pageSize = new Point();
                            pageSize.x = BufferPbitmap.getWidth();
                            pageSize.y = BufferPbitmap.getHeight();
                            if (listener != null)
                                listener.onPageSizeChanged(pageSize);
                        }
                        if (BufferPbitmap != null) return BufferPbitmap;
                        Log.d(TAG, "getBitmapBool bitmap == null --> ");
                    }
                    output = BufferPbitmap;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        // A file that throws while being read is deleted, so the next call can
                        // render it again instead of failing on the same file.
                        file.delete();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return BufferPbitmap;
                    }
                } catch (Error error) {
                    error.printStackTrace();
                    output = BufferPbitmap;
                }


                // Without isRenderCore the disk result, possibly null, is final; with it, a miss
                // falls through to rendering.
                if (isRenderCore) {
                    if (output != null) return output;
                } else {
                    return output;
                }


                // Rendering needs a known pageSize, set either by an earlier disk or memory hit or
                // by SpreadLoadTask before it calls here.
                if (pageSize == null) return null;
                if (this.core == null) return null;
                // Each render allocates a full ARGB_8888 bitmap at four bytes per pixel; for
                // example, 600 by 800 takes 1,920,000 bytes.
                output = Bitmap.createBitmap(pageSize.x, pageSize.y, Bitmap.Config.ARGB_8888);
                com.artifex.mupdfdemo.e drawToken = new com.artifex.mupdfdemo.e(core);
                this.core.drawSinglePage(position, output, this.pageSize.x, this.pageSize.y, drawToken);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // The render is saved as JPEG at quality 95 and cached in memory only if
                    // writing throws nothing. A failed write deletes the partial file yet still
                    // returns the rendered bitmap.
                    output.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                    synchronized (this) {
                        if (bitmapCache != null)
                            bitmapCache.put(position, new SoftReference<Bitmap>(output));
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        file.delete();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    FileHandler.close(fos);
                }
            } else {
                if (pageSize == null) {
                    pageSize = new Point();
                    pageSize.x = output.getWidth();
                    pageSize.y = output.getHeight();
                    if (listener != null)
                        listener.onPageSizeChanged(pageSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Hex-encodes the MD5 of the string, padding each byte to two digits, so a success gives 32
     * characters and a failure gives an empty string.
     */
    private static String md5(String string) {
        byte[] hash;
        String hashString = "";
        try {
            // 每个字符只取低 8 位
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int index = 0; index < chars.length; ++index) {
                bytes[index] = (byte) chars[index];
            }
            hash = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();

            for (int index = 0; index < hash.length; ++index) {
                // Masking with 255 turns a signed byte such as -1 into 255, written as "ff"; 10
                // becomes "0a" after padding.
                int i = hash[index] & 255;
                if (i < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(i));
            }

            hashString = hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashString.trim();
    }

    /**
     * 判断预览图是单页还是双页。 并取出预览图
     *
     * @param index         预览图index (左右排列) 0：封面。其他：1.2｜3.4｜...(与实际获取图片index相差一半)
     * @param isOpenDisk    是否开启图片缓存
     * @return 预览图，取图失败时为 null
     */
    public final synchronized PageSpread getPageSpread(int index, boolean isOpenDisk) {
        PageSpread pageSpread = new PageSpread();
        if (core.getDisplayPages() == 1 || index == 0) {
            // 单页
            Bitmap bitmap = getBitmap(index, isOpenDisk, false);
            if (bitmap == null) return null;
            pageSpread.setLeftBitmap(bitmap);

        } else if (core.getDisplayPages() == 2 && core.countSinglePages() % 2 == 0 && core.countSinglePages() / 2 == index) {
            // 双页模式下偶数页文件的最后一页单独显示
            Bitmap right = getBitmap(index * 2 - 1, isOpenDisk, false);
            if (right == null) return null;
            pageSpread.setLeftBitmap(right);

        } else {
            pageSpread.setTwoPage(core.getDisplayPages() == 2);

            int left_index = 0;
            // Spread index n maps to pages 2n-1 and 2n; for example, index 3 reads pages 5 and 6,
            // with the cover alone at page 0.
            if (index != 0) left_index = index * 2 - 1;
            Bitmap left = getBitmap(left_index, isOpenDisk, false);
            Bitmap right = getBitmap(left_index + 1, isOpenDisk, false);

            if (left == null || right == null) return null;
            
            pageSpread.setLeftBitmap(left);
            pageSpread.setRightBitmap(right);

        }
        return pageSpread;
    }

    public final void loadSpreadAsync(int position, Object callbackTag) {
        // A position whose task is still in tasks is skipped, along with the callbackTag of that
        // call, until its onPostExecute removes the entry.
        if (tasks.get(position) == null) {
            SpreadLoadTask spreadLoadTask = new SpreadLoadTask(this, position, callbackTag);
            tasks.put(position, spreadLoadTask);
            spreadLoadTask.execute();
        }
    }

    public final synchronized void clearCache(boolean release) {
        // Removing entries here lets loadSpreadAsync start new tasks for the same positions even
        // while old ones still run.
        tasks.clear();
        bitmapCache.clear();
        if (release) {
            tasks = null;
            bitmapCache = null;
        }
    }

    public final boolean isTwoPage() {
        return core.getDisplayPages() == 2;
    }

    public final int getPageCount() {
        return core.countSinglePages();
    }


    /**
     * Cancels with interruption but leaves the tasks in the map, so their positions stay blocked
     * for loadSpreadAsync until clearCache.
     */
    public final void cancelAll() {
        int size;
        if (this.tasks != null) {
            size = this.tasks.size();

            for (int i = 0; i < size; ++i) {
                SpreadLoadTask task = this.tasks.valueAt(i);
                if (task != null) task.cancel(true);
            }
        }
    }
}

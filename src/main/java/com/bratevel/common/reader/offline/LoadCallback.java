/*
 * Receives the start, result and cancel events of an offline index load.
 */
package com.bratevel.common.reader.offline;

import com.bratevel.common.bean.ItemListBean;

public interface LoadCallback {
    
    void onStart();
    
    void onSuccess(ItemListBean result);

    void onCancel();
}

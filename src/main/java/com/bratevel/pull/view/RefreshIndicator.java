package com.bratevel.pull.view;

/**
 * 此接口实现刷新状态不同，对应的view与动画。状态：-1 初始，0 正常，1 松开刷新，2 刷新中
 */
public interface RefreshIndicator {

    /**
     * get current pullFlushView state
     * 得到当前下拉状态
     */
    public int getState();

    /**
     * change State
     * 改变该进度条下拉刷新状态
     */
    public void setState(int state);

    /**
     * pull offset call back
     * 此方法会根据下拉距离来动态调整状态，目的是来实现不同下拉距离有着不同的表现。
     *
     * @param offset 下拉偏移量
     * @param total  完成刷新的距离
     */
    public void onOffset(final int offset, final int total);

    /**
     * 激活刷新view
     * active flush
     */
    public void setRefreshing(boolean isRefreshing);
}

package com.jaldaria.update.utils.view;

/**
 * 
 * 进度条的产生过程调度监听类
 *
 */

public interface OnProgressBarListener {
    
    /**
     * 进度变化州下将触发此方法
     * 
     * @param progress
     *          当前进度
     * @param max
     *          最大进度
     */
    void onProgressChange(int progress,int max);
}

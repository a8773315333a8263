// Stand-in for Banner 1.x click listener (com.youth.banner.listener.OnBannerListener).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

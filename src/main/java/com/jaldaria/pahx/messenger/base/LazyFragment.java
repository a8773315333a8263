/*
 * Runs initData once per created view, at the moment when both the view exists and the page is
 * marked visible, whichever comes last. onCreateView and setUserVisibleHint both try lazyLoad, and
 * the two private flags decide whether it proceeds.
 */
package com.jaldaria.pahx.messenger.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载基类：视图已创建且页面可见时才调用一次 initData
 */
public abstract class LazyFragment extends Fragment {

    protected String typeId;
    protected String title;
    private boolean isPrepared;
    private boolean isLoaded;

    public void setSubId(String typeId) {
        this.typeId = typeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后重新加载
        isPrepared = false;
        isLoaded = false;
    }

    protected void lazyLoad() {
        // Example: a page created while off-screen sets isPrepared but returns here. When it later
        // becomes visible, the second call passes, and isLoaded then blocks any further loads.
        if (!isPrepared || !getUserVisibleHint() || isLoaded) {
            return;
        }
        isLoaded = true;
        initData();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();
}

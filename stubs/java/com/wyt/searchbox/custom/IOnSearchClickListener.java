// Stand-in for SearchBox's search callback (com.wyt.searchbox.custom.IOnSearchClickListener).
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}

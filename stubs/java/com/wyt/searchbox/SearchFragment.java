// Stand-in for SearchBox (com.wyt.searchbox.SearchFragment): a dialog with a search field.
package com.wyt.searchbox;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wyt.searchbox.custom.IOnSearchClickListener;

public class SearchFragment extends DialogFragment {

    private IOnSearchClickListener iOnSearchClickListener;
    private EditText etSearchKeyword;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener iOnSearchClickListener) {
        this.iOnSearchClickListener = iOnSearchClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        etSearchKeyword = new EditText(getActivity());
        etSearchKeyword.setHint("搜索");
        etSearchKeyword.setSingleLine(true);
        etSearchKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        layout.addView(etSearchKeyword, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnSearch = new Button(getActivity());
        btnSearch.setText("搜索");
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        layout.addView(btnSearch);
        return layout;
    }

    /** Hands the keyword on, then closes. */
    private void search() {
        if (iOnSearchClickListener != null) {
            iOnSearchClickListener.OnSearchClick(etSearchKeyword.getText().toString().trim());
        }
        dismiss();
    }
}

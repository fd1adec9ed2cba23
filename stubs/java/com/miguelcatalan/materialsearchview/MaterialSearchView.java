// Stand-in for com.miguelcatalan MaterialSearchView (not served): a search box with a filtered suggestion list below it.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Hidden until showSearch. Typing filters the suggestions to those starting with the text (case
 * ignored) and reports the text to OnQueryTextListener; the search key submits it. startFilter
 * with SHOW_ALL ("|e") shows every suggestion unfiltered.
 */
public class MaterialSearchView extends FrameLayout {
    /**
     * The filter text that keeps every suggestion.
     */
    private static final String SHOW_ALL = "|e";

    private final EditText mSearchSrcTextView;
    private final ListView mSuggestionsListView;
    private final List<String> mShown = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private String[] mSuggestions = new String[0];
    private boolean mIsSearchOpen;
    private boolean mSubmit;
    private String mOldQueryText;
    private OnQueryTextListener mOnQueryChangeListener;
    private SearchViewListener mSearchViewListener;

    public interface OnQueryTextListener {
        /**
         * Returns true when the listener handled the submit; otherwise the view closes.
         */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a text box and a suggestion list are built. MaterialSearchView's own layout also
        // has back, clear and voice buttons.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mSearchSrcTextView = new EditText(context);
        mSearchSrcTextView.setSingleLine(true);
        mSearchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        column.addView(mSearchSrcTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSuggestionsListView = new ListView(context);
        mSuggestionsListView.setVisibility(GONE);
        column.addView(mSuggestionsListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mShown);
        mSuggestionsListView.setAdapter(mAdapter);
        mSuggestionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setQuery(mShown.get(position), mSubmit);
            }
        });
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                startFilter(s.toString());
                String newText = s.toString();
                if (mOnQueryChangeListener != null && !TextUtils.equals(newText, mOldQueryText)) {
                    mOnQueryChangeListener.onQueryTextChange(newText);
                }
                mOldQueryText = newText;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSubmitQuery();
                return true;
            }
        });
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    /**
     * Replaces the suggestions; none is shown until the next startFilter.
     */
    public void setSuggestions(String[] suggestions) {
        mSuggestions = suggestions == null ? new String[0] : suggestions;
        mShown.clear();
        mAdapter.notifyDataSetChanged();
        dismissSuggestions();
    }

    /**
     * Shows the suggestions that start with text, or all of them for "|e"; hides the list when
     * none is left.
     */
    public void startFilter(String text) {
        mShown.clear();
        if (!TextUtils.isEmpty(text)) {
            for (String suggestion : mSuggestions) {
                if (SHOW_ALL.equals(text) || suggestion.toLowerCase().startsWith(text.toLowerCase())) {
                    mShown.add(suggestion);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mShown.isEmpty()) {
            dismissSuggestions();
        } else {
            showSuggestions();
        }
    }

    public void showSuggestions() {
        if (!mShown.isEmpty()) {
            mSuggestionsListView.setVisibility(VISIBLE);
        }
    }

    private void dismissSuggestions() {
        mSuggestionsListView.setVisibility(GONE);
    }

    /**
     * With true, a tap on a suggestion submits it; otherwise it only fills the box.
     */
    public void setSubmitOnClick(boolean submit) {
        mSubmit = submit;
    }

    /**
     * This view has no voice button, so there is nothing to switch.
     */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setCursorDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mSearchSrcTextView.setTextCursorDrawable(drawable);
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(mSearchSrcTextView, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSearch() {
        if (mIsSearchOpen) {
            return;
        }
        mSearchSrcTextView.setText(null);
        mSearchSrcTextView.requestFocus();
        // The view appears at once with no reveal or fade, unlike MaterialSearchView, whose
        // showSearch() animates it in by default.
        setVisibility(VISIBLE);
        mIsSearchOpen = true;
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!mIsSearchOpen) {
            return;
        }
        mSearchSrcTextView.setText(null);
        dismissSuggestions();
        clearFocus();
        setVisibility(GONE);
        mIsSearchOpen = false;
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
    }

    private void setQuery(String query, boolean submit) {
        mSearchSrcTextView.setText(query);
        mSearchSrcTextView.setSelection(mSearchSrcTextView.length());
        if (submit) {
            onSubmitQuery();
        }
    }

    private void onSubmitQuery() {
        String query = mSearchSrcTextView.getText().toString();
        if (TextUtils.getTrimmedLength(query) > 0) {
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(query)) {
                closeSearch();
            }
        }
    }
}

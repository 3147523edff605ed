// Stand-in for lapism SearchView (com.lapism.searchview.widget): a one-line search field that reports each text
// change and the keyboard's search action to its listener.
package com.lapism.searchview.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lapism.searchview.Search;

public class SearchView extends FrameLayout {

    private final EditText mInput;
    private Search.OnQueryTextListener mListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        mInput.setSingleLine(true);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mInput.setOnEditorActionListener((v, actionId, event) ->
                mListener != null && mListener.onQueryTextSubmit(mInput.getText()));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null)
                    mListener.onQueryTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(mInput);
    }

    public void setHint(CharSequence hint) {
        mInput.setHint(hint);
    }

    /** The library dims the screen behind an open search; this field opens nothing, so there is no shadow to colour. */
    public void setShadowColor(int color) {
    }

    /** The library's logo styles; this field draws no logo, so there is nothing to switch. */
    public void setLogo(int logo) {
    }

    public void setText(CharSequence text) {
        mInput.setText(text);
    }

    public void setOnQueryTextListener(Search.OnQueryTextListener listener) {
        mListener = listener;
    }
}

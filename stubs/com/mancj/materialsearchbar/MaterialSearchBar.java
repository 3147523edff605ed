// Stand-in for MaterialSearchBar (com.mancj.materialsearchbar): a one-line search field that reports focus as the
// search state and its text on the keyboard's search action.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchBar extends FrameLayout {

    private final EditText mInput;
    private OnSearchActionListener mListener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        mInput.setSingleLine(true);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            if (mListener != null)
                mListener.onSearchConfirmed(getText());
            return true;
        });
        mInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (mListener != null)
                mListener.onSearchStateChanged(hasFocus);
        });
        addView(mInput);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        mListener = listener;
    }

    public String getText() {
        return mInput.getText().toString();
    }

    public void setText(String text) {
        mInput.setText(text);
    }

    /**
     * Nothing here ever calls onButtonClicked; MaterialSearchBar calls it for its navigation,
     * speech and back buttons.
     */
    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}

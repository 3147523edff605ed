// Stand-in for CFAlertDialog (com.crowdfire.cfalertdialog): a plain Dialog built in code that shows its title,
// message, custom view, single-choice items and buttons, and hands clicks to their listeners.
package com.crowdfire.cfalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CFAlertDialog extends Dialog {

    public enum CFAlertStyle { ALERT, BOTTOM_SHEET }

    public enum CFAlertActionStyle { DEFAULT }

    public enum CFAlertActionAlignment { JUSTIFIED, CENTER }

    CFAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private int mTextGravity = Gravity.START;
        private CFAlertStyle mStyle = CFAlertStyle.ALERT;
        private boolean mCancelable = true;
        private View mView;
        private String[] mItems;
        private int mCheckedItem;
        private DialogInterface.OnClickListener mItemListener;
        private final List<Action> mActions = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTextGravity(int gravity) {
            mTextGravity = gravity;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int title) {
            return setTitle(mContext.getString(title));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(mContext.getString(message));
        }

        public Builder setDialogStyle(CFAlertStyle style) {
            mStyle = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * The style argument is ignored, so a button gets only the given colours and alignment,
         * whereas the library draws its button styles from this argument.
         */
        public Builder addButton(String text, int textColor, int backgroundColor, CFAlertActionStyle style,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            mActions.add(new Action(text, textColor, backgroundColor, alignment, listener));
            return this;
        }

        public Builder setSingleChoiceItems(String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            mItems = items;
            mCheckedItem = checkedItem;
            mItemListener = listener;
            return this;
        }

        /** setFooterView: a custom body under the message */
        public Builder a(View view) {
            mView = view;
            return this;
        }

        public CFAlertDialog show() {
            final CFAlertDialog dialog = new CFAlertDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(mCancelable);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout body = new LinearLayout(mContext);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setPadding(pad, pad, pad, pad);
            if (mTitle != null)
                body.addView(text(mTitle, 20));
            if (mMessage != null)
                body.addView(text(mMessage, 16));
            if (mView != null)
                body.addView(mView);
            if (mItems != null) {
                RadioGroup group = new RadioGroup(mContext);
                for (int i = 0; i < mItems.length; i++) {
                    final int which = i;
                    RadioButton item = new RadioButton(mContext);
                    item.setText(mItems[i]);
                    group.addView(item);
                    item.setChecked(i == mCheckedItem);
                    item.setOnClickListener(v -> mItemListener.onClick(dialog, which));
                }
                body.addView(group);
            }
            for (int i = 0; i < mActions.size(); i++) {
                final Action action = mActions.get(i);
                final int which = i;
                Button button = new Button(mContext);
                button.setText(action.text);
                button.setTextColor(action.textColor);
                button.setBackgroundColor(action.backgroundColor);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        action.alignment == CFAlertActionAlignment.JUSTIFIED
                                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                button.setOnClickListener(v -> action.listener.onClick(dialog, which));
                body.addView(button, params);
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(body);
            dialog.setContentView(scroll);
            dialog.show();
            if (mStyle == CFAlertStyle.BOTTOM_SHEET) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (mView != null) {
                // a custom body gets the screen's width less an alert dialog's 24dp margins, not its content's width
                int margins = (int) (2 * 24 * mContext.getResources().getDisplayMetrics().density);
                dialog.getWindow().setLayout(mContext.getResources().getDisplayMetrics().widthPixels - margins,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView text(CharSequence value, int sizeSp) {
            TextView view = new TextView(mContext);
            view.setText(value);
            view.setTextSize(sizeSp);
            view.setGravity(mTextGravity);
            return view;
        }
    }

    private static class Action {
        final String text;
        final int textColor;
        final int backgroundColor;
        final CFAlertActionAlignment alignment;
        final DialogInterface.OnClickListener listener;

        Action(String text, int textColor, int backgroundColor, CFAlertActionAlignment alignment,
               DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.alignment = alignment;
            this.listener = listener;
        }
    }
}

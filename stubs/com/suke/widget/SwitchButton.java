// Stand-in for SwitchButton (com.suke.widget): Android's Switch, reporting changes to its a_2 listener
// (OnCheckedChangeListener).
package com.suke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(a_2 listener) {
        super.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }

    /** OnCheckedChangeListener under its written name */
    public interface a_2 {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}

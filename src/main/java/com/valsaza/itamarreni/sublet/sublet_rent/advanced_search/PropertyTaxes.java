/*
 * Keeps the last known on/off state of three switches in one lazily created shared instance. Each
 * handle method replaces its switch's listener with one that stores the new state and writes one
 * of two fixed label strings into the given TextView. The matching getter returns whatever was
 * last stored. A handle method must be called before the user toggles its switch, since earlier
 * changes are not recorded. The label text is also set only on the first change, not when the
 * handler is attached.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.advanced_search;

import android.widget.TextView;

import com.suke.widget.SwitchButton;

/**
 * Holds the three switch states of one advanced-search dialog. Each flag starts false and changes
 * only through a listener set by a handle method.
 */
public class PropertyTaxes {
    private boolean isElectricityChecked = false;
    private boolean isWaterChecked = false;
    private boolean isTaxChecked = false;
    private static PropertyTaxes sInstance;

    /**
     * Synchronized so that concurrent first calls still create one instance. Every caller shares
     * its flags, and they keep their values for as long as the instance lives.
     */
    public static synchronized PropertyTaxes getInstance() {
        if (sInstance == null) {
            sInstance = new PropertyTaxes();
        }
        return sInstance;
    }

    /**
     * Setting a listener replaces any earlier one on this switch, so calling this again with a new
     * TextView redirects later labels there.
     */
    void handleElectricity(SwitchButton switchButton, final TextView textView){
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The state is stored before the label is updated, so a getter read from elsewhere
                // sees the new value even while the text changes.
                isElectricityChecked = isChecked;
                if (isChecked){
                    textView.setText("כולל חשמל");
                } else
                    textView.setText("לא כולל חשמל");
            }
        });
    }

    void handleWater(SwitchButton switchButton, final TextView textView){
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same pattern as electricity: the water flag follows every change, and the label
                // toggles between its two strings.
                isWaterChecked = isChecked;
                if (isChecked){
                    textView.setText("כולל מים");
                } else
                    textView.setText("לא כולל מים");
            }
        });
    }

    void handleTax(SwitchButton switchButton, final TextView textView){
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same pattern for the tax switch, and isTaxIncluded returns this flag.
                isTaxChecked = isChecked;
                if (isChecked){
                    textView.setText("כולל ארנונה");
                } else
                    textView.setText("לא כולל ארנונה");
            }
        });
    }

    boolean isElectricityIncluded(){
        return isElectricityChecked;
    }
    boolean isTaxIncluded(){
        return isTaxChecked;
    }
    boolean isWaterIncluded(){
        return isWaterChecked;
    }

}

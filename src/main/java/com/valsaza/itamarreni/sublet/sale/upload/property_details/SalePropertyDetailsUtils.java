/*
 * Shows a single-choice CFAlertDialog listing the given strings with nothing preselected (index
 * -1); picking one writes that string into the given text field and closes the dialog.
 */
package com.valsaza.itamarreni.sublet.sale.upload.property_details;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.crowdfire.cfalertdialog.CFAlertDialog;

import java.util.Arrays;

public class SalePropertyDetailsUtils {
    static void setAlertDialog(Context context, String[] items, final AppCompatEditText text) {
        new CFAlertDialog.Builder(context)
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index into items, so this equals items[which].
                        String item = Arrays.asList(items).get(which);
                        text.setText(item);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}

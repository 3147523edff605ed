/*
 * Shows a single-choice CFAlertDialog of the given strings; picking one writes it into the text
 * field, updates the optional bubble and closes the dialog.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.property_details;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.github.library.bubbleview.BubbleTextView;

import java.util.Arrays;

class PropertyDetailsUtils {

  static void setAlertDialog(Context context, final String[] items, final AppCompatEditText text, final BubbleTextView bubbleContract) {

    CFAlertDialog.Builder builder = new CFAlertDialog.Builder(context);

    // -1 leaves no item preselected.
    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // which indexes items; choosing the second entry writes items[1].
        text.setText(Arrays.asList(items).get(which));
        // A null bubble is allowed, and then only the text is set.
        if (bubbleContract != null) {
          bubbleContract.setVisibility(text.getText().toString().length() > 0 ? View.GONE : View.VISIBLE);
        }
        dialog.dismiss();

      }
    }).show();

  }

}

// Stand-in for DismissibleImageView (com.dmallcott.dismissibleimageview): an ImageView that opens its picture
// full screen on click; a click on the full-screen picture closes it.
package com.dmallcott.dismissibleimageview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DismissibleImageView extends ImageView implements View.OnClickListener {

    public DismissibleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(getContext());
        image.setBackgroundColor(Color.BLACK);
        image.setImageDrawable(getDrawable());
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }
}

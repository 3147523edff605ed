// Stand-in for DiscreteScrollView's DSVOrientation (com.yarolegovich.discretescrollview).
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum DSVOrientation {
    /**
     * The library also offers VERTICAL.
     */
    HORIZONTAL(RecyclerView.HORIZONTAL);

    final int mOrientation;

    DSVOrientation(int orientation) {
        mOrientation = orientation;
    }
}

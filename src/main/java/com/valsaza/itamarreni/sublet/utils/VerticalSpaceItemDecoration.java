/*
 * Puts a fixed gap below each RecyclerView item by setting the item's bottom offset to the height
 * given at construction.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

  private final int verticalSpaceHeight;

  public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
    this.verticalSpaceHeight = verticalSpaceHeight;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The value is in pixels, and the last item also gets the gap.
    outRect.bottom = verticalSpaceHeight;
  }
}

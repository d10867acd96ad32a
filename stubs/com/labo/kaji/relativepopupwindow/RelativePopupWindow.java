// Stand-in for RelativePopupWindow (com.labo.kaji.relativepopupwindow): a PopupWindow shown placed
// against an anchor view. Vertical: 0 center, 1 above, 2 below, 3 align top, 4 align bottom.
// Horizontal: 0 center, 1 left, 2 right, 3 align left, 4 align right.
package com.labo.kaji.relativepopupwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {
    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        content.measure(spec(getWidth()), spec(getHeight()));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        // showAsDropDown's offsets are from the anchor's bottom left corner.
        int y;
        switch (vertPos) {
            case 1: y = -ah - h; break;
            case 2: y = 0; break;
            case 3: y = -ah; break;
            case 4: y = -h; break;
            default: y = -ah / 2 - h / 2;
        }
        int x;
        switch (horizPos) {
            case 1: x = -w; break;
            case 2: x = aw; break;
            case 3: x = 0; break;
            case 4: x = aw - w; break;
            default: x = aw / 2 - w / 2;
        }
        showAsDropDown(anchor, x, y);
    }

    private static int spec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}

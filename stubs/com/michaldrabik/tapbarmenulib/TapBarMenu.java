// Small working replacement for the TapBarMenu library (not served here): a bar that starts
// closed, with its child buttons hidden, and shows them while it is open.
package com.michaldrabik.tapbarmenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TapBarMenu extends LinearLayout {
    private boolean opened = false;

    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showButtons(false);
    }

    public void toggle() {
        showButtons(!opened);
    }

    public void close() {
        showButtons(false);
    }

    /**
     * Switches visibility at once; the library animates the bar opening and closing.
     */
    private void showButtons(boolean open) {
        opened = open;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}

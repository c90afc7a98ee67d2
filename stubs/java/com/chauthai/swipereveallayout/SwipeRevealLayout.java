package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the SwipeRevealLayout library, which no registry here serves: a plain vertical
 * layout that shows both of its children, the row and the buttons that a swipe would reveal.
 */
public class SwipeRevealLayout extends LinearLayout {

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

/*
 * startScroll shows the current entry, and each show posts next after 3000 ms; next advances index
 * modulo the list size and shows again. The loop therefore runs until its callback is removed.
 * setList must come before startScroll. setList resets index to 0, but if a step is already
 * pending it moves the view to entry 1.
 */
package com.valvanex.ccwan.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.List;

/** A one-line marquee: shows its lines one after another, every 3 s, each scrolling up into view. */
public class ScollerTextView extends TextView {
    private List<SpannableString> list;
    private int index;
    private final Runnable next = () -> {
        index = (index + 1) % list.size();
        show();
    };

    public ScollerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setList(List<SpannableString> list) {
        this.list = list;
        index = 0;
    }

    public void startScroll() {
        // Clears any pending step first, so a second startScroll call does not run two loops at
        // double speed.
        removeCallbacks(next);
        if (!list.isEmpty()) {
            show();
        }
    }

    private void show() {
        setText(list.get(index));
        // Slides in from one view height below; for example, a height of 48 px starts at y offset
        // 48 and ends at 0. Before layout, getHeight() is 0 and nothing visibly moves.
        TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
        in.setDuration(500);
        startAnimation(in);
        postDelayed(next, 3000);
    }
}

/**
 * Stand-in for the overscroll library's RecyclerViewBouncy: a plain RecyclerView, without the
 * bounce at the list's ends.
 */
package com.chauthai.overscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBouncy extends RecyclerView {

    public RecyclerViewBouncy(Context context) {
        super(context);
    }

    public RecyclerViewBouncy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewBouncy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

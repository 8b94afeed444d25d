/*
 * Adds nothing to LinearLayoutManager; built from only a context, it lays rows out vertically, as
 * its parent does.
 */
package com.galvatro.aili.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }
}

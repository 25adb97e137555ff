/* Stand-in for ConvenientBanner's Holder (com.bigkoo.convenientbanner), which no registry here serves. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page's view, then fills it with its item. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}

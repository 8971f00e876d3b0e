/*
 * Binding adapters for the layout attributes isGone and isInvisible, each mapping a boolean to a
 * View visibility.
 */
package de.ib.pfingsten;

import android.databinding.BindingAdapter;
import android.view.View;

public class ViewBindingAdapters {

    /**
     * GONE also frees the view's space in the layout, while INVISIBLE below keeps it.
     */
    @BindingAdapter("isGone")
    public static void setIsGone(View view, boolean hide) {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("isInvisible")
    public static void setIsInvisible(View view, boolean hide) {
        view.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }
}

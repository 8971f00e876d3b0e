/*
 * Extends HomeActivityViewModel with one bindable public string field named test.
 */
package de.ib.pfingsten.statistics;

import android.databinding.Bindable;

import de.ib.pfingsten.HomeActivityViewModel;

public class ListItemViewModel extends HomeActivityViewModel {
    @Bindable
    public String test;
}

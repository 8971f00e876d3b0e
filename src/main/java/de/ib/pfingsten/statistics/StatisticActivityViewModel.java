/*
 * Holds the bindable chart data string, which StatisticActivity sets as "index=total;" pairs.
 */
package de.ib.pfingsten.statistics;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class StatisticActivityViewModel extends BaseObservable {

    private String chartData;
    @Bindable
    public String getChartData(){
        return chartData ;
    }
    /**
     * Raises no change notification, so bound views see the new value only on their next
     * evaluation.
     */
    public void setChartData(String chartData) {
        this.chartData = chartData;
    }
}

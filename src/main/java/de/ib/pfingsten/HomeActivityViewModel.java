/*
 * Holds, as bindable properties, the totals that calculate computes (amount due, deposit tokens
 * out, and cups and bottles in and out), plus a display flag. Each setter stores its value and
 * calls notifyPropertyChanged with its BR id, so only that one field refreshes in the layouts
 * bound through setVm.
 */
package de.ib.pfingsten;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class HomeActivityViewModel extends BaseObservable {
    /**
     * Boxed Double, starting at 0.0 rather than null, so the bound view has a value before the
     * first calculation.
     */
    private Double totalPrice = 0.0;
    private int pfandmarkenOut = 0;
    private int becherIn = 0;
    private int flaschenIn = 0;
    private int flaschenOut = 0;
    private int becherOut = 0;
    /**
     * Starts false; toggleGui flips it on each header tap.
     */
    private boolean toggleGui;

    @Bindable
    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
        notifyPropertyChanged(BR.totalPrice);
    }

    @Bindable
    public int getPfandmarkenOut() {
        return pfandmarkenOut;
    }

    public void setPfandmarkenOut(int pfandmarkenOut) {
        this.pfandmarkenOut = pfandmarkenOut;
        notifyPropertyChanged(BR.pfandmarkenOut);
    }

    @Bindable
    public int getBecherIn() {
        return becherIn;
    }

    public void setBecherIn(int becherIn) {
        this.becherIn = becherIn;
        notifyPropertyChanged(BR.becherIn);
    }

    @Bindable
    public int getFlaschenIn() {
        return flaschenIn;
    }

    public void setFlaschenIn(int flaschenIn) {
        this.flaschenIn = flaschenIn;
        notifyPropertyChanged(BR.flaschenIn);
    }

    @Bindable
    public int getFlaschenOut() {
        return flaschenOut;
    }

    public void setFlaschenOut(int flaschenOut) {
        this.flaschenOut = flaschenOut;
        notifyPropertyChanged(BR.flaschenOut);
    }

    @Bindable
    public int getBecherOut() {
        return becherOut;
    }

    public void setBecherOut(int becherOut) {
        this.becherOut = becherOut;
        notifyPropertyChanged(BR.becherOut);
    }

    @Bindable
    public boolean isToggleGui() {
        return toggleGui;
    }

    public void setToggleGui(boolean toggleGui) {
        this.toggleGui = toggleGui;
        notifyPropertyChanged(BR.toggleGui);
    }

    /**
     * Goes through the setter so the change reaches the bound views.
     */
    public void toggleGui(){
        setToggleGui(!isToggleGui());
    }
}

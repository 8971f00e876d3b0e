/*
 * Holds the bindable state of one product tile: its configuration (name, price, deposit, colour,
 * icon, size group), the tap count and a display flag. Every setter calls notifyPropertyChanged
 * with its BR id so the bound view updates. reset clears only the count.
 */
package de.ib.pfingsten;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ProductButtonViewModel extends BaseObservable implements Cloneable {
    /**
     * Taps since the last checkout; the only field the fragment saves across recreation.
     */
    private int anzahl = 0;
    private String name;
    private double preis;
    /**
     * Deposit per unit, signed: positive is paid with a sale and negative is refunded on a return.
     * HomeActivity1 reads 1 and 2 as bottle and cup.
     */
    private double pfand;
    private int backgroundColor;
    private int iconId;
    /**
     * Buttons sharing this number get one common text size from HomeActivity1.resizeTextViews.
     */
    private int sizeGroup;
    private boolean toggleGui;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public double getPreis() {
        return preis;
    }

    public void setPreis(double preis) {
        this.preis = preis;
        notifyPropertyChanged(BR.preis);
    }

    @Bindable
    public double getPfand() {
        return pfand;
    }

    public void setPfand(double pfand) {
        this.pfand = pfand;
        notifyPropertyChanged(BR.pfand);
    }

    @Bindable
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        notifyPropertyChanged(BR.backgroundColor);
    }

    @Bindable
    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
        notifyPropertyChanged(BR.iconId);
    }

    @Bindable
    public int getSizeGroup() {
        return sizeGroup;
    }

    public void setSizeGroup(int sizeGroup) {
        this.sizeGroup = sizeGroup;
        notifyPropertyChanged(BR.sizeGroup);
    }

    @Bindable
    public int getAnzahl() {
        return anzahl;
    }

    public void setAnzahl(int anzahl) {
        this.anzahl = anzahl;
        notifyPropertyChanged(BR.anzahl);
    }

    @Bindable
    public boolean isToggleGui() {
        return toggleGui;
    }

    public void setToggleGui(boolean toggleGui) {
        this.toggleGui = toggleGui;
        notifyPropertyChanged(BR.toggleGui);
    }

    public void toggleGui(){
        setToggleGui(!isToggleGui());
    }

    /**
     * Keeps the configuration so the same button goes on working after a checkout.
     */
    public void reset() {
        setAnzahl(0);
    }

    /**
     * Returns a field-by-field copy made by Object.clone, which the Cloneable marker permits; the
     * copy starts with the same count and configuration.
     */
    @Override
    public ProductButtonViewModel clone() throws CloneNotSupportedException{
        return (ProductButtonViewModel) super.clone();
    }
}

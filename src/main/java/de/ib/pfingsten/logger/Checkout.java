/*
 * Holds one sale record: the point of sale, the moment it happened, the totals model and the
 * product list. It also offers a bindable, formatted time string for display.
 */
package de.ib.pfingsten.logger;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import de.ib.pfingsten.HomeActivityViewModel;
import de.ib.pfingsten.ProductButtonViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Checkout extends BaseObservable {
	/**
	 * CsvHelper also uses this pattern to write and parse the first CSV column, so changing it
	 * stops older files from being read back.
	 */
	public static SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	
	@Bindable
	public POS pointOfSale;
	
	public Date timestamp;
	
	@Bindable
	public HomeActivityViewModel summary;
	
	@Bindable
	public List<ProductButtonViewModel> productList;

	public Checkout(POS pos, Date date, HomeActivityViewModel model, List<ProductButtonViewModel> pbs) {
		this.pointOfSale = pos;
		this.timestamp = date;
		this.summary = model;
		this.productList = pbs;
	}

	@Bindable
	public String getDateString() {
		// The suffix is joined with no space before it.
		return format.format(timestamp) + "Uhr";
	}
}

/*
 * Wraps the list of checkouts that Gson writes and reads as one object.
 */
package de.ib.pfingsten.logger;

import java.util.ArrayList;

public class CheckoutLog {
	public ArrayList<Checkout> checkoutList;
	
	public CheckoutLog() {
		this.checkoutList = new ArrayList<Checkout>();
	}
}

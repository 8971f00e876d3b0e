/*
 * Integer ids for the bindable properties and layout variables used with the Android data binding
 * library; the activities' binding.setVm call targets the vm id, and a change to one property is
 * signalled with that property's id.
 */
package de.ib.pfingsten;

public class BR {
  /**
   * The data binding library uses id 0 to mean that every property changed at once.
   */
  public static final int _all = 0;

  public static final int anzahl = 1;

  public static final int backgroundColor = 2;

  public static final int becherIn = 3;

  public static final int becherOut = 4;

  public static final int chartData = 5;

  public static final int dateString = 6;

  public static final int flaschenIn = 7;

  public static final int flaschenOut = 8;

  public static final int iconId = 9;

  public static final int name = 10;

  public static final int pb = 11;

  public static final int pfand = 12;

  public static final int pfandmarkenOut = 13;

  public static final int pointOfSale = 14;

  public static final int preis = 15;

  public static final int productList = 16;

  public static final int sizeGroup = 17;

  public static final int summary = 18;

  public static final int test = 19;

  public static final int toggleGui = 20;

  public static final int totalPrice = 21;

  public static final int vm = 22;
}

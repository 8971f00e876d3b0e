/*
 * Pairs a label with a euro amount and prints it as a signed line in German number style, such as
 * +3,50 € (text).
 */
package de.ib.pfingsten;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CalcItem {
    String text;
    Double value;

    public CalcItem(String text, Double value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String toString() {
        // Negative values already get a minus from format, so only non-negative ones get a plus.
        return ((value < 0) ? "" : "+") + format(value) + " € (" + text + ")";
    }

    public static String format(double amount)
    {

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.GERMANY);
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        DecimalFormat f = new DecimalFormat("#0.00",otherSymbols);
        // Rounds to cents first: 3.456 becomes 346 / 100 = 3.46 and prints as 3,46; the pattern
        // keeps one integer digit, so 0.5 prints as 0,50.
        double toFormat = Math.round(amount*100)/100.0;
        return f.format(toFormat);

    }
}

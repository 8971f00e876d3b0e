/*
 * Pins CalcItem.format to two decimals with a comma and no grouping: 12.499999 rounds up to 12,50
 * rather than being cut, and -2 keeps its sign.
 */
package de.ib.pfingsten;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CalcItemTest {

    @Test
    public void formatRoundsToCentsWithADecimalCommaAndNoGrouping() {
        assertEquals("3,46", CalcItem.format(3.456));
        assertEquals("12,50", CalcItem.format(12.499999));
        assertEquals("0,50", CalcItem.format(0.5));
        assertEquals("1234,50", CalcItem.format(1234.5));
        assertEquals("-2,00", CalcItem.format(-2));
    }
}

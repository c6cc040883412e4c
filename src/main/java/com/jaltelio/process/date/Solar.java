/*
 * Mutable holder for solar year, month and day; values are unchecked.
 */
package com.jaltelio.process.date;

public class Solar {
    public int solarYear;
    public int solarMonth;
    public int solarDay;
}

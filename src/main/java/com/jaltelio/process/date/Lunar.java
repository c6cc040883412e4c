/*
 * Mutable holder for lunar year, month, day and leap-month flag; values are unchecked.
 */
package com.jaltelio.process.date;

public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    //是否闰月
    public boolean isleap;
}

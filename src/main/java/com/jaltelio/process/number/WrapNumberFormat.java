package com.jaltelio.process.number;

/**
 * A number found in a text: the text as written and its value.
 */
public class WrapNumberFormat {

    private String text;
    /**
     * A double so Arabic decimals fit; Chinese numbers arrive as whole values.
     */
    private double arabicNumber;

    public WrapNumberFormat(String text, double arabicNumber) {
        this.text = text;
        this.arabicNumber = arabicNumber;
    }

    public String getText() {
        return text;
    }

    public double getArabicNumber() {
        return arabicNumber;
    }
}

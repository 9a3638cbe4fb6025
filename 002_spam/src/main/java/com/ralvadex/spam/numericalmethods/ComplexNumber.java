package com.ralvadex.spam.numericalmethods;

/**
 * A complex number, kept as its real and imaginary parts.
 */
public class ComplexNumber
{
    private double real = 0.0;

    private double imaginary = 0.0;

    public ComplexNumber()
    {
    }

    public ComplexNumber(double real, double imaginary)
    {
        this.real = real;
        this.imaginary = imaginary;
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "<init>,(DD)V\n";
}

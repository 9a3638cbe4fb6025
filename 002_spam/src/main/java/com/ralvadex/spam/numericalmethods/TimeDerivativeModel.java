package com.ralvadex.spam.numericalmethods;

/**
 * The shape of a time-derivative model: its order and the number of points it spans.
 */
public class TimeDerivativeModel
{
    private int order;

    private int length;

    /**
     * The order must be at least 1 and the length greater than the order.
     */
    public TimeDerivativeModel(int order, int length)
    {
        if (order < 1 || length <= order)
        {
            throw new IllegalArgumentException("Order " + order + " does not fit length " + length);
        }
        this.order = order;
        this.length = length;
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(II)V\n";
}

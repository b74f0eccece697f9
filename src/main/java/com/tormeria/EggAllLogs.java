package com.tormeria;

/**
 * Everyone's golden egg prizes of the day, in the same form as the user's own ({@link EggLogs}).
 */
public class EggAllLogs extends EggLogs {
}

/*
 * Reports the current epoch milliseconds for IClock, read from a fresh Calendar.
 */
package net.galtaro.helpers;

import java.util.Calendar;

public class Clock implements IClock {

    public Clock() {};

    public long currentTimeMillis() {
        return Calendar.getInstance().getTime().getTime();
    }


}

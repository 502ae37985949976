/*
 * Holds two string fields and a validity window, and works out how much of that window is left at
 * a given moment. The Context overloads read the current date from the network time utilities and
 * pass it to the Date overloads. All the arithmetic therefore sits in getPeriodOfValidity,
 * getRemainingValidity and getRemainingValidityInPercent, and isExpiringSoon builds on the
 * percentage.
 */
package de.rendavia.mticket.model.ticket.security.motics;

import android.content.Context;

import de.rendavia.mticket.di.product.MainComponentLocator;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MoticsCertificate {

    String car;
    String chr;
    Date validityBegin;
    Date validityEnd;

    public String getCar() {
        return car;
    }

    public String getChr() {
        return chr;
    }

    /**
     * @return period of validity in the given time unit
     */
    public long getPeriodOfValidity(TimeUnit timeUnit) {
        // Both dates must be set or getTime throws NullPointerException. TimeUnit.convert
        // truncates toward zero, so a 90-second window reads as 1 in MINUTES.
        return timeUnit.convert(getValidityEnd().getTime() - getValidityBegin().getTime(), TimeUnit.MILLISECONDS);
    }

    public long getRemainingValidity(Context context, TimeUnit timeUnit) {
        Date initialTime = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getCurrentDate();
        return getRemainingValidity(initialTime, timeUnit);
    }

    public int getRemainingValidityInPercent(Context context) {
        Date initialTime = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getCurrentDate();
        return getRemainingValidityInPercent(initialTime);
    }

    public Date getValidityBegin() {
        return validityBegin;
    }

    public Date getValidityEnd() {
        return validityEnd;
    }

    public boolean isExpiringSoon(Context context, int thresholdPercent) {
        Date initialTime = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getCurrentDate();
        return isExpiringSoon(initialTime, thresholdPercent);
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setChr(String chr) {
        this.chr = chr;
    }

    public void setValidityBegin(Date validityBegin) {
        this.validityBegin = validityBegin;
    }

    public void setValidityEnd(Date validityEnd) {
        this.validityEnd = validityEnd;
    }

    @Override
    public String toString() {
        return "MoticsCertificate{"
                + "chr='" + chr + '\''
                + ", validityBegin=" + validityBegin
                + ", validityEnd=" + validityEnd
                + ", car='" + car + '\''
                + '}';
    }

    public long getRemainingValidity(Date initialTime, TimeUnit timeUnit) {
        // Not clamped: once initialTime is past validityEnd the result is negative.
        return timeUnit.convert(getValidityEnd().getTime() - initialTime.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * @return remaining validity as a percentage of the period of validity
     */
    public int getRemainingValidityInPercent(Date initialTime) {
        // Both values are truncated to whole minutes first. For a 600-minute window with 150
        // minutes left, 150f / 600 * 100 = 25. A window under one minute gives a zero divisor, and
        // float division then yields Infinity or NaN, which Math.round turns into an int extreme
        // or 0.
        return Math.round((float) getRemainingValidity(initialTime, TimeUnit.MINUTES) / getPeriodOfValidity(TimeUnit.MINUTES) * 100);
    }

    public boolean isExpiringSoon(Date initialTime, int thresholdPercent) {
        // Both bounds are inclusive, so 0 and 100 are accepted.
        if (thresholdPercent < 0 || thresholdPercent > 100) {
            throw new IllegalArgumentException("threshold must  be between 0 and 100");
        }
        // With threshold 20, a certificate with 25 percent left is not expiring soon, while one
        // with 20 percent or less is, including the negative percentages seen after expiry.
        return getRemainingValidityInPercent(initialTime) <= thresholdPercent;
    }

}

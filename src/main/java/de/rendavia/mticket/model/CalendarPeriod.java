/*
 * Represents a time span with inclusive ends. The ends are two Calendars, either given directly or
 * derived from a start plus a DAY, WEEK or MONTH length. contains compares an instant in
 * milliseconds against both ends. equals and hashCode compare the Calendars with Calendar.equals,
 * which also looks at calendar settings, not only the instant.
 */
package de.rendavia.mticket.model;

import java.util.Calendar;

public class CalendarPeriod {

	private Calendar mPeriodBegin;
	private Calendar mPeriodEnd;

	public CalendarPeriod() {
	}

	public CalendarPeriod(Calendar begin, Calendar end) {
		this.mPeriodBegin = begin;
		this.mPeriodEnd = end;
	}

	/**
	 * begin is stored as the caller's own object, while the end is a clone. For example, with DAY
	 * and a begin at 00:00:00.000, the end becomes 23:59:59.999 of the same day. With MONTH and a
	 * begin at midnight on the 1st, the end is one millisecond before midnight on the 1st of the
	 * next month.
	 */
	public CalendarPeriod(Calendar begin, PeriodTyp type) {
		this.mPeriodBegin = begin;
		this.mPeriodEnd = (Calendar) begin.clone();
		switch (type) {
		case DAY:
			mPeriodEnd.add(Calendar.DAY_OF_MONTH, 1);
			mPeriodEnd.add(Calendar.MILLISECOND, -1);
			break;
		case WEEK:
			mPeriodEnd.add(Calendar.DAY_OF_MONTH, 7);
			mPeriodEnd.add(Calendar.MILLISECOND, -1);
			break;
		case MONTH:
			mPeriodEnd.add(Calendar.MONTH, 1);
			mPeriodEnd.add(Calendar.MILLISECOND, -1);
			break;
		default:
			// A null type never gets here, because switching on a null enum throws
			// NullPointerException.
			throw new IllegalArgumentException("invalid argument for type: " + type);
		}
	}

	public boolean contains(Calendar test) {
		return contains(test.getTimeInMillis());
	}

	public boolean contains(long test) {
		// Both ends count as inside. Because a derived end stops one millisecond early, the first
		// instant of the next period of the same length is outside.
		return test >= mPeriodBegin.getTimeInMillis() && test <= mPeriodEnd.getTimeInMillis();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CalendarPeriod other = (CalendarPeriod) obj;
		if (mPeriodBegin == null) {
			if (other.mPeriodBegin != null) {
				return false;
			}
		} else if (!mPeriodBegin.equals(other.mPeriodBegin)) {
			return false;
		}
		if (mPeriodEnd == null) {
			if (other.mPeriodEnd != null) {
				return false;
			}
		} else if (!mPeriodEnd.equals(other.mPeriodEnd)) {
			return false;
		}
		return true;
	}

	/**
	 * @return the periodBegin
	 */
	public Calendar getPeriodBegin() {
		return mPeriodBegin;
	}

	/**
	 * @return the periodEnd
	 */
	public Calendar getPeriodEnd() {
		return mPeriodEnd;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mPeriodBegin == null) ? 0 : mPeriodBegin.hashCode());
		result = prime * result + ((mPeriodEnd == null) ? 0 : mPeriodEnd.hashCode());
		return result;
	}

	public boolean isInPeriod(Calendar cal) {
		return contains(cal);
	}

	/**
	 * @param periodBegin
	 *            the periodBegin to set
	 */
	public void setPeriodBegin(Calendar periodBegin) {
		this.mPeriodBegin = periodBegin;
	}

	/**
	 * @param periodEnd
	 *            the periodEnd to set
	 */
	public void setPeriodEnd(Calendar periodEnd) {
		this.mPeriodEnd = periodEnd;
	}

	@Override
	public String toString() {
		// Both ends must be set. After the no-argument constructor, getTime() on a null field
		// throws NullPointerException.
		return "CalendarPeriod [mPeriodBegin=" + mPeriodBegin.getTime() + ", mPeriodEnd=" + mPeriodEnd.getTime() + "]";
	}

	public enum PeriodTyp {
		DAY, WEEK, MONTH
	}

}

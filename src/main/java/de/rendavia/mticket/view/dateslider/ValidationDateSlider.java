package de.rendavia.mticket.view.dateslider;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mobileservice.core.model.ContentDto;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.CalendarPeriod;
import de.rendavia.mticket.model.datefilter.CalendarPeriodDatefilter;
import de.rendavia.mticket.model.datefilter.DatefilterList;
import de.rendavia.mticket.model.datefilter.OuterRangeDatefilter;
import de.rendavia.mticket.model.datefilter.TickeosRelativeRangeDatefilter;
import de.rendavia.mticket.model.datefilter.WeekdayDatefilter;
import de.rendavia.mticket.model.manifest.CalendarPeriodBeginComparator;
import de.rendavia.mticket.model.manifest.CalendarPeriodReverseEndComparator;
import de.rendavia.mticket.model.manifest.Semester;
import de.rendavia.mticket.model.manifest.SemesterBeginComparator;
import de.rendavia.mticket.view.dateslider.interval.Interval;
import de.rendavia.mticket.view.dateslider.interval.IntervalDay;
import de.rendavia.mticket.view.dateslider.interval.IntervalMonth;
import de.rendavia.mticket.view.dateslider.interval.IntervalNow;
import de.rendavia.mticket.view.dateslider.interval.IntervalPayment;
import de.rendavia.mticket.view.dateslider.interval.IntervalSemester;
import de.rendavia.mticket.view.dateslider.interval.IntervalTime;
import de.rendavia.mticket.view.dateslider.interval.IntervalTimeQuarter;
import de.rendavia.mticket.view.dateslider.interval.IntervalWeek;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the window in which a ticket's validity start may be chosen, together with the rules that
 * narrow it. The lower and upper limits are computed lazily from mNow, the day offsets,
 * dateMin/dateMax and the weekday blacklist, then shrunk by mBlackList in init(). Per-interval
 * behaviour such as alignment, titles and the view is delegated to mIntervalImpl.
 */
public class ValidationDateSlider {
    public static final int CHOICES_INVALID = 0;
    public static final int CHOICES_MANY = 2;
    public static final int CHOICES_ONE = 1;
    public static final String CALENDRICAL_PERIOD_DUE_DATE = "calendricalPeriodDueDate";
    public static final String DATE_MAX = "dateMax";
    public static final String DATE_MIN = "dateMin";
    public static final String DAYS_IN_FUTURE = "daysInFuture";
    public static final String DAYS_IN_PAST = "daysInPast";
    public static final String DEFAULT_TIME = "defaultTime";
    public static final String INTERVAL = "interval";
    public static final String INTERVAL_MONAT = "Monat";
    public static final String INTERVAL_SEMESTER = "semester";
    public static final String INTERVAL_SOFORT = "Sofort";
    public static final String INTERVAL_TAG = "Tag";
    public static final String INTERVAL_WOCHE = "Woche";
    public static final String INTERVAL_ZEITPUNKT = "Zeitpunkt";
    public static final String INTERVAL_ZEITPUNKT_VIERTEL = "Zeitpunkt Viertel";
    public static final String MAXIMUM_DATE = "maximumDate";
    public static final String MINIMUM_DATE = "minimumDate";
    public static final String SEMESTERTICKET = "semesterticket";
    public static final String SEMESTERTICKET_IN_BREAK = "semesterticketInBreak";
    public static final String SEMESTERTICKET_IN_SEMESTER = "semesterticketInSemester";
    /**
     * The Constant WEEKDAY_BLACKLIST.
     */
    public static final String WEEKDAY_BLACKLIST = "weekdayBlacklist";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.ENGLISH);
    public static final String SEMESTER_TYPE = "semesterType";
    /**
     * The lower validity limit.
     * <p>
     * This is the lower limit of the validation interval.
     */
    private Calendar mLowerValidityLimit = null;
    /**
     * The upper validity limit.
     * <p>
     * This is the upper limit of the validation interval.
     */
    private Calendar mUpperValidityLimit = null;
    /**
     * The class which knows the specialties of the current interval.
     */
    private Interval mIntervalImpl;
    /**
     * The weekday black list.
     * <p>
     * Array containing a list of all the black listed week days within the validation range.
     */
    private List<Integer> mWeekdayBlackList = new ArrayList<>(7);
    private List<CalendarPeriod> mBlackList = new ArrayList<>();
    private String mInterval;
    private boolean mChangeable;
    /**
     * The days count for which initially used to create the lower validity limit.
     */
    private int mDaysInPast = 0;
    /**
     * The days count for which initially used to create the upper validity limit.
     */
    private int mDaysInFuture = 0;
    private Date mDateMin = null;
    private Date mDateMax = null;
    private long mNow;
    @Nullable
    private Calendar mChosenTime;
    private DatefilterList mDatefilters = new DatefilterList();
    private OuterRangeDatefilter mMinMaxFilter = new OuterRangeDatefilter();
    private TickeosRelativeRangeDatefilter mRelativeRangeFilter = new TickeosRelativeRangeDatefilter();
    private CalendarPeriodDatefilter mPeriodFilter = new CalendarPeriodDatefilter();
    private WeekdayDatefilter mWeekdayFilter = new WeekdayDatefilter();
    private boolean mSemesterTicket = false;
    private int mSemesterType;
    private boolean mSemesterTicketInSemester;
    private boolean mSemesterTicketInBreak;
    private List<Semester> mSemesterList = new CopyOnWriteArrayList<>();
    @Nullable
    private TitleProvider mTitleProvider;
    private OnDateSetListener mOnDateSetListener;
    private static final String TAG = "ValidationDateSlider";

    public interface TitleProvider {
        String getTitle();
    }

    public interface OnDateSetListener {
        void onDateSet(@NonNull ValidationDateSlider dateSlider, @NonNull Instant date);
    }

    public static Calendar getChosenTime(ValidationDateSlider slider) {
        return slider.mChosenTime;
    }

    public static Interval getIntervalImpl(ValidationDateSlider slider) {
        return slider.mIntervalImpl;
    }

    public static void setChosenTime(ValidationDateSlider slider, Calendar chosenTime) {
        slider.mChosenTime = chosenTime;
    }

    public static Calendar getSelectedTimeOf(ValidationDateSlider slider) {
        return slider.getSelectedTime();
    }

    /**
     * Setting the limit to null makes the next getter recompute it from the current settings.
     */
    private void invalidateLowerValidityLimit() {
        mLowerValidityLimit = null;
    }

    private void invalidateUpperValidityLimit() {
        mUpperValidityLimit = null;
    }

    /**
     * Semesters are blacklisted only when exactly one of the two flags is set. If both or neither
     * are set, every day stays allowed. An in-semester ticket blocks the breaks inside the
     * validity window; an in-break ticket blocks every semester period.
     */
    private void fillBlackListWithSemesters(List<CalendarPeriod> blackList) {
        if (mSemesterTicketInSemester != mSemesterTicketInBreak) {
            if (mSemesterTicketInSemester) {
                calculateSemesterBreaks(mSemesterList, getLowerValidityLimit(), getUpperValidityLimit(), blackList);
            }
            if (mSemesterTicketInBreak) {
                for (Semester e : mSemesterList) {
                    blackList.add(e.getCalendarPeriod());
                }
            }
        }
    }

    /**
     * Returns true only when this is a semester ticket and the type differs, which is also the
     * only case in which the interval is notified.
     */
    public boolean changeSemesterType(int semesterType) {
        if (!mSemesterTicket) {
            return false;
        }
        if (mSemesterType == semesterType) {
            return false;
        }
        mSemesterType = semesterType;
        mIntervalImpl.onSemesterTypeChanged();
        return true;
    }

    /**
     * Compares a selected Calendar if it is within the valid range of lower and upper Limit.
     * <p>
     * This method can check a target time to see if the time is within the valid range. A value is returned which gives a hint to how off the target time is to the valid range.
     * </p>
     *
     * @param cal
     *         is the reference Calendar, must not be {@code null}
     * @return {@code 1} if the reference Calendar is after the upper limit
     * {@code -1} if the reference Calendar is before the lower limit
     * {@code 0} if the reference Calendar is within the valid range, including upper and lower limit
     */
    public int cmpValidtity(Calendar cal) {
        // Fails with an explicit message instead of a bare dereference.
        if (cal == null) {
            throw new NullPointerException("cal == null");
        }
        // Both limits are inclusive: only times strictly after the upper limit or strictly before
        // the lower limit count as outside.
        if (cal.after(getUpperValidityLimit())) {
            return 1;
        } else if (cal.before(getLowerValidityLimit())) {
            return -1;
        }
        return 0;
    }

    /**
     * Walks day by day from now. It skips semester days to find where a break begins, then skips
     * break days to find the next semester. Each break found becomes one period, clamped to
     * upperValidityLimit. The method then recurses from the first semester day after the break, so
     * the recursion depth is one per break inside the window. The runner keeps the time of day of
     * now, because it only ever steps in whole days.
     */
    private void calculateSemesterBreaks(List<Semester> semesterList, Calendar now, Calendar upperValidityLimit, Collection<CalendarPeriod> out) {
        Calendar runner = (Calendar) now.clone();
        while (isInSemester(semesterList, runner) && runner.before(upperValidityLimit)) {
            runner.add(Calendar.DATE, 1);
        }
        Calendar begin = (Calendar) runner.clone();
        // The begin is aligned to day start only once it has moved off now, so a break that is
        // already running starts exactly at now.
        if (begin.after(now)) {
            mIntervalImpl.alignDayStartTime(begin);
        }
        if (begin.after(upperValidityLimit)) {
            // begin is beyond the upper limit
            return;
        }
        while (!isInSemester(semesterList, runner) && runner.before(upperValidityLimit)) {
            runner.add(Calendar.DATE, 1);
        }
        Calendar end = (Calendar) runner.clone();
        if (end.before(upperValidityLimit)) {
            mIntervalImpl.alignDayEndTime(end);
        }
        if (end.after(upperValidityLimit)) {
            end.setTime(upperValidityLimit.getTime());
        }
        out.add(new CalendarPeriod(begin, end));
        if (runner.before(upperValidityLimit)) {
            calculateSemesterBreaks(semesterList, runner, upperValidityLimit, out);
        }
    }

    /**
     * An empty semester list means no date is in a semester.
     */
    private static boolean isInSemester(List<Semester> semesterList, Calendar date) {
        for (Semester e : semesterList) {
            if (e.getCalendarPeriod().contains(date)) {
                return true;
            }
        }
        return false;
    }

    public boolean isInSemester(Calendar calendar) {
        return isInSemester(mSemesterList, calendar);
    }

    /**
     * On recreation, the time saved under "time" is restored before the view is built, so the view
     * opens at it. onStart() copies the selected time into a new Calendar, so later changes to the
     * selection do not alter the snapshot that resetToChosenTime() restores.
     */
    public AlertDialog createDialog(Context context) {
        AlertDialog dialog = new AlertDialog(context) {

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                if (savedInstanceState != null) {
                    Calendar time = (Calendar) savedInstanceState.getSerializable("time");
                    if (time != null) {
                        getIntervalImpl(ValidationDateSlider.this).setInitialTime(time);
                    }
                }
                setContentView(getIntervalImpl(ValidationDateSlider.this).getView(getContext()));
                ValidationDateSlider.this.updateTitle();
            }

            @Override
            public Bundle onSaveInstanceState() {
                Bundle bundle = super.onSaveInstanceState();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putSerializable("time", getSelectedTimeOf(ValidationDateSlider.this));
                return bundle;
            }

            @Override
            public void onStart() {
                super.onStart();
                setChosenTime(ValidationDateSlider.this, Calendar.getInstance());
                getChosenTime(ValidationDateSlider.this).setTimeInMillis(getSelectedTimeOf(ValidationDateSlider.this).getTimeInMillis());
            }
        };
        // The interval keeps the dialog, and updateTitle() reaches the dialog through it, so
        // titles can only be set after this call.
        mIntervalImpl.setDialog(dialog);
        return dialog;
    }

    public String formatDateTime(Context context, Date now) {
        return mIntervalImpl.formatDateTime(context, now);
    }

    public List<CalendarPeriod> getBlacklist() {
        return mBlackList;
    }

    /**
     * Parses in the device's default time zone. It returns null on a parse failure, and the caller
     * then leaves the min/max filter unset.
     */
    private static Date convertStringToDate(String format, String dateString) {
        try {
            DateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
            return df.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CHOICES_INVALID means no time can be selected, CHOICES_ONE means a time exists but is fixed,
     * and CHOICES_MANY means the user may change it.
     */
    public int getChoices() {
        if (!mIntervalImpl.canSelectTime()) {
            return CHOICES_INVALID;
        }
        if (!isChangeable()) {
            return CHOICES_ONE;
        }
        return CHOICES_MANY;
    }

    public DatefilterList getDatefilters() {
        return mDatefilters;
    }

    /**
     * Gets the daysInFuture.
     *
     * @return the daysInFuture
     */
    public int getDaysInFuture() {
        return mDaysInFuture;
    }

    /**
     * Gets the daysInPast.
     *
     * @return the daysInPast
     */
    public int getDaysInPast() {
        return mDaysInPast;
    }

    /**
     * Converts initial time from {@link Calendar} to {@link Instant}.
     * <p>
     * Returns null if no initial instant is selected.
     *
     * @return Initial instant.
     */
    @Nullable
    public Instant getInitialInstant() {
        final Calendar initialTime = getInitialTime();

        return initialTime == null ? null : initialTime.toInstant();
    }

    /**
     * Returns an aligned copy, so changing the result does not affect the interval. It is null
     * when the interval cannot select a time.
     */
    @Deprecated
    @Nullable
    @VisibleForTesting
    public Calendar getInitialTime() {
        if (mIntervalImpl.canSelectTime()) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(mIntervalImpl.getInitialTime().getTimeInMillis());
            mIntervalImpl.alignTime(instance);
            return instance;
        }
        return null;
    }

    public String getInterval() {
        return mInterval;
    }

    /**
     * Computed on first use and cached until a setter or the parser invalidates it.
     */
    public Calendar getLowerValidityLimit() {
        if (mLowerValidityLimit == null) {
            updateLowerValidityLimit(mDaysInPast, mDateMin);
        }
        return mLowerValidityLimit;
    }

    /**
     * Gets the max date.
     *
     * @return the max date
     */
    public Date getMaxDate() {
        return mDateMax;
    }

    /**
     * Gets the min date.
     *
     * @return the min date
     */
    public Date getMinDate() {
        return mDateMin;
    }

    public long getNow() {
        return mNow;
    }

    public List<Semester> getSemesterList() {
        return mSemesterList;
    }

    public int getSemesterType() {
        return mSemesterType;
    }

    @Nullable
    public TitleProvider getTitleProvider() {
        return mTitleProvider;
    }

    public Calendar getUpperValidityLimit() {
        if (mUpperValidityLimit == null) {
            updateUpperValidityLimit(mDaysInFuture, mDateMax);
        }
        return mUpperValidityLimit;
    }

    /**
     * The order matters. The semester blacklist needs the lazily computed limits, and those need
     * mIntervalImpl. If the blacklist leaves nothing selectable, the initial time is cleared
     * instead of initialising the limits. The limits are only shrunk by the blacklist, and the
     * initial time clamped into them, when the blacklist has entries.
     */
    public void init() {
        if (mSemesterTicket && mInterval.equals(INTERVAL_SEMESTER)) {
            fillBlackListWithSemesters(mBlackList);
        }
        mRelativeRangeFilter.setNow(mNow);
        mIntervalImpl.setInitialTime(mNow);
        if (checkBlacklisted()) {
            mIntervalImpl.setInitialTime(null);
        } else {
            mIntervalImpl.initLimits();
        }
        if (mBlackList.isEmpty()) {
            return;
        }
        adjustUpperAndLowerByBlacklist();
        adjustInitialTime();
        getDatefilters().getLimits(mLowerValidityLimit, mUpperValidityLimit);
        mIntervalImpl.alignDayStartTime(mLowerValidityLimit);
        mIntervalImpl.alignDayEndTime(mUpperValidityLimit);
    }

    /**
     * Returns true when the blacklist leaves no time between the limits. Periods are walked sorted
     * by begin, so chained periods push the lower bound forward step by step. For example, with
     * [1–4] and [3–6], the lower bound moves from 1 to 4 and then to 6. The upper bound is then
     * pulled back the same way, with periods sorted by descending end. Only local copies of the
     * limits change here.
     */
    private boolean checkBlacklisted() {
        long lowerValidityMilli = getLowerValidityLimit().getTimeInMillis();
        long upperValidityMilli = getUpperValidityLimit().getTimeInMillis();
        List<CalendarPeriod> muhbl = new ArrayList<>(mBlackList);
        Collections.sort(muhbl, new CalendarPeriodBeginComparator());
        for (CalendarPeriod cp : muhbl) {
            if (cp.contains(lowerValidityMilli)) {
                lowerValidityMilli = cp.getPeriodEnd().getTimeInMillis();
                if (upperValidityMilli <= lowerValidityMilli) {
                    return true;
                }
            }
        }
        Collections.sort(muhbl, new CalendarPeriodReverseEndComparator());
        for (CalendarPeriod cp : muhbl) {
            if (cp.contains(upperValidityMilli)) {
                upperValidityMilli = cp.getPeriodBegin().getTimeInMillis();
                if (upperValidityMilli <= lowerValidityMilli) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clamps the initial time into the window shrunk by the blacklist. Nothing happens when the
     * interval has no selectable time.
     */
    private void adjustInitialTime() {
        Calendar initialTime = getInitialTime();
        if (initialTime == null) {
            return;
        }
        if (initialTime.before(mLowerValidityLimit)) {
            setInitialTime(mLowerValidityLimit.toInstant());
        }
        if (initialTime.after(mUpperValidityLimit)) {
            setInitialTime(mUpperValidityLimit.toInstant());
        }
    }

    /**
     * Unlike checkBlacklisted(), the list is not sorted here, so if several periods contain a
     * limit, the last one in list order decides.
     */
    private void adjustUpperAndLowerByBlacklist() {
        CalendarPeriod testUpper;
        CalendarPeriod testLower;
        Calendar tmpCal;
        List<CalendarPeriod> muhbl = new ArrayList<>(mBlackList);
        testLower = null;
        boolean foundLower = false;
        for (CalendarPeriod period : muhbl) {
            if (period.contains(mLowerValidityLimit)) {
                testLower = period;
                foundLower = true;
            }
        }
        testUpper = null;
        boolean foundUpper = false;
        if (foundLower) {
            mLowerValidityLimit = testLower.getPeriodEnd();
            if (mSemesterTicketInBreak) {
                // tmpCal is the same object as mLowerValidityLimit, so adding a day moves the
                // limit itself, to the day after the period end.
                tmpCal = mLowerValidityLimit;
                tmpCal.add(Calendar.DATE, 1);
            }
            mIntervalImpl.alignDayEndTime(mLowerValidityLimit);
        }
        for (CalendarPeriod period : muhbl) {
            if (period.contains(mUpperValidityLimit)) {
                testUpper = period;
                foundUpper = true;
            }
        }
        if (foundUpper) {
            mUpperValidityLimit = testUpper.getPeriodBegin();
            // Same aliasing as above: the upper limit itself moves to the day before the period
            // begins.
            tmpCal = mUpperValidityLimit;
            tmpCal.add(Calendar.DATE, -1);
            mIntervalImpl.alignDayEndTime(mUpperValidityLimit);
        }
    }

    public boolean isChangeable() {
        if (mChangeable) {
            return mIntervalImpl.isChangeable();
        }
        return false;
    }

    public boolean isSemesterTicket() {
        return mSemesterTicket;
    }

    public boolean isSemesterTicketInBreak() {
        return mSemesterTicketInBreak;
    }

    public boolean isSemesterTicketInSemester() {
        return mSemesterTicketInSemester;
    }

    /**
     * Check if weekday is black listed.
     * <p>
     * This method can validate if a weekday is black listed.
     *
     * @param weekday
     *         is the weekday to check, {@link Calendar#MONDAY} to {@link Calendar#SUNDAY}.
     * @return true if the day is black listed, false if it is not black listed.
     */
    public boolean isWeekdayBlacklisted(int weekday) {
        // The blacklist stores Calendar.DAY_OF_WEEK minus one, so Sunday is 0 and Saturday is 6.
        // For example, Calendar.MONDAY (2) checks entry 1.
        return mWeekdayBlackList.contains(weekday - 1);
    }

    public static ValidationDateSlider newPaymentValiditySlider(long start) {
        ValidationDateSlider validity = new ValidationDateSlider(start);
        validity.mIntervalImpl = new IntervalPayment(validity);
        return validity;
    }

    public static ValidationDateSlider newPaymentValiditySlider() {
        return newPaymentValiditySlider(System.currentTimeMillis());
    }

    /**
     * Uses network time rather than the device clock as now.
     */
    public static ValidationDateSlider newUninitedSlider(Context context, ContentDto model, boolean isChangeable) {
        return newUninitedSlider(MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime(), model, isChangeable);
    }

    /**
     * Only parses the model. The caller must call init() before the limits and blacklist
     * adjustments are valid.
     */
    public static ValidationDateSlider newUninitedSlider(long now, ContentDto model, boolean isChangeable) {
        ValidationDateSlider validity = new ValidationDateSlider(now, isChangeable);
        validity.parseValidationData(model);
        return validity;
    }

    public static ValidationDateSlider newUninitedSlider(long now, ContentDto model) {
        ValidationDateSlider validity = new ValidationDateSlider(now);
        validity.parseValidationData(model);
        return validity;
    }

    public void notifyDateSet(Calendar cal) {
        if (mOnDateSetListener != null) {
            mOnDateSetListener.onDateSet(this, cal.toInstant());
        }
    }

    public ValidationDateSlider(ContentDto model) {
        this(System.currentTimeMillis(), model);
    }

    public ValidationDateSlider(long now, ContentDto model) {
        this(now);
        parseValidationData(model);
        init();
    }

    /**
     * Filter order is fixed here. This constructor leaves mChangeable false, so isChangeable() is
     * false for these sliders.
     */
    private ValidationDateSlider(long now) {
        mDatefilters.add(mMinMaxFilter);
        mDatefilters.add(mRelativeRangeFilter);
        mDatefilters.add(mPeriodFilter);
        mDatefilters.add(mWeekdayFilter);
        this.mSemesterTicket = false;
        mSemesterList = new CopyOnWriteArrayList<>();
        this.mNow = now;
    }

    public ValidationDateSlider(long now, ContentDto model, boolean isChangeable) {
        this(now, isChangeable);
        parseValidationData(model);
        init();
    }

    /**
     * Identical to the other private constructor except that it stores isChangeable.
     */
    private ValidationDateSlider(long now, boolean isChangeable) {
        mDatefilters.add(mMinMaxFilter);
        mDatefilters.add(mRelativeRangeFilter);
        mDatefilters.add(mPeriodFilter);
        mDatefilters.add(mWeekdayFilter);
        this.mSemesterTicket = false;
        mSemesterList = new CopyOnWriteArrayList<>();
        this.mNow = now;
        this.mChangeable = isChangeable;
    }

    /**
     * Reads the validation settings from the content model.
     * <p>
     * This method sets up the interval, the limits and the filters (including {@link #mWeekdayBlackList}).
     */
    private void parseValidationData(ContentDto model) {
        // A null model leaves mIntervalImpl unset.
        if (model == null) {
            return;
        }
        mInterval = model.getInterval();
        mIntervalImpl = createIntervalImpl(mInterval);
        if (model.getDefaultTime() != null) {
            mIntervalImpl.setDefaultTime(model.getDefaultTime());
        }
        if (model.getWeekdayBlacklist() != null) {
            // The model's list is used directly, not copied.
            mWeekdayBlackList = model.getWeekdayBlacklist();
        }
        if (model.getDateMin() != null) {
            mDateMin = convertStringToDate("yyyy-MM-dd HH:mm:ss", model.getDateMin());
            if (mDateMin != null) {
                mMinMaxFilter.setStart(mDateMin.getTime());
            }
        }
        if (model.getDateMax() != null) {
            this.mDateMax = convertStringToDate("yyyy-MM-dd HH:mm:ss", model.getDateMax());
            if (mDateMax != null) {
                mMinMaxFilter.setEnd(mDateMax.getTime());
            }
        }
        if (model.getDaysInPast() != null) {
            mDaysInPast = model.getDaysInPast();
            mRelativeRangeFilter.setDaysInPast(mDaysInPast);
            invalidateLowerValidityLimit();
        }
        if (model.getDaysInFuture() != null) {
            mDaysInFuture = model.getDaysInFuture();
            mRelativeRangeFilter.setDaysInFuture(mDaysInFuture);
            invalidateUpperValidityLimit();
        }
        if (model.getSemesterTicket() != null) {
            mSemesterTicket = model.getSemesterTicket();
        }
        // The semester settings are read only for semester tickets; otherwise they keep their
        // defaults.
        if (mSemesterTicket) {
            mSemesterTicketInSemester = model.getSemesterTicketInSemester();
            mSemesterTicketInBreak = model.getSemesterTicketInBreak();
            mSemesterType = model.getSemesterType();
        }
    }

    /**
     * Update the lower validity limit.
     * <p>
     * This method computes the lower limit from the parsed settings.
     *
     * @param daysInPast
     *         is the maximum number of days already checked in at the time.
     * @param dateMin
     *         is the earliest allowed date, used if later than the computed limit. May be null.
     */
    private void updateLowerValidityLimit(int daysInPast, Date dateMin) {
        // Days are split into 31-day months plus a remainder. For example, 40 days from 15 Mar
        // goes back 1 month to 15 Feb, then 9 days to 6 Feb, which is not 40 calendar days back.
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.setTimeInMillis(mNow);
        int daysInMonths = daysInPast / 31;
        int remainingDays = daysInPast % 31;
        calendarMin.add(Calendar.MONTH, -daysInMonths);
        calendarMin.add(Calendar.DAY_OF_MONTH, -remainingDays);
        // With no days in the past, the limit keeps the interval's own alignment of now rather
        // than snapping back to the start of the day.
        if (daysInPast == 0) {
            mIntervalImpl.alignTime(calendarMin);
        } else {
            mIntervalImpl.alignDayStartTime(calendarMin);
        }
        if (dateMin != null) {
            // dateMin can only raise the lower limit, never lower it.
            calendarMin.setTimeInMillis(Math.max(calendarMin.getTimeInMillis(), dateMin.getTime()));
        }
        // The limit moves forward past blacklisted weekdays. The loop shifts at most 8 days, so a
        // week with every day blacklisted cannot loop forever.
        checkValidityLimitAgainstWeekdayBlackList(calendarMin, 1);
        mLowerValidityLimit = calendarMin;
    }

    /**
     * daysToAdd gives the direction: +1 pushes a lower limit forward and -1 pulls an upper limit
     * back. A null blacklist leaves the limit unchanged.
     */
    private void checkValidityLimitAgainstWeekdayBlackList(Calendar validityLimit, int daysToAdd) {
        if (mWeekdayBlackList != null) {
            int i = 0;
            do {
                // Same minus-one mapping as isWeekdayBlacklisted().
                if (!mWeekdayBlackList.contains(validityLimit.get(Calendar.DAY_OF_WEEK) - 1)) {
                    break;
                }
                validityLimit.add(Calendar.DAY_OF_MONTH, daysToAdd);
                i++;
            } while (i <= 7);
        }
    }

    /**
     * Update the upper validity limit.
     * <p>
     * This method computes the upper limit from the parsed settings.
     *
     * @param daysInFuture
     *         is the maximum number of days that can be pre-booked.
     * @param dateMax
     *         is the latest allowed date, used if earlier than the computed limit. May be null.
     */
    private void updateUpperValidityLimit(int daysInFuture, Date dateMax) {
        Calendar calendarMax = Calendar.getInstance();
        calendarMax.setTimeInMillis(mNow);
        // The same 31-day split as the lower limit. For example, 62 days means 2 months and 0 days
        // ahead.
        int daysInMonths = daysInFuture / 31;
        daysInFuture %= 31;
        calendarMax.add(Calendar.MONTH, daysInMonths);
        calendarMax.add(Calendar.DAY_OF_MONTH, daysInFuture);
        mIntervalImpl.alignDayEndTime(calendarMax);
        if (dateMax != null) {
            // dateMax can only lower the upper limit, never raise it.
            calendarMax.setTimeInMillis(Math.min(calendarMax.getTimeInMillis(), dateMax.getTime()));
        }
        checkValidityLimitAgainstWeekdayBlackList(calendarMax, -1);
        mUpperValidityLimit = calendarMax;
    }

    /**
     * Sets the max date.
     * This method sets maximum allowed date for showing in compatible intervals.
     *
     * @param cal
     *         the new max date
     */
    public void setMaxDate(@Nullable Date cal) {
        mDateMax = cal;
        invalidateUpperValidityLimit();
    }

    /**
     * Sets the min date.
     * This method sets minimum allowed date for showing in compatible intervals.
     *
     * @param cal
     *         the new min date
     */
    public void setMinDate(@Nullable Date cal) {
        mDateMin = cal;
        invalidateLowerValidityLimit();
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        this.mOnDateSetListener = onDateSetListener;
    }

    /**
     * Replaces the contents rather than the list, and keeps them sorted by semester begin.
     */
    public void setSemesterList(List<Semester> semesterList) {
        this.mSemesterList.clear();
        this.mSemesterList.addAll(semesterList);
        this.mSemesterList.sort(new SemesterBeginComparator());
    }

    /**
     * This method sets the selected time from outside.
     *
     * @param time
     *         the time to select
     */
    public void setTime(@NonNull Instant time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.toEpochMilli());
        mIntervalImpl.setSelectedTime(calendar);
    }

    public void setTitleProvider(@Nullable TitleProvider titleProvider) {
        this.mTitleProvider = titleProvider;
    }

    /**
     * Sets the initial date and time of the selected interval.
     *
     * @param time
     *         is the chosen initial date and time.
     */
    public void setInitialTime(Instant time) {
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time.toEpochMilli());
        mIntervalImpl.setInitialTime(instance);
    }

    /**
     * Sets the initial date and time of the selected interval.
     *
     * @param cal
     *         the initialTime to set
     */
    @Deprecated
    public void setInitialTime(Calendar cal) {
        mIntervalImpl.setInitialTime(cal);
    }

    /**
     * Creates the interval with the specified name.
     *
     * @param interval
     *         the interval
     * @return the interval implementation
     */
    private Interval createIntervalImpl(String interval) {
        // Names must match the model values exactly. An unknown or null name falls back to
        // IntervalDay with a warning.
        if (INTERVAL_SOFORT.equals(interval)) {
            return new IntervalNow(this);
        }
        if (INTERVAL_ZEITPUNKT.equals(interval)) {
            return new IntervalTime(this);
        }
        if (INTERVAL_ZEITPUNKT_VIERTEL.equals(interval)) {
            return new IntervalTimeQuarter(this);
        }
        if (INTERVAL_TAG.equals(interval)) {
            return new IntervalDay(this);
        }
        if (INTERVAL_WOCHE.equals(interval)) {
            return new IntervalWeek(this);
        }
        if (INTERVAL_MONAT.equals(interval)) {
            return new IntervalMonth(this);
        }
        if (INTERVAL_SEMESTER.equals(interval)) {
            return new IntervalSemester(this);
        }
        LogCat.w(TAG, "createIntervalImpl unknown interval=" + interval + ". Using fallback day");
        return new IntervalDay(this);
    }

    /**
     * This method invalidates currently selected time and sets it to chosen time
     * (it is captured when the dialog starts)
     */
    public void resetToChosenTime() {
        // mChosenTime is only set once a dialog created by createDialog() has started.
        mIntervalImpl.setSelectedTime(mChosenTime);
    }

    /**
     * Gets the selected time.
     *
     * @return the selected time
     */
    private Calendar getSelectedTime() {
        return mIntervalImpl.getSelectedTime();
    }

    /**
     * Updates title of selected intervals.
     */
    public void updateTitle() {
        if (mIntervalImpl != null) {
            Calendar selectedTime = mIntervalImpl.getSelectedTime();
            mIntervalImpl.getDialog().setTitle(mIntervalImpl.getTitle(selectedTime));
        }
    }

    /**
     * Returns a calendar object in string format.
     *
     * @param cal
     *         the cal
     * @return the string
     */
    public static String calendarToString(Calendar cal) {
        // Returns "null" for a null calendar. The format uses Locale.ENGLISH so the output does
        // not depend on the device locale.
        return cal == null ? "null" : DATE_FORMAT.format(cal.getTime());
    }
}

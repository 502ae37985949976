package app.core

/**
 * Marks a receiver of picked dates (see CalendarPicker.OnCalendarChangedListener).
 */
interface CalendarSelectionListener

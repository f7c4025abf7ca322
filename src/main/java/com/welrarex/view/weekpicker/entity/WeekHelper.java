package com.welrarex.view.weekpicker.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the choices of the period picker. Weeks run Monday to Sunday, and a week belongs to the
 * year of its Monday: the weeks of a year start with its first Monday, and the days before that
 * belong to the last week of the year before.
 */
public class WeekHelper {

    private static final String DAY_PATTERN = "yyyy.MM.dd";

    /**
     * The year whose weeks hold the given day: the year of that week's Monday.
     */
    public static int getSelectYear(Calendar calendar) {
        Calendar monday = (Calendar) calendar.clone();
        // Days since Monday: Monday 0 ... Sunday 6.
        int sinceMonday = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        monday.add(Calendar.DAY_OF_MONTH, -sinceMonday);
        return monday.get(Calendar.YEAR);
    }

    /**
     * The weeks whose Monday falls in year, in order, numbered from 1.
     */
    public static List<Week> getWeeksByYear(int year) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        List<Week> weeks = new ArrayList<>();
        Calendar day = startOfDay(year, Calendar.JANUARY, 1);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        int weekNo = 1;
        while (day.get(Calendar.YEAR) == year) {
            Week week = new Week();
            week.setWeekBeginDate(day.getTime());
            week.setWeekBegin(format.format(day.getTime()));
            Calendar sunday = (Calendar) day.clone();
            sunday.add(Calendar.DAY_OF_MONTH, 6);
            week.setWeekEnd(format.format(sunday.getTime()));
            week.setWeekEndDate(endOf(sunday));
            week.setBeginYear(year);
            week.setWeekNo(weekNo++);
            weeks.add(week);
            day.add(Calendar.DAY_OF_MONTH, 7);
        }
        return weeks;
    }

    /**
     * The twelve months of year, labelled "1月份" to "12月份".
     */
    public static List<Week> getMonthsByYear(int year) {
        List<Week> months = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            Calendar first = startOfDay(year, month, 1);
            Calendar last = (Calendar) first.clone();
            last.set(Calendar.DAY_OF_MONTH, first.getActualMaximum(Calendar.DAY_OF_MONTH));
            months.add(period((month + 1) + "月份", first, last, year));
        }
        return months;
    }

    /**
     * The four quarters of year, labelled "1季度" to "4季度".
     */
    public static List<Week> getSeasonsByYear(int year) {
        List<Week> seasons = new ArrayList<>();
        for (int season = 0; season < 4; season++) {
            Calendar first = startOfDay(year, season * 3, 1);
            Calendar last = startOfDay(year, season * 3 + 2, 1);
            last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
            seasons.add(period((season + 1) + "季度", first, last, year));
        }
        return seasons;
    }

    /**
     * The last year and this one, labelled "2024年"; 2020 is the first year offered, so in 2020
     * the choices are 2020 and 2021.
     */
    public static List<Week> getYears(Calendar calendar) {
        int first = Math.max(2020, calendar.get(Calendar.YEAR) - 1);
        List<Week> years = new ArrayList<>();
        for (int year = first; year <= first + 1; year++) {
            years.add(period(year + "年", startOfDay(year, Calendar.JANUARY, 1),
                    startOfDay(year, Calendar.DECEMBER, 31), year));
        }
        return years;
    }

    private static Week period(String label, Calendar first, Calendar last, int year) {
        Week week = new Week();
        week.setWeekBegin(label);
        week.setWeekBeginDate(first.getTime());
        week.setWeekEndDate(endOf(last));
        week.setBeginYear(year);
        return week;
    }

    private static Calendar startOfDay(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static Date endOf(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }
}

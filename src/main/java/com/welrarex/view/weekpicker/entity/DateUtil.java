package com.welrarex.view.weekpicker.entity;

import java.util.Date;

/**
 * Date checks of the period picker.
 */
public class DateUtil {

    /**
     * True when nowTime lies from startTime to endTime, both ends included.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime == null || startTime == null || endTime == null) return false;
        long now = nowTime.getTime();
        return now >= startTime.getTime() && now <= endTime.getTime();
    }
}

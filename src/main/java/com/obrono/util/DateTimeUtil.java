/*
 * Converts GMT timestamps to the device's local time and formats them for display as a time of
 * day, a relative word or a date; it also formats second counts as clock-style durations.
 * getDateOrTime() builds on fromGMTTimestamp() and the today and yesterday checks, which all
 * measure against local midnight taken from the default Calendar.
 */
package com.obrono.util;

import android.content.Context;

import com.obrono.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil
{
    public static Timestamp fromGMTTimestamp(Timestamp gmtTime)
    {
        Calendar now = Calendar.getInstance();
        // Offset of the default time zone at the current moment, including daylight saving if it
        // is in effect now; for example, UTC+8 adds 28800000 ms to the GMT value.
        int deviceOffset = now.getTimeZone().getOffset(now.getTimeInMillis());

        // convert time to local device time zone.
        return new Timestamp(gmtTime.getTime() + deviceOffset);
    }

    public static boolean isInToday(Timestamp time)
    {
        // Anything after local midnight counts, including future times.
        return time.getTime() > getStartOfToday().getTime();
    }

    public static boolean isInYesterday(Timestamp time)
    {
        return time.getTime() > getStartOfYesterday().getTime()
            && time.getTime() < getStartOfToday().getTime();
    }

    private static Timestamp getStartOfToday()
    {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Timestamp startOfToday = new Timestamp(today.getTimeInMillis());
        return startOfToday;
    }

    private static Timestamp getStartOfYesterday()
    {
        // One day before today's midnight: 24 * 3600 * 1000 = 86400000 ms.
        Timestamp startOfYesterday = new Timestamp(getStartOfToday().getTime() - (24 * 3600 * 1000));
        return startOfYesterday;
    }

    public static String getDateOrTime(Timestamp gmtTime, boolean useRelativeTime, Context context)
    {
        Timestamp localTime = DateTimeUtil.fromGMTTimestamp(gmtTime);

        if(DateTimeUtil.isInToday(gmtTime))
        {
            if(useRelativeTime)
                return context.getString(R.string.today);
            else
            {
                SimpleDateFormat ft = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
                // localTime already carries the device offset, so formatting in GMT prints those
                // shifted hours and minutes without applying the offset a second time.
                ft.setTimeZone(TimeZone.getTimeZone("GMT"));
                return ft.format(localTime);
            }
        }
        else if(DateTimeUtil.isInYesterday(gmtTime))
        {
            if(useRelativeTime)
                return context.getString(R.string.yesterday);
            else
            {
                SimpleDateFormat ft = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
                ft.setTimeZone(TimeZone.getTimeZone("GMT"));
                return context.getString(R.string.yesterday) + ft.format(localTime);
            }
        }
        else
        {
            SimpleDateFormat ft = new SimpleDateFormat ("M/dd/yy");
            ft.setTimeZone(TimeZone.getTimeZone("GMT"));
            return ft.format(localTime);
        }
    }

    public static String getReadableStringForTime(int timeInSeconds)
    {
        // For example, 3725 gives "1:02:05" and 125 gives "02:05"; hours are not zero-padded.
        if(timeInSeconds >= 3600)
            return String.format("%d:%02d:%02d", timeInSeconds / 3600, (timeInSeconds % 3600) / 60, (timeInSeconds % 60));
        else
            return String.format("%02d:%02d", (timeInSeconds % 3600) / 60, (timeInSeconds % 60));
    }
}

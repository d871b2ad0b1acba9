/*
 * Checks TcServerDate conversions that depend on the calendar system, the default time zone and
 * the default locale; each test that changes a JVM default restores it in finally.
 */
package com.teamcenter.soa.internal.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.time.Instant;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

class TcServerDateTest
{
    private static final long JULY_15 = Instant.parse("2024-07-15T08:20:30Z").toEpochMilli();

    @Test
    void toWireGivesTheSameDateForAJapaneseCalendar()
    {
        // The Japanese calendar counts years by era, yet the wire form is expected to show the
        // Gregorian year.
        Calendar japanese = new Calendar.Builder().setCalendarType("japanese")
                .setTimeZone(TimeZone.getTimeZone("Europe/Berlin")).setInstant(JULY_15).build();
        // Berlin is at +02:00 in July, so 08:20:30 UTC is written as 10:20:30.
        assertEquals("2024-07-15T10:20:30.000+02:00", TcServerDate.toWire(japanese).toXMLFormat());
    }

    @Test
    void timeZoneOffsetsWhereJanuaryIsInDaylightTime()
    {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        try
        {
            String[] offsets = TcServerDate.getTimeZoneOffsets();
            // Standard offset in milliseconds: 10 hours times 3,600,000.
            assertEquals("36000000", offsets[0]);
            // Daylight time starts in October (9) and ends in April (3), at UTC+11.
            assertTrue(offsets[1].matches("9/\\d+:3/\\d+:39600000"), offsets[1]);
        }
        finally
        {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    void wireDatesKeepGregorianYearsUnderAThaiDefaultLocale() throws Exception
    {
        Locale saved = Locale.getDefault();
        // A Thai default locale gives a Buddhist calendar by default, whose year numbers differ
        // from the Gregorian ones.
        Locale.setDefault(new Locale("th", "TH"));
        // A class loader of its own, so the formatter is built under this default locale.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { location(TcServerDate.class), location(Logger.class) }, null))
        {
            // Reflection, as the freshly loaded class differs from the imported one; Calendar
            // still comes from the bootstrap loader, so the cast works.
            Calendar parsed = (Calendar) loader.loadClass(TcServerDate.class.getName()).getMethod("parse", String.class)
                    .invoke(null, "2024-07-15T08:20:30+00:00");
            assertEquals(JULY_15, parsed.getTimeInMillis());
        }
        finally
        {
            Locale.setDefault(saved);
        }
    }

    private static URL location(Class<?> type)
    {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}

package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

/**
 * This class provides static utility to convert Calendar to the XMLGregorianCalendar object, 
 * and convert String object to the format required by the server.  
 *
 *
 */
public class TcServerDate {
   
   /** The logger. */
   private static Logger logger = Logger.getLogger(TcServerDate.class.getName());
   /** The value of date string representing Null value in SOA XML */
   private static final String NULL_DATE_STRING = "0001-01-01T00:00:00+00:00";
   /** The value of date string representing Null value on wire. Same as above without timezone */
   private static final String NULL_DATE_STRING_NO_TZ = "0001-01-01T00:00:00";
  
   /** A constant to represent NULL date SOA XML */
   static XMLGregorianCalendar nulldate = null;
   /** XSD Date Formatter, only used from synchronized methods */
   final static SimpleDateFormat xsdFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
   /** Locale to use with the XSD Formatter. */
   final static Locale locale = new Locale("en", "US");
   /**
    * Stays true until init has built nulldate, so a failed attempt is tried again on the next
    * call.
    */
   static boolean firstpass = true;
   
   /**
    * Initializes the NULL date constant on first use.
    */
   public static void init() {
      // Every public method calls this before using nulldate. If DatatypeFactory cannot be
      // created, firstpass stays true and nulldate stays null.
      if (firstpass) {
         try {
            nulldate = DatatypeFactory.newInstance().newXMLGregorianCalendar();
            // The constant is cleared and then every field is set, giving 0001-01-01T00:00:00 at
            // offset 0 minutes, the same instant as NULL_DATE_STRING.
            nulldate.clear();
            nulldate.setMonth(1);
            nulldate.setDay(1);
            nulldate.setYear(1);
            nulldate.setHour(0);
            nulldate.setMinute(0);
            nulldate.setSecond(0);
            nulldate.setTimezone(0);
            // This is set only after all fields are assigned, so an exception above leaves the
            // flag set for a retry.
            firstpass = false;
         } catch (DatatypeConfigurationException e) {
            logger.error("Failed to create a NULLDate constant.", e);
         }
      }
   }
   
   /**
    * Converts Calendar to the XMLGregorianCalendar object.  
    *
    * @param cal Input Calendar object. 
    *
    * @return Returns XMLGregorianCalendar object. 
    */
   public static synchronized XMLGregorianCalendar toWire(Calendar cal) {
      XMLGregorianCalendar out = null;
      init();
      // A null Calendar is sent as the shared nulldate instance, so every such call returns the
      // same object.
      if (cal == null) {
         return nulldate;
      }

      // A GregorianCalendar is converted by the factory in one step, which keeps its zone and all
      // of its fields.
      if (cal instanceof GregorianCalendar) {
         try {
            out = DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)cal);
            return out;
         }
         catch (DatatypeConfigurationException e) {
            logger.error("Failed to create a XMLGregorianCalendar for " + cal.toString(), e);
         }
      }
      // Try to convert the time
      out = nulldate;
      try {
         out = DatatypeFactory.newInstance().newXMLGregorianCalendar();
         // A Japanese calendar counts years by era, so the year comes from a Gregorian calendar
         // at the same instant and zone.
         GregorianCalendar gregorian = new GregorianCalendar(cal.getTimeZone());
         gregorian.setTimeInMillis(cal.getTimeInMillis());
         out.setYear(gregorian.get(Calendar.YEAR));
         out.setMonth(cal.get(Calendar.MONTH) + 1);
         out.setDay(cal.get(Calendar.DATE));
         out.setHour(cal.get(Calendar.HOUR_OF_DAY));
         out.setMinute(cal.get(Calendar.MINUTE));
         out.setSecond(cal.get(Calendar.SECOND));
         out.setMillisecond(cal.get(Calendar.MILLISECOND));
         // The offsets are in milliseconds and setTimezone takes minutes, so 3600000 / 60000 = 60
         // for UTC+1. DST_OFFSET is added, as the hour read above is daylight time.
         out.setTimezone((cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000);

      } catch (DatatypeConfigurationException e) {
         logger.error("Failed to create a XMLGregorianCalendar for the output XML Date String", e);
      }
      return out;
   }
   
   /**
    * Converts values in the XMLGregorianCalendar object into a Calendar object.
    *
    * @param cal Input XMLGregorianCalendar object. 
    *
    * @return Returns Calendar object. 
    */
   public static synchronized Calendar toLocal(XMLGregorianCalendar cal) {
      init();
      // Try to convert the time
      if (cal == null)
         return null;
      // Null-date detection compares lexical forms, so only a value printing exactly like
      // nulldate, zone included, maps to null.
      if (cal.toString().equals(nulldate.toString()))
         return null;
      return cal.toGregorianCalendar();
   }
   
   /**
    * Parses an input xml string representation of a date into a Calendar object
    *
    * @param xmlDate Input string representation.
    *
    * @return Returns Calendar object.
    */
   public static synchronized Calendar parse(String xmlDate) {
      init();

      // Special case, return null has no time
      if (xmlDate == null || xmlDate.length() == 0 || xmlDate.startsWith(NULL_DATE_STRING_NO_TZ)) {
         return null;
      }      
      // Java SimpleDateFormatter does not have an entry '±hh:mm', using 'hhmm', so remove the ':'
      int index = xmlDate.indexOf(':');
      index = xmlDate.indexOf(':', index+1);
      index = xmlDate.indexOf(':', index+1);
      // With fewer than three colons, nothing is removed.
      if (index != -1)
         xmlDate = xmlDate.substring(0,index) + xmlDate.substring(index+1);
      
     try {
         // Now try to parse
         GregorianCalendar cal = new GregorianCalendar(locale);
         // xsdFormat is one shared SimpleDateFormat, and this is why every method using it is
         // synchronized.
         cal.setTime(xsdFormat.parse(xmlDate));
         return cal;
      } catch (ParseException e) {
         // The message carries the input after its offset colon was removed.
         String[] args = new String[1];
         args[0] = xmlDate;
         String msg = LocaleMessageHandler.getMessage(ErrorCodes.invalidDateString, args);
         throw new IllegalArgumentException(msg);
      }         
   }
   
   /**
    * Returns a String representing to the input Calendar object.
    *
    * @param cal Input Calendar object.
    *
    * @return Returns String object.
    */
   public static synchronized String toString(Calendar cal) {
      String out;

      init();
      if (cal == null) { 
         // This string starts with NULL_DATE_STRING_NO_TZ, so parse maps it back to null.
         return NULL_DATE_STRING;      
      }
         
      // Formatting uses the JVM default time zone. Z yields "+0200", and the colon is put back to
      // give "+02:00", the reverse of parse.
      out = xsdFormat.format(cal.getTime());
      return out.substring(0,out.length()-2) + ":" + out.substring(out.length()-2); 
   }
   
   
   /**
    * Returns the primary offset and the offset change date description in the form of a String[] of size 2. 
    * The first position is the primary offset value.  The second position is the offset change description, 
    * or an empty string if there is no offset change date.
    *
    * @return Returns String[] object.
    */
   public static synchronized String[] getTimeZoneOffsets()
   {
      // This scans the current year day by day at local midnight in the default zone. Offsets are
      // milliseconds as decimal strings, and months in the report are zero-based Calendar months.
      init();
      String[] timeZoneOffsets = new String[2];

      // One counter is shared by the outer and inner loops, so at most 365 days are scanned in
      // all.
      int i = 0;
      GregorianCalendar cal = new GregorianCalendar();
      TimeZone tz = cal.getTimeZone();
      int year = cal.get(Calendar.YEAR);

      GregorianCalendar cal0 = new GregorianCalendar(year, 0, 1);

      // if there no daylight time, just get the offset
      // of January 1st
      if( !tz.inDaylightTime( cal0.getTime()) )
      {
         int primaryOffset = tz.getOffset(cal0.getTime().getTime());
         timeZoneOffsets[0] = Integer.toString(primaryOffset);
         timeZoneOffsets[1] = "";

         // find out months when daylight time changes
         // max 1 year
         for( ; i < 365; i++)
         {
            GregorianCalendar newday = new GregorianCalendar(cal0.get(Calendar.YEAR), cal0.get(Calendar.MONTH),
                  cal0.get(Calendar.DATE));
            cal0.add(Calendar.DAY_OF_YEAR, 1);
            // newday is the day before cal0, so the report records the last midnight outside
            // daylight time. For a UTC-5 zone whose midnight checks show daylight time from 11
            // March through 3 November, the result is {"-18000000", "2/10:10/3:-14400000"}.
            if( tz.inDaylightTime( cal0.getTime()) )
            {
               StringBuilder dateTimeZoneReport = new StringBuilder(newday.get(Calendar.MONTH) + "/"
                     + newday.get(Calendar.DATE) + ":");
               // The offset recorded is the daylight offset, taken from the first midnight inside
               // daylight time.
               int offset = tz.getOffset(cal0.getTime().getTime());

               for ( ; i < 365; i++)
               {
                  newday = new GregorianCalendar(cal0.get(Calendar.YEAR), cal0.get(Calendar.MONTH),
                        cal0.get(Calendar.DATE));
                  cal0.add(Calendar.DAY_OF_YEAR, 1);
                  if( !tz.inDaylightTime( cal0.getTime()) )
                  {
                     dateTimeZoneReport.append(newday.get(Calendar.MONTH) + "/" + newday.get(Calendar.DATE) + ":"
                           + offset);
                     timeZoneOffsets[1] = dateTimeZoneReport.toString();
                     return timeZoneOffsets;
                  }
               }
               // If daylight time never ends within the scan, the second entry is still the empty
               // string set above.
               return timeZoneOffsets;
            }
         }
         return timeZoneOffsets;
      }

      // January 1st is in daylight time; find the date when it ends
      int primaryOffset = tz.getOffset(cal0.getTime().getTime());

      // find out months when daylight time changes
      // max 1 year
      for( ; i < 365; i++)
      {
         GregorianCalendar newday = new GregorianCalendar(cal0.get(Calendar.YEAR), cal0.get(Calendar.MONTH),
               cal0.get(Calendar.DATE));
         cal0.add(Calendar.DAY_OF_YEAR, 1);
         if( !tz.inDaylightTime( cal0.getTime()) )
         {
            StringBuilder dateTimeZoneReport = new StringBuilder(newday.get(Calendar.MONTH) + "/"
                  + newday.get(Calendar.DATE) + ":" + primaryOffset);
            // The first entry becomes the offset after daylight time ends.
            timeZoneOffsets[0] = Integer.toString(tz.getOffset(cal0.getTime().getTime()));
            timeZoneOffsets[1] = "";

            for ( ; i < 365; i++)
            {
               newday = new GregorianCalendar(cal0.get(Calendar.YEAR), cal0.get(Calendar.MONTH),
                     cal0.get(Calendar.DATE));
               cal0.add(Calendar.DAY_OF_YEAR, 1);
               if( tz.inDaylightTime( cal0.getTime()) )
               {
                  // The start goes in front, as in the report above: start, end, daylight offset.
                  dateTimeZoneReport.insert(0, newday.get(Calendar.MONTH) + "/" + newday.get(Calendar.DATE) + ":");
                  timeZoneOffsets[1] = dateTimeZoneReport.toString();
                  break;
               }
            }
            break;
         }
      }
      // If daylight time never ends within 365 days, both entries stay null.
      return timeZoneOffsets;
   }
}

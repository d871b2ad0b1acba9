package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.client.model.TcServerDate;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Property base class that represents a property value of a ModelObject and allows the value to be retrieved
 * as the appropriate type or as a String.
 *
 * @see ModelObject#getPropertyObject(String)
 */
public abstract class Property
{
	/**
	 * Fixed locale for the GregorianCalendar made in toDateString(Date). The calendar then does
	 * not depend on the JVM default locale.
	 */
	final static Locale locale = new Locale("en", "US");

	/**
	 * Case sensitive: only "1" and "true" give true. So "TRUE", "yes", "0", null and an empty
	 * string all give false.
	 */
	public static boolean parseBoolean(String value)
    {
        if(value != null && ( value.equals("1") || value.equals("true") ))
            return true;
        return false;
    }

    /**
     * Writes "1" or "0", which parseBoolean reads back to the same value.
     */
    public static String toBooleanString(boolean value)
    {
        return value ? "1" : "0";
    }

    /**
     * Reverses toCharString. A null or empty value gives char 0, and a single character is
     * returned as it is. A longer value is read as a decimal number. For example, "50089" is
     * 0xC3A9, the UTF-8 bytes of 'é', so it gives 'é'.
     */
    public static char parseChar(String value)
    {
        if(value == null || value.length() == 0)
            return 0;

        // Because of this branch, the one-character value "7" gives the character '7', not code 7.
        // That is why toCharString always writes at least two digits.
        if( value.length() == 1)
            return value.charAt(0);

        try
        {
            // A longer value is the numeric form of the character's UTF-8 bytes.
            int intValue = Integer.parseInt(value);
            // Zero is handled here because the leading-zero skip below would otherwise run past
            // the end of the 4-byte buffer.
            if(intValue == 0)
                return 0;

            // Splits the number into big-endian bytes. For example, 50089 becomes 00 00 C3 A9.
            byte[] tempBuffer = new byte[4];
            tempBuffer[0] = (byte)((intValue >> 24) & 0xFF);
            tempBuffer[1] = (byte)((intValue >> 16) & 0xFF);
            tempBuffer[2] = (byte)((intValue >> 8)  & 0xFF);
            tempBuffer[3] = (byte)(intValue & 0xFF);

            // Skips leading zero bytes so that only the encoded bytes are decoded. Because
            // intValue is not zero, at least one byte is non-zero and the loop stops inside the
            // buffer.
            int offset = 0;
            while(tempBuffer[offset] == 0)
                offset++;

            String buff = new String(tempBuffer, offset, 4-offset, "UTF-8");
            // Rejects bytes that decode to more or fewer than one char. This includes 4-byte UTF-8
            // sequences, which decode to a surrogate pair of length 2.
            if(buff.length() != 1)
            {
                String msg = LocaleMessageHandler.getMessage(ErrorCodes.invalidCharString, new String[] { value });
                throw new IllegalArgumentException(msg);
            }
            return buff.charAt(0);
        }
        catch(NumberFormatException ne)
        {
            String msg = LocaleMessageHandler.getMessage(ErrorCodes.invalidCharString, new String[] { value });
            throw new IllegalArgumentException(msg);
        }
        catch(java.io.UnsupportedEncodingException ue)
        {
            String msg = LocaleMessageHandler.getMessage(ErrorCodes.invalidCharString, new String[] { value });
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Writes the character's UTF-8 bytes as one decimal number. For example, 'A' (0x41) gives "65"
     * and 'é' (C3 A9) gives "50089". A character in the Basic Multilingual Plane needs at most 3
     * bytes, so the sum fits in an int.
     */
    public static String  toCharString(char value)
    {
        // The pattern "00" pads to at least two digits, so char 0 gives "00" and char 5 gives
        // "05". parseChar then always takes the numeric path, never the single-character one. The
        // pattern has no grouping separator, so no commas appear.
        DecimalFormat nf = new DecimalFormat("00");
        try
        {
            // The UTF-8 bytes of the character packed into one number.
            byte[] buff = Character.toString(value).getBytes("UTF-8");
            int s = 0;
            for(byte b : buff)
            {
                s = (s << 8) + (b & 0xFF);
            }
            return nf.format(s);
        }
        catch(java.io.UnsupportedEncodingException ue)
        {
            return nf.format(value);
        }
    }

    public static Calendar parseDate(String value)
    {
        return TcServerDate.parse(value);
    }

    public static String toDateString(Calendar cal)
    {
        return TcServerDate.toString(cal);
    }

    public static String toDateString(Date date)
    {
        // A null date passes a null Calendar on to toDateString(Calendar).
        Calendar cal = null;
        if(date != null)
        {
            cal = new GregorianCalendar(locale);
            cal.setTime(date);
        }
        return Property.toDateString(cal);
    }

    /**
     * A null or empty value gives 0. Any other text that is not a number, including whitespace,
     * throws NumberFormatException. parseFloat, parseInt and parseShort follow the same rule.
     */
    public static double parseDouble(String value)
    {
        if(value == null || value.length() == 0)
            return 0;
        return Double.parseDouble(value);
    }

    public static String toDoubleString(double value)
    {
        return java.lang.Double.toString(value);
    }

    public static float parseFloat(String value)
    {
        if(value == null || value.length() == 0)
            return 0;
        return Float.parseFloat(value);
    }

    public static String toFloatString(float value)
    {
        return java.lang.Float.toString(value);
    }

    public static int parseInt(String value)
    {
        if(value == null || value.length() == 0)
            return 0;
        return Integer.parseInt(value);
    }

    public static String toIntString(int value)
    {
        return java.lang.Integer.toString(value);
    }

    public static short parseShort(String value)
    {
        if(value == null || value.length() == 0)
            return 0;
        // A value outside -32768..32767 throws NumberFormatException, just like non-numeric text.
        return Short.parseShort(value);
    }

    public static String toShortString(short value)
    {
        return java.lang.Short.toString(value);
    }

    /**
     * Writes only the UID. A null value throws NullPointerException.
     */
    public static String toModelObjectString(ModelObject value)
    {
        return value.getUid();
    }

    /**
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the value of the property as a String.
     * @deprecated
     */
    @Deprecated
    abstract public String getDisplayValue();

    /**
     * Returns the displayable value as a String.
     *
     * @see getStringValue
     *
     * @return String Displayable value representing the property value.
     */
    abstract public String getDisplayableValue();

    /**
     * Returns the displayable values as Strings.
     *
     * @see getStringValue
     *
     * @return String Displayable values representing the array of property values.
     */
    abstract public List<String> getDisplayableValues();

    /**
     * Return the propDesc for this property.
     *
     * @return PropertyDescription
     */
    public abstract PropertyDescription getPropertyDescription();

    /**
     * @return - true if the property value is null.
     */
    abstract public boolean isNull();

    /**
     * @return - true if the property can be modified
     */
    abstract public boolean isModifiable();

    /**
     * Only valid, if the property is of the LOGICAL type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a primitive boolean.
     */
    abstract public boolean getBoolValue();

    /**
     * Only valid if the property is of char type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a primitive char type.
     */
    abstract public char getCharValue();

    /**
     * Only valid if the property is of date type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a Calendar.
     */
    abstract public java.util.Calendar getCalendarValue();

    /**
     * Only valid if the property is of double type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a double.
     */
    abstract public double getDoubleValue();

    /**
     * Only valid if the property is of float type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a float.
     * @deprecated Use getFloatValueAsDouble()
     */
    @Deprecated
    abstract public float getFloatValue();

    /**
     * Only valid if the property is of float type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a double.
     */
    abstract public double getFloatValueAsDouble();

    /**
     * Only valid if the property is of int type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a primitive int.
     */
    abstract public int getIntValue();

    /**
     * Only valid if the property is of short type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property value as a primitive short.
     */
    abstract public short getShortValue();

    /**
     * Only valid if the property is of String or Note type.
     *
     * @see getDisplayableValue
     *
     * @return the property value as a String.
     */
    abstract public String getStringValue();

    /**
     * Only valid if the property is of referenced model object type.
     *
     * @see getStringValue
     *
     * @return the property value as a ModelObject.
     */
    abstract public ModelObject getModelObjectValue();

    /**
     * Gets the value with the neutral formatting; for an array property, the first value.
     */
    public String toNeutralString()
    {
        // An array property gives its first neutral value. An empty array makes get(0) throw
        // IndexOutOfBoundsException. toNeutralStrings does not call back here for arrays, so the
        // two methods do not recurse.
        if(getPropertyDescription().isArray() )
        {
            List<String> values = toNeutralStrings();
            return values.get(0);
        }
        else
        {
            // The case labels mix CLIENT_PROP_TYPE and SERVER_PROP constants. This works because
            // codes 1 to 8 are equal in both sets, and because SERVER_PROP_typed_reference (9)
            // equals CLIENT_PROP_TYPE_ModelObject.
            switch(getPropertyDescription().getType())
            {
            case PropertyDescription.CLIENT_PROP_TYPE_char:
                return toCharString(getCharValue());
            case PropertyDescription.CLIENT_PROP_TYPE_date:
                return toDateString(getCalendarValue());
            case PropertyDescription.CLIENT_PROP_TYPE_double:
                return toDoubleString(getDoubleValue());
            case PropertyDescription.CLIENT_PROP_TYPE_float:
                return toDoubleString(getFloatValueAsDouble());
            case PropertyDescription.CLIENT_PROP_TYPE_int:
                return toIntString(getIntValue());
            case PropertyDescription.CLIENT_PROP_TYPE_bool:
                return toBooleanString(getBoolValue());
            case PropertyDescription.CLIENT_PROP_TYPE_short:
                return toShortString(getShortValue());
            case PropertyDescription.CLIENT_PROP_TYPE_string:
            case PropertyDescription.SERVER_PROP_note:
                return getStringValue();
            case PropertyDescription.SERVER_PROP_typed_reference:
            case PropertyDescription.SERVER_PROP_untyped_reference:
            case PropertyDescription.SERVER_PROP_typed_relation:
            case PropertyDescription.SERVER_PROP_untyped_relation:
            case PropertyDescription.SERVER_PROP_external_reference:
                return toModelObjectString(getModelObjectValue());
            // SERVER_PROP_untyped (0) and any unlisted type give an empty string.
            default:
                return "";
            }
        }
    }

    /**
     * Only valid if the property is of char type.
     *
     * @see getDisplayValue
     * @see getStringValue
     *
     * @return the property values as an array of primitive char.
     */
    abstract public char[] getCharArrayValue();

    /**
    * Only valid if the property is of date type.
    *
    * @see getDisplayableValue
    * @see getStringValue
    *
    * @return the property values as an array of Calendar objects.
    */
   abstract public Calendar[] getCalendarArrayValue();

    /**
     * Only valid if the property is of double type.
     *
     * @see getDisplayValue
     * @see getStringValue
     *
     * @return the property values as an array of double.
     */
    abstract public double[] getDoubleArrayValue();

    /**
     * Only valid if the property is of float type.
     *
     * @see getDisplayValue
     * @see getStringValue
     *
     * @return the property values as an array of floats.
     * @deprecated Use getFloatArrayValueAsDoubles
     */
    @Deprecated
    abstract public float[] getFloatArrayValue();

    /**
     * Only valid if the property is of float type.
     *
     * @see getDisplayableValue
     * @see getStringValue
     *
     * @return the property values as an array of doubles.
     */
    abstract public double[] getFloatArrayValueAsDoubles();

    /**
     * Only valid if the property is of int type.
     *
     * @see getDisplayValue
     * @see getStringValue
     *
     * @return the property values as an array of int.
     */
    abstract public int[] getIntArrayValue();

    /**
     * Only valid if the property is of the LOGICAL type.
     *
     * @see getDisplayValue
     * @see getStringValue
     *
     * @return the property values as an array of boolean.
     */
    abstract public boolean[] getBoolArrayValue();

    /**
     * Only valid if the property is of short type.
     *
     * @see getDisplayValue
     * @see getStringValue
     *
     * @return the property values as an array of short.
     */
    abstract public short[] getShortArrayValue();

    /**
     * Only valid if the property is of String or Note type.
     *
     * @see getDisplayValue
     *
     * @return the property values as an array of Strings.
     */
    abstract public String[] getStringArrayValue();

    /**
     * Only valid if the property is of model object type.
     *
     * @see getDisplayValue
     * @see getStringValue
     *
     * @return the property values as an array of ModelObjects.
     */
    abstract public ModelObject[] getModelObjectArrayValue();

    /**
     * Only valid if the property is of model object type.
     *
     * @see getStringValue
     *
     * @return the property values as a List of ModelObject.
     */
    abstract public List<ModelObject> getModelObjectListValue();

    /**
     * Gets the values with the neutral formatting; for a single valued property, a list of its one value.
     */
    public List<String> toNeutralStrings()
    {
        // A single-valued property gives a one-element list. An array of a type not listed in the
        // switch gives an empty list.
        List<String> values = new ArrayList<String>();

        if(!getPropertyDescription().isArray())
        {
            values.add(toNeutralString());
            return values;
        }

        switch(getPropertyDescription().getType())
        {
        case PropertyDescription.CLIENT_PROP_TYPE_char:
            char[] chars = getCharArrayValue();
            for(int i=0;i<chars.length;i++)
                values.add(toCharString(chars[i]));
            break;
        case PropertyDescription.CLIENT_PROP_TYPE_date:
            Calendar[] dates = getCalendarArrayValue();
            for(int i=0;i<dates.length;i++)
                values.add(toDateString(dates[i]));
            break;
        case PropertyDescription.CLIENT_PROP_TYPE_double:
            double[] dds = getDoubleArrayValue();
            for(int i=0;i<dds.length;i++)
                values.add(toDoubleString(dds[i]));
            break;
        case PropertyDescription.CLIENT_PROP_TYPE_float:
            double[] fds = getFloatArrayValueAsDoubles();
            for(int i=0;i<fds.length;i++)
                values.add(toDoubleString(fds[i]));
            break;
        case PropertyDescription.CLIENT_PROP_TYPE_int:
            int[] ints = getIntArrayValue();
            for(int i=0;i<ints.length;i++)
                values.add(toIntString(ints[i]));
            break;
        case PropertyDescription.CLIENT_PROP_TYPE_bool:
            boolean[] flags = getBoolArrayValue();
            for(int i=0;i<flags.length;i++)
                values.add(toBooleanString(flags[i]));
            break;
        case PropertyDescription.CLIENT_PROP_TYPE_short:
            short[] shorts = getShortArrayValue();
            for(int i=0;i<shorts.length;i++)
                values.add(toShortString(shorts[i]));
            break;
        case PropertyDescription.CLIENT_PROP_TYPE_string:
        case PropertyDescription.SERVER_PROP_note:
            String[] strings = getStringArrayValue();
            for(int i=0;i<strings.length;i++)
                values.add(strings[i]);
            break;
        case PropertyDescription.SERVER_PROP_typed_reference:
        case PropertyDescription.SERVER_PROP_untyped_reference:
        case PropertyDescription.SERVER_PROP_typed_relation:
        case PropertyDescription.SERVER_PROP_untyped_relation:
        case PropertyDescription.SERVER_PROP_external_reference:
            ModelObject[] refs = getModelObjectArrayValue();
            for(int i=0;i<refs.length;i++)
                values.add(toModelObjectString(refs[i]));
            break;
        default:
            break;
        }
        return values;
    }
}

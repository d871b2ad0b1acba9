/*
 * Holds one immutable entry of a list of values: the raw value, its display text, optional
 * descriptions and the conditional choices for child lists. The typed getters only cast the stored
 * Object, so each works only when the value really has that type; a mismatch throws
 * ClassCastException, and the char, double and int getters also throw NullPointerException when
 * unboxing a null value.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ModelObject;

import java.util.Calendar;

/**
 * Immutable value inside an LOV.
 */
public class LovValueImpl implements LovValue
{

    private final Object mValue;
    private final String mDisplayValue;
    private final String mDescription;
    private final String mDisplayDescription;
    private final ConditionChoices<LovInfo> mChildLovChoices;

    /**
     * Create a new instance of LovValue.
     * 
     * @param value
     *            - value of the LOV
     * @param displayValue
     *            - display value of the LOV
     * @param description
     *            - description of the LOV
     * @param displayDescription
     *            - display description of the LOV
     * @param childLovs
     *            - any child LOVs of this LOV
     */
    public LovValueImpl( Object value, String displayValue, String description, String displayDescription,
            ConditionChoices<LovInfo> childLovs )
    {
        mValue = value;
        mDisplayValue = displayValue;
        mDescription = description;
        mDisplayDescription = displayDescription;
        mChildLovChoices = childLovs;
    }

    @Override
    public Object getValue()
    {
        return mValue;
    }

    @Override
    public char getCharacterValue()
    {
        return (Character)mValue;
    }

    @Override
    public Calendar getCalendarValue()
    {
        return (Calendar)mValue;
    }

    @Override
    public double getDoubleValue()
    {
        return (Double)mValue;
    }

    @Override
    public int getIntegerValue()
    {
        return (Integer)mValue;
    }

    @Override
    public String getStringValue()
    {
        return (String)mValue;
    }

    @Override
    public ModelObject getModelObjectValue()
    {
        return (ModelObject)mValue;
    }

    @Override
    public String getDisplayValue()
    {
        return mDisplayValue;
    }

    @Override
    public String getFullDisplayValue( String separator )
    {
        // With display value "Red", separator ":" and display description "Bright", the result is
        // "Red: Bright"; a null display description leaves just "Red".
        String fullDisplayValue = mDisplayValue;

        // Only the display description decides whether a suffix is added; mDescription plays no
        // part here.
        if( mDisplayDescription != null )
        {
            fullDisplayValue += separator + " " + mDisplayDescription;
        }
        return fullDisplayValue;
    }

    @Override
    public boolean hasDescription()
    {
        // Only a null description counts as absent, so an empty string still reports true.
        return mDescription != null ? true : false;
    }

    @Override
    public String getDescription()
    {
        return mDescription;
    }

    @Override
    public String getDisplayDescription()
    {
        return mDisplayDescription;
    }

    @Override
    public LovInfo getChildLov()
    {
        // Picks the first of the child list choices; mChildLovChoices must be non-null, since it
        // is dereferenced without a check.
        return mChildLovChoices.getFirst();
    }

}

package com.teamcenter.soa.client.model;

import java.util.Calendar;

/**
 * A single value of a LOV.
 * @see com.teamcenter.soa.client.model.Lov
 * @see com.teamcenter.soa.client.model.LovInfo
 * 
 */ 
public interface LovValue {

	/**
	 * Gets the Value associated with this LovValue.
	 * 
	 * @return Object The value of this LovValue object. The type depends on
	 * the value type of the Lov.
	 * @see com.teamcenter.soa.client.model.LovInfo#getValueType()
	 */
    Object getValue();
    
	/**
	 * Gets the char Value associated with this LovValue.
	 * 
	 * @return char The char value of this LovValue object
	 */
	char getCharacterValue();

	/**
	 * Gets the Calendar Value associated with this LovValue.
	 * 
	 * @return Calendar The Calendar representation for this LovValue.
	 */
	Calendar getCalendarValue();

	/**
	 * Gets the double Value associated with this LovValue.
	 * 
	 * @return double The double value of this LovValue object
	 */
	double getDoubleValue();

	/**
	 * Gets the int value associated with this LovValue.
	 * 
	 * @return int The integer value of this LovValue object
	 */
	int getIntegerValue();

	/**
	 * Gets the String Value associated with this LovValue.
	 * 
	 * @return String The String value of this LovValue object
	 */
	String getStringValue();
	
	/**
	 * Gets the ModelObject Value associated with this LovValue.
	 * 
	 * @return ModelObject The ModelObject representation for this LovValue.
	 */
	ModelObject getModelObjectValue();

	/**
	 * Gets the display string for this LovValue.
     * 
	 * @return String The display string for this LovValue
	 */
    String getDisplayValue();
    
    /**
	 * Gets the full display string for this LovValue.
	 * 
	 * @param currentLocale The locale to use for the display string.
	 * 
	 * @return The full display value string for this LovValue.
	 */
    String getFullDisplayValue(String currentLocale);
    

	/**
	 * Checks to see if this LovValue has a description string
	 * 
	 * @return boolean It returns <code>true</code> if this LovValue has a
	 * description.
	 */
    boolean hasDescription();

    /**
     * Gets the raw description string for this LovValue.
     * 
     * @return String The description string for this LovValue object
     */
    String getDescription();

    /**
	 * Gets the locale-appropriate description string for this LovValue.
	 * 
	 * @return String The display description string for this LovValue
	 */
    String getDisplayDescription();

    /**
	 * The dependent LOV info of the LOV for this LovValue
	 * 
	 * @return LovInfo The dependent LovInfo of this LovValue
	 * @see com.teamcenter.soa.client.model.LovInfo
	 */
    LovInfo getChildLov();
}

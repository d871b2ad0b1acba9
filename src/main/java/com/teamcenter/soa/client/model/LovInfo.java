package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * Object used in the Meta Model Cache Framework that describes the Type, name
 * and the list of values for this LOV.
 * @see com.teamcenter.soa.client.model.Lov
 * @see com.teamcenter.soa.client.model.ClientMetaModel
 *  
 */

public interface LovInfo {

    /**
     * How a typical Lov will be used
     */
    public enum Usage
    {
        Exhaustive, Suggestive, Range;

        /**
         * Accepts either the constant name or the numeric string: "Suggestive" or "2", "Range" or
         * "3". Matching is case-sensitive, and null throws NullPointerException. Everything else,
         * e.g. "Exhaustive", "1" or "x", yields Exhaustive. The mapping goes by string, so
         * reordering the constants does not change it.
         */
        public static Usage getValue(String value)
        {
            LovInfo.Usage usage = LovInfo.Usage.Exhaustive;
            if (value.equals("Suggestive") || value.equals("2")) //$NON-NLS-1$ //$NON-NLS-2$
                usage = LovInfo.Usage.Suggestive;
            if (value.equals("Range") || value.equals("3")) //$NON-NLS-1$ //$NON-NLS-2$
                usage = LovInfo.Usage.Range;

            return usage;
        }
    }

    /**
     * Gets the UID of this Lov.
     * 
     * @return String The UID
     */
    String getUid();

    /**
     * Gets the name of this Lov.
     * 
     * @return String The name
     */
    String getName();

    /**
	 * Gets the display string for the Lov
	 * 
	 * @return String The Display string containing the Lov display string.
	 */
    String getDisplayName();

    /**
     * Gets the description of this Lov.
     * 
     * @return String The description of this Lov
     * @see com.teamcenter.soa.client.model.LovInfo#getDisplayDescription
     */
    String getDescription();

    /**
     * Gets the display description of this Lov.
     * 
     * @return String The display description of this Lov
     * @see com.teamcenter.soa.client.model.LovInfo#getDescription
     */
    String getDisplayDescription();

    /**
     * Gets the Type of this Lov.
     * 
     * @return Type The Type of this Lov
     */
    Type getTypeObject();

    /**
     * Gets the value type of the values of this Lov.
     * 
     * @return int The value type of the values of the Lov
     */
    int getValueType();

    /**
     * Gets the usage of this Lov.
     * 
     * @return Usage The usage of the Lov
     * @see com.teamcenter.soa.client.model.LovInfo.Usage
     */
    Usage getUsage();

    /**
     * Gets the values of this Lov.
     * 
     * @return List The values of the Lov
     */
    List<LovValue> getValues();
}

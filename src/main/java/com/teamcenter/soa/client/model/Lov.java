package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * The LOV object associated with a <code>Property</code>.
 *
 */
public interface Lov
{
	/**
	 * The Lov Style set in the server
	 */
    public enum Style
    {
        Standard, Interdependent, Hierarchical, Coordinated, Description;

        /**
         * Matching is exact and case-sensitive, and null throws NullPointerException. Any other
         * string, such as "standard" or an unrecognized name, yields Standard. The tests do not
         * overlap, so at most one applies.
         */
        public static Style getValue(String value)
        {
            Lov.Style style = Lov.Style.Standard;
            if (value.equals("Hierarchical")) //$NON-NLS-1$
                style = Lov.Style.Hierarchical;
            if (value.equals("Interdependent")) //$NON-NLS-1$
                style = Lov.Style.Interdependent;
            if (value.equals("Coordinated")) //$NON-NLS-1$
                style = Lov.Style.Coordinated;
            if (value.equals("Description")) //$NON-NLS-1$
                style = Lov.Style.Description;

            return style;
        }
    }

	/**
	 * Gets the style of this Lov.
	 * 
	 * @return Style The <code>Lov.Style</code> object that corresponds to this Lov.
	 */
    Style getStyle();

	/**
	 * Gets the dependant properties of this Lov.
	 * 
	 * @return List The list of dependant properties for this Lov.
	 */
    List<String> getDependantProperties();

	/**
	 * Gets the styles of the dependant properties of this Lov.
	 * 
	 * @return List The <code>Lov.Style</code> objects of this Lov's
	 * dependant properties.
	 */
    List<Style> getDependantStyles();

    /**
	 * The UID for this Lov.
	 * 
	 * @return String The UID string for this Lov.
	 */
    String getUid();

	/**
	 * Gets the list specifier for this Lov
	 * 
	 * @return int The specifier.
	 */
    int getSpecifier();

	/**
	 * The <code>LovInfo</code> for this Lov
	 * 
	 * @return LovInfo The LovInfo associated with this Lov.
	 */
    LovInfo getLovInfo();
}

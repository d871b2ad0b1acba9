package com.teamcenter.soa.client.model;

/**
 * Represents the based-on properties of a dataset type, that 
 * describe the property of a source object that generates
 * the dataset of that type.
 * 
 */
public interface BasedOn {
    
 	/**
	 * Returns the type of the primary object that is associated
	 * with the dataset, through a particular type of relation.
	 * 
	 * @return String Returns the source object type.
	 */
	String getSourceType();

	/**
	 * Returns the name of the property of the primary object
	 * that the based-on value is defining.
	 * 
	 * @return String Returns the name of the primary object
	 * property.
	 */
	String getSourceProperty();
}

package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * Built by ObjectFactory.constructReference, which fills templates and formats from its two
 * lists.
 */
public
interface Reference
{
    /**
     * @return the name of this reference
     */
	public String getName();
	
	/**
	 * @return the templates associated with this reference
	 */
	public List<String> getTemplates();
	
	/**
	 * @return   the formats of the content associated with this reference
	 */
	public List<String> getFormats();
}

package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * Type with dataset extras: view tools, edit tools and dataset references, each listed and also
 * looked up by a single name. Callers get Tool and Reference objects only through these methods;
 * what an unknown name yields depends on the implementation.
 */
public interface DatasetType extends Type {
 
    /**
	 * Gets the View Tool Objects associated with this <code>Type</code>.
	 * 
	 * @return List The List of View tools associated with this Type.
	 * @see com.teamcenter.soa.client.model.Tool
	 */
	List<Tool> getViewTools();

	/**
	 * Gets the View Tool object associated with this
	 * <code>Type</code> and name.
	 * 
	 * @param name The name of the View Tool Object.
	 * @return Tool The Tool object associated with this Type and name.
	 * @see com.teamcenter.soa.client.model.Tool
	 */
    Tool getViewTool(String name);

    /**
	 * Gets the Edit Tools associated with this <code>Type</code>.
	 * 
	 * @return List The List of Edit tools associated with this Type.
	 */
    List<Tool> getEditTools();

    /**
	 * Gets the Edit Tool Object associated with this <code>Type</code> and
	 * name.
	 * 
	 * @param name The name of the Edit Tool.
	 * @return Tool The Tool Object associated with this name and Type.
	 * @see com.teamcenter.soa.client.model.Tool
	 */
    Tool getEditTool(String name);

    /**
     * Returns a <code>List</code> of the dataset references of this
     * Dataset Type.
     * 
     * @return List The List of dataset references for this Dataset Type.
     */
    List<Reference> getReferences();

    /**
     * Returns a <code>List</code> of <code>String</code> of the
     * dataset Reference names.
     * 
     * @return List The List of reference names for this Dataset Type.
     */
    List<String> getReferenceNames();

    /**
     * The method that returns the dataset reference by the specified name.
     * 
     * @param name The name of the dataset reference to return.
     * @return Reference The returned dataset reference by that name.
     */
    Reference getReference(String name);

}

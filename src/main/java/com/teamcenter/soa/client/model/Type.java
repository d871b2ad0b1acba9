package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.Connection;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Represents a Teamcenter class.
 *
 * </br>
 * Gives the client side access to property descriptors.
 *
 */
public interface Type {

	/**
     * Creates a object of this type.
     */
	public static final String TYPE_CONST_CREATE_INPUT = "CreateInput"; 
	
    /**
     * Saves a object as another object of this type.
     */
	public static final String TYPE_CONST_SAVE_AS_INPUT = "SaveAsInput"; 
	
	/**
     * Get the icon associated with a object of this type.
     */
    public static final String TYPE_CONST_ICON = "Fnd0Icon";


    /**
     * Revises an object of this type.
     *
     */
	public static final String TYPE_CONST_REVISE_INPUT = "ReviseInput";  
	
    /**
     * The Fnd0EnableAssignProjects constant determines whether this object can be assigned to projects.
     */
	public static final String TYPE_CONST_ENABLE_ASSIGN_PROJECTS = "Fnd0EnableAssignProjects"; 
	
    /**
     * The Fnd0EnableSubmitToWorkflow constant determines whether this object can be submitted into a workflow.
     */
	public static final String TYPE_CONST_ENABLE_SUBMIT_TO_WORKFLOW = "Fnd0EnableSubmitToWorkflow"; 
	
    /**
     * The Fnd0WhereUsed constant determines whether this object can be used in a 'where used' query.
     */
	public static final String TYPE_CONST_WHERE_USED = "Fnd0WhereUsed"; 
	
    /**
     * The Fnd0EnableUsageOfDialog constant determines whether a dialog may be used for this object.
     */
	public static final String TYPE_CONST_ENABLE_USAGE_OF_DIALOG = "Fnd0EnableUsageOfDialog"; 

    /**
     * The list of Teamcenter revision naming rule categories.
     */
    public   enum RevisionRuleCategory
    {
        /**
         * Revision naming rule category indicating no Teamcenter revision naming rule.
         */
        None,
        /**
         * Revision naming rule category indicating a revision naming rule property in Teamcenter.
         */
        IsTrue,
        /**
         * Revision naming rule category indicating a session based revision naming rule.
         */
        SessionCondition;
    }

    /**
     * Returns a Teamcenter property description of this type.
     * 
     * @param propName Name of the property to retrieve
     * @return A Teamcenter property description or null if not found.
     */
    public PropertyDescription getPropDesc(String propName) ;

    /**
     * Returns the unique identifier of this type.
     * 
     * @return The unique identifier of this type.
     */
    public String getUid();

    /**
     * Returns the name of this type.
     * 
     * @return The name of the type (e.g. Item).
     */
    public String getName() ;

    /**
     * Returns the parent of this type, if any.
     * 
     * @return The parent of this type.
     */
    public Type getParent() ;

    /**
     * Returns the UIF value of this type.
     * 
     * @return The UIF value of the type (e.g. UNKNOWN).
     */
    public String getUIFValue() ;

    /**
     * Determines whether this type represents a predefined type and the scheme
     * is the GRM-based model.
     * 
     * @return <b>true</b> if this type represents predefined Teamcenter class and the scheme is 
     * the GRM-based model. Otherwise, returns <b>false</b>.
     * @deprecated
     */
    @Deprecated
    public boolean isMatchType() ;

    /**
     * Returns <b>true</b> if this type is a primary type. Returns <b>false</b> otherwise.
     * 
     * @return <b>true</b> if this type is a primary type. Returns <b>false</b> otherwise.
     */
    public boolean isPrimary() ;

    /**
     * Returns <b>true</b> if this type is an abstract type. Returns <b>false</b> if this type 
     * is not an abstract type.
     * 
     * @return <b>true</b> if this type is an abstract type. Returns <b>false</b> if this type 
     * is not an abstract type.
     */
    public boolean isAbstract() ;

    /**
     * Returns the class name of this type, even if this type is not a Teamcenter predefined type and the scheme
     * is the GRM-based model.
     * 
     * @return 
     * 		The class name of this type.
     */
    public String getClassName();

    /**
     * Returns the type unique identifier of this type.
     * 
     * @return The type unique identifier of this type.
     */
    public String getTypeUid();
    
    /**
     * Returns the collection of property descriptors associated with this type.
     * 
     * @return Collection of property descriptors.
     */
    public Hashtable<String, PropertyDescription> getPropDescs();

    /**
     * Indicates if the given property has been inherited. A property is said to have been inherited if the given
     * property is defined in a super-type of this type.
     * 
     * @param propName Name of the property to search
     * @return <b>true</b> if the property has been inherited. Returns <b>false</b> if the property is local to this type
     * or the property is not defined in this type.
     */
    public boolean isPropertyInherited(String propName);

    /**
     * Returns the class name hierarchy of this type.
     * 
     * @return The class name hierarchy of this type.
     */
    public String[] getClassNameHierarchy();

    /**
     * Determines whether this type is an instance of the passed in Teamcenter predefined type and the scheme
     * is the GRM-based model.
     * 
     * @param classId The Teamcenter class id to check
     * @return <b>true</b> if this is an instance of the type. Returns <b>false</b> if this 
     * is not and instance of the type.
     */
    public boolean isInstanceOf(String classId);
    
    /**
     * Returns the constant for the passed in constant name.
     * 
     * @param constantName Name of constant to retrieve.
     * @return Value of the constant
     */
    public String getConstant(String constantName);
    
    /**
     * Returns the name of the Business Object to which this type is attached.
     * 
     * @return Name of the Business Object to which this type is attached.
     */
    public String getOwningType();
    
    /**
     * Returns a map of this type's bus object constants ([constant name=value] pairs).
     * 
     * @return Map of this type's bus object constants ([constantName=value] pairs).
     */
    public Map<String, String> getConstants();
    
    /**
     * Returns this type's revision naming rule.
     * 
     * @return the revision naming rule.
     */
    public RevNameRule getRevisionNamingRule();
    
    /**
     * Returns this type's revision naming rule category.
     * 
     * @return the revision naming rule category.
     */
    public RevisionRuleCategory getRevisionNamingRuleCategory();
    
    /**
     * Returns a list of child type names.
     * 
     * @return A list of child type names.
     */
    public List<String> getChildTypeNames();
    /**
     * Returns a list of child type references.
     * 
     * @param connection connection used to check server
     * @return A list of child type references.
     */
    public List<Type> getChildTypes(Connection connection);
}

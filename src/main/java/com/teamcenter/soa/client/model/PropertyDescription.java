package com.teamcenter.soa.client.model;

/**
 * Interface fields are implicitly public static final. Property.toNeutralString and
 * toNeutralStrings switch on these codes, so changing any value changes how properties are
 * formatted.
 */
public
interface PropertyDescription
{
    /**
     * Codes 1 to 8 must stay equal to SERVER_PROP_char through SERVER_PROP_string. The switches in
     * Property use the two sets interchangeably.
     */
    public final int CLIENT_PROP_TYPE_char        = 1;
    public final int CLIENT_PROP_TYPE_date        = 2;
    public final int CLIENT_PROP_TYPE_double      = 3;
    public final int CLIENT_PROP_TYPE_float       = 4;
    public final int CLIENT_PROP_TYPE_int         = 5;
    public final int CLIENT_PROP_TYPE_bool        = 6;
    public final int CLIENT_PROP_TYPE_short       = 7;
    public final int CLIENT_PROP_TYPE_string      = 8;
    /**
     * Equal to SERVER_PROP_typed_reference, so a property of this type is formatted by its UID.
     */
    public final int CLIENT_PROP_TYPE_ModelObject = 9;

    /**
     * Server value types. The reference, relation and note codes (9 to 14) have no
     * CLIENT_PROP_TYPE counterpart except ModelObject at 9.
     */
    public final int SERVER_PROP_untyped            = 0;
    public final int SERVER_PROP_char               = 1;
    public final int SERVER_PROP_date               = 2;
    public final int SERVER_PROP_double             = 3;
    public final int SERVER_PROP_float              = 4;
    public final int SERVER_PROP_int                = 5;
    public final int SERVER_PROP_logical            = 6;
    public final int SERVER_PROP_short              = 7;
    public final int SERVER_PROP_string             = 8;
    public final int SERVER_PROP_typed_reference    = 9;
    public final int SERVER_PROP_untyped_reference  = 10;
    public final int SERVER_PROP_external_reference = 11;
    public final int SERVER_PROP_note               = 12;
    public final int SERVER_PROP_typed_relation     = 13;
    public final int SERVER_PROP_untyped_relation   = 14;

    /**
     * Values returned by getServerPropertyType.
     */
    public final int PROPERTY_TYPE_UNKNOWN                    = 0;
    public final int PROPERTY_TYPE_POM_ATTRIBUTE              = 1;
    public final int PROPERTY_TYPE_POM_REFERENCE              = 2;
    public final int PROPERTY_TYPE_IMAN_RELATION              = 3;
    public final int PROPERTY_TYPE_PROP_FROM_ANOTHER_TYPE     = 4;
    public final int PROPERTY_TYPE_COMPUTED                   = 5;
    public final int PROPERTY_TYPE_SOURCE_PROPERTY            = 6;
    public final int PROPERTY_TYPE_BACKWARD_REFERENCE         = 7;
    public final int PROPERTY_TYPE_TABLE                      = 8;

    /**
     * Values returned by getFieldType.
     */
    public final int FIELD_TYPE_UNKNOWN           = 0;
    public final int FIELD_TYPE_SIMPLE            = 1;
    public final int FIELD_TYPE_COMPOND_OBJECT    = 2;

    /**
     *  Constants to indicate the property's LOV category.
     */
    public final int LOV_CATEGORY_NONE = 0;
    /**
     * Values returned by getLovCategory, along with LOV_CATEGORY_NONE.
     */
    public final int LOV_CATEGORY_IS_TRUE_CONDITION = 1;
    public final int LOV_CATEGORY_SESSION_CONDITIONS = 2;
    public final int LOV_CATEGORY_OBJECT_CONDITIONS = 3;

    /**
     * Returned by getNamingRuleCategory and passed to ObjectFactory.constructPropertyDescription.
     */
    public enum RuleCategory
    {
        None,
        IsTrue,
        SessionCondition;
    }

    /**
     * Keys for getConstant. The lookup is by exact string, so the case must match.
     */
    public final String PROPERTY_CONST_MODIFIABLE           = "modifiable"; //$NON-NLS-1$
    public final String PROPERTY_CONST_DISPLAYABLE          = "displayable"; //$NON-NLS-1$
    public final String PROPERTY_CONST_REQUIRED             = "required"; //$NON-NLS-1$
    public final String PROPERTY_CONST_EDITABLE             = "editable"; //$NON-NLS-1$
    public final String PROPERTY_CONST_LOCALIZABLE          = "localizable"; //$NON-NLS-1$
    public final String PROPERTY_CONST_INITIAL_VALUE        = "initialValue"; //$NON-NLS-1$
    public final String PROPERTY_CONST_INITIAL_VALUE_DISPLAY= "initialValueDisplay"; //$NON-NLS-1$
    public final String PROPERTY_CONST_INITIAL_VALUE_DATE   = "initialValueDate"; //$NON-NLS-1$
    public final String PROPERTY_CONST_COPY_FROM_ORIGINAL   = "copyFromOriginal"; //$NON-NLS-1$
    public final String PROPERTY_CONST_AUTOASSIGNABLE       = "autoassignable"; //$NON-NLS-1$
    public final String PROPERTY_CONST_VALIDATABLE          = "validatable"; //$NON-NLS-1$
    public final String PROPERTY_CONST_TIMEENABLED          = "timeEnabled"; //$NON-NLS-1$

    /**
     * Also keys for getConstant.
     */
    public final String PROPERTY_CONST_SOURCE_PROPERTY_NAME = "SourcePropertyName"; //$NON-NLS-1$
    public final String PROPERTY_CONST_REFERENCED_TYPE_NAME = "ReferencedTypeName"; //$NON-NLS-1$

    /**
     * Key for getConstant. Its spelling differs in case from the keys above.
     */
    public final String PROPERTY_CONST_RICH_TEXT            = "Fnd0RichText"; //$NON-NLS-1$

    /**
     * Key for getConstant. It is entirely lower case.
     */
    public final String PROPERTY_CONST_ID_GENERATION_RULE_ATTACHED= "idgenerationruleattached"; //$NON-NLS-1$

    /**
     * Key for getConstant.
     */
    public final String PROPERTY_CONST_LO_PROPERTY_TYPE     = "LOPropType"; //$NON-NLS-1$

    /**
     * @return - the internal property name of this object.
     */
    public String getName();

    /**
     * @return - the type of this property.
     */
    public int getType();

    /**
     * @return - true if the property has multiple values
     */
    public boolean isArray();

    /**
     * @return - true if the property can be modified
     */
    public boolean isModifiable();

    /**
     * @return - the maximum number of array elements.
     */
    public int getMaxArraySize();

    /**
     * @return - the user interface name of this object.
     */
    public String getUiName();

    /**
     * @return - the type uid of this property.
     */
    public String getTypeUid();

    /**
     * @return - indicates if this property can be displayed by the user interface
     */
    public boolean isDisplayable();

    /**
     * @return - the maximum string length
     */
    public int getMaxLength();

    /**
     * @return - the maximum value
     */
    public String getMaxValue();

    /**
     * @return - the minimum value
     */
    public String getMinValue();

    /**
     * @return - the type name attached specifier.
     */
    public int getAttachedSpecifier();

    /**
     * @return - the type uid of the list of value.
     */
    public String getLovTypeUid();

    /**
     * @return - indicates if a value is required for this property
     */
    public boolean isRequired();

    /**
     * @return - indicates if this property is localizable
     */
    public boolean isLocalizable();

    /**
     * @return - the initial value of this property
     */
    public String getInitialValue();

    /**
     * @return - server type of this property.
     */
    public int getServerType();

    /**
     * @return - server property type of this property, one of the PROPERTY_TYPE constants.
     */
    public int getServerPropertyType();

    /**
     * @return - true if the property is enabled
     */
    public boolean isEnabled();

    /**
     * @param name
     * @return - the value of a specific constant.
     */
    public String getConstant(String name);

    /**
     * Gets whether the property is simple or compound.
     *
     */
    public int getFieldType();

    /**
     * Returns the name of property's compound object type.
     *
     */
    public String getCompoundObjectType();

    /**
     * Gets a list of property internal names that are dependent on this property.
     *
     */
    public String[] getPropDependants();

    /**
     * Returns the Lov UID specific to this property.
     *
     */
    public String getLovUid();

    /**
     * Returns the Lov specific to this property.
     *
     */
    public Lov getLovReference();

    /**
     * Returns the name of the root Lov property.
     */
    public String getRootLovPropertyName();

    /**
     * Gets the LOV category of the property.
     *
     * @return one of the LOV_CATEGORY constants.
     */
    public int getLovCategory();

    /**
     * Retrieves a reference for the naming rule attached to this property.
     * @return NamingRule.
     */
    public NamingRule getNamingRule();

    /**
     * Returns the rule whether it is none, is true condition or is session condition
     * @return RuleCategory
     */
    public RuleCategory getNamingRuleCategory();

    /**
     * Gets the name of the property renderer.
     */
    public String getRenderer();

    /**
     * Returns the property this property is based on.
     */
    public BasedOn getBasedOn();
}

/*
 * Describes one property of a type: its names, server and client type codes, array settings,
 * limits, LOV, naming rule and renderer choices, and a map of string constants. A static table
 * maps server type codes to client type codes, and getType looks the code up in it on every call.
 * The constructor stores its arguments and clamps the server property type to the range 0 to 8. It
 * then uses the first LOV's dependant properties to decide whether this property owns the LOV or
 * defers to a root property. Boolean flags such as modifiable, required and editable are parsed
 * from the constants map on each call.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.BasedOn;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.NamingRule;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Object describing a property. <br>
 * This code is not intended to be used directly.
 * <p>
 *
 * @see PropertyDescription
 */

public class PropertyDescriptionImpl implements PropertyDescription
{
    /** Maps server property type codes to client property types. */
    static Hashtable<Integer, Integer> serverToClientMap = new Hashtable<>();

    /**
     * Several server codes share one client type. The five reference and relation codes all map to
     * ModelObject, both string and note map to string, and logical maps to bool.
     */
    static
    {
        serverToClientMap.put( SERVER_PROP_char, CLIENT_PROP_TYPE_char );
        serverToClientMap.put( SERVER_PROP_date, CLIENT_PROP_TYPE_date );
        serverToClientMap.put( SERVER_PROP_double, CLIENT_PROP_TYPE_double );
        serverToClientMap.put( SERVER_PROP_float, CLIENT_PROP_TYPE_float );
        serverToClientMap.put( SERVER_PROP_int, CLIENT_PROP_TYPE_int );
        serverToClientMap.put( SERVER_PROP_logical, CLIENT_PROP_TYPE_bool );
        serverToClientMap.put( SERVER_PROP_short, CLIENT_PROP_TYPE_short );
        serverToClientMap.put( SERVER_PROP_string, CLIENT_PROP_TYPE_string );
        serverToClientMap.put( SERVER_PROP_typed_reference, CLIENT_PROP_TYPE_ModelObject );
        serverToClientMap.put( SERVER_PROP_untyped_reference, CLIENT_PROP_TYPE_ModelObject );
        serverToClientMap.put( SERVER_PROP_external_reference, CLIENT_PROP_TYPE_ModelObject );
        serverToClientMap.put( SERVER_PROP_note, CLIENT_PROP_TYPE_string );
        serverToClientMap.put( SERVER_PROP_typed_relation, CLIENT_PROP_TYPE_ModelObject );
        serverToClientMap.put( SERVER_PROP_untyped_relation, CLIENT_PROP_TYPE_ModelObject );
    }

    /**
     * Convert a server defined property type to public interface defined property type.
     *
     * @return int
     */
    public static int serverTypeToClientType( final int propertyType )
    {
        // Zero is rejected up front with the same message as an unmapped code, so callers see one
        // kind of failure for both.
        if( propertyType == 0 )
        {
            throw new IllegalArgumentException( "The server returned an invalid property code " + propertyType );
        }

        // A code missing from the table gets no default type and ends in the exception below.
        final Integer intType = serverToClientMap.get( new Integer( propertyType ) );
        if( intType != null )
        {
            return intType.intValue();
        }
        else
        {
            throw new IllegalArgumentException( "The server returned an invalid property code " + propertyType );
        }
    }

    private String m_name;
    private String m_uiName;
    /**
     * This is the raw server code. getType converts it on each call, so an unmapped code fails
     * there rather than in the constructor.
     */
    private int m_serverType;
    /**
     * The constructor keeps this within 0 to 8 and stores 0 for any other value.
     */
    private int m_serverPropteryType;
    private boolean m_isArray;
    private int m_maxLength;
    private String m_typeUid;
    /**
     * The constructor replaces the initial 1 with its argument, and setMaxArraySize can change it
     * again later.
     */
    private int m_maxArraySize = 1;
    private int m_fieldType;
    private int m_lovCategory;
    private String m_compoundObjType;
    private RuleCategory m_ruleCategory;

    private Map<String, String> m_constants;
    private ConditionChoices<Lov> m_lovs;
    /**
     * Stays null when peek finds no LOV. Otherwise it names either this property or the first
     * dependant property, which then owns the LOV.
     */
    private String m_rootPropName;
    private ConditionChoices<NamingRule> m_namingRules;
    private ConditionChoices<String> m_renderers;
    private String m_maxValue;
    private String m_minValue;

    private BasedOn m_basedOn;

    public PropertyDescriptionImpl( final String typeUid, final String name, final String uiName, final int propertyType, final int propertyServerType,
            final int maxLength,
            final boolean isArray, final int maxArraySize, final int fieldType, final String compoundObjType, final int lovCategory,
            final RuleCategory ruleCategory,
            final Map<String, String> constants, final ConditionChoices<Lov> lovs, final ConditionChoices<NamingRule> namingRules,
            final ConditionChoices<String> renderers, final String minValue, final String maxValue, final BasedOn basedOn )
    {
        m_typeUid = typeUid;
        m_name = name;
        m_uiName = uiName;
        m_serverType = propertyType;
        m_serverPropteryType = propertyServerType;
        // For example, an incoming 9 or -1 is stored as 0, while 0 through 8 are kept as given.
        if( m_serverPropteryType < 0 || m_serverPropteryType > 8 )
        {
            m_serverPropteryType = 0;
        }
        m_maxLength = maxLength;
        m_maxArraySize = maxArraySize;
        m_fieldType = fieldType;
        m_compoundObjType = compoundObjType;
        m_lovCategory = lovCategory;
        m_ruleCategory = ruleCategory;
        m_isArray = isArray;

        m_constants = constants;
        m_lovs = lovs;
        m_namingRules = namingRules;
        m_renderers = renderers;
        m_rootPropName = null;
        m_minValue = minValue;
        m_maxValue = maxValue;
        m_basedOn = basedOn;

        // The lovs argument is dereferenced here, so it must not be null. The LOV returned by
        // peek, if any, decides the root property name.
        final Lov lov = m_lovs.peek();
        if( lov != null )
        {
            final List<String> list = lov.getDependantProperties();
            // For example, dependants [a, b] on property b make a the root and swap in an empty
            // ConditionChoices, so getLovUid and the other LOV lookups then read that empty set.
            // On property a, or with one dependant, this property is its own root.
            if( list.size() > 1 && !list.get( 0 ).equals( m_name ) )
            {
                m_lovs = new ConditionChoices<>();
                m_rootPropName = list.get( 0 );
            }
            else
            {
                m_rootPropName = m_name;
            }
        }
    }

    /**
     * The method is package-private, so only code in this package can change the size after
     * construction.
     */
    void setMaxArraySize( final int maxArraySize )
    {
        m_maxArraySize = maxArraySize;
    }

    @Override
    public String getName()
    {
        return m_name;
    }

    @Override
    public int getType()
    {
        // Throws IllegalArgumentException when the stored server type is 0 or has no entry in the
        // table.
        return serverTypeToClientType( m_serverType );
    }

    @Override
    public boolean isArray()
    {
        return m_isArray;
    }

    @Override
    public int getMaxArraySize()
    {
        return m_maxArraySize;
    }

    @Override
    public boolean isModifiable()
    {
        // Each flag reads its constant by key on every call. An absent key passes null to
        // Property.parseBoolean.
        return Property.parseBoolean( m_constants.get( "modifiable" ) );
    }

    @Override
    public String getUiName()
    {
        return m_uiName;
    }

    @Override
    public String getTypeUid()
    {
        return m_typeUid;
    }

    @Override
    public boolean isDisplayable()
    {
        return Property.parseBoolean( m_constants.get( "displayable" ) );
    }

    @Override
    public int getMaxLength()
    {
        return m_maxLength;
    }

    @Override
    public int getAttachedSpecifier()
    {
        // Without an LOV the specifier is 0.
        final Lov lov = getLovReference();
        if( lov != null )
        {
            return lov.getSpecifier();
        }
        return 0;
    }


    @Override
    public String getLovTypeUid()
    {
        final Lov lov = getLovReference();
        if( lov != null )
        {
            // Returns the uid of the type object behind the LOV info, or null when there is no
            // LOV.
            return lov.getLovInfo().getTypeObject().getUid();
        }
        return null;
    }

    @Override
    public boolean isRequired()
    {
        return Property.parseBoolean( m_constants.get( "required" ) );
    }

    @Override
    public boolean isLocalizable()
    {
        return Property.parseBoolean( m_constants.get( "localizable" ) );
    }

    @Override
    public String getInitialValue()
    {
        // Returned as stored, as a string, without parsing.
        return m_constants.get( "initialValue" );
    }

    @Override
    public int getServerType()
    {
        return m_serverType;
    }

    @Override
    public int getServerPropertyType()
    {
        return m_serverPropteryType;
    }

    @Override
    public boolean isEnabled()
    {
        // The enabled flag is read from the constant named editable.
        return Property.parseBoolean( m_constants.get( "editable" ) );
    }

    @Override
    public int getFieldType()
    {
        return m_fieldType;
    }

    @Override
    public String getConstant( final String key )
    {
        return m_constants.get( key );
    }

    @Override
    public String getCompoundObjectType()
    {
        return m_compoundObjType;
    }

    @Override
    public int getLovCategory()
    {
        return m_lovCategory;
    }

    @Override
    public String[] getPropDependants()
    {
        // Returns an empty array rather than null when there is no LOV.
        final Lov lov = getLovReference();
        if( lov != null )
        {
            final List<String> list = lov.getDependantProperties();
            return list.toArray( new String[list.size()] );
        }
        return new String[0];
    }

    @Override
    public String getLovUid()
    {
        final Lov lov = getLovReference();
        if( lov != null )
        {
            return lov.getLovInfo().getUid();
        }
        return null;
    }

    @Override
    public Lov getLovReference()
    {
        // After the constructor has deferred to a root property, this reads the empty
        // ConditionChoices it put in place.
        return m_lovs.getFirst();
    }

    @Override
    public String getRootLovPropertyName()
    {
        return m_rootPropName;
    }

    @Override
    public NamingRule getNamingRule()
    {
        return m_namingRules.getFirst();
    }

    @Override
    public RuleCategory getNamingRuleCategory()
    {
        return m_ruleCategory;
    }

    @Override
    public String getRenderer()
    {
        return m_renderers.getFirst();
    }

    @Override
    public String getMaxValue()
    {
        return m_maxValue;
    }

    @Override
    public String getMinValue()
    {
        return m_minValue;
    }

    @Override
    public BasedOn getBasedOn()
    {
        return m_basedOn;
    }

}

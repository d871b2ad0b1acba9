package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.RevNameRule;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This class implements <code>Type</code> type interface.
 *
 * @see com.teamcenter.soa.client.model.Type
 *
 */
public class TypeImpl implements Type
{
    /**
     * Unknown type unique ID if the type cannot be found in the Model.
     */
    public static final String UNKNOWN_TYPE_UID = "TYPE::UnknownType::UnknownClass::UnknownParent";
    /**
     * Unknown type's type name if the type cannot be found in the Model.
     */
    public static final String UNKNOWN_TYPE_NAME = "UnknownModelObjectName";
    /**
     * Unknown type's class name if the type cannot be found in the Model.
     */
    public static final String UNKNOWN_TYPE_CLASS = "UnknownModelObjectClass";
    
    private final String m_uid;
    private final String m_name;
    private final Hashtable<String, PropertyDescription> m_propDescs;
    private final Type m_parent;
    // getUIFValue falls back to m_name if null
    private final String m_uifValue;
    private final String m_className;
    private final String m_typeUid;
    private final boolean m_isMatchType;
    private final String[] m_classNameHierarchy;
    private final String m_owningType;
    private final Map<String, String> m_constants;
    private final ConditionChoices<RevNameRule> m_revRules;
    private final RevisionRuleCategory m_ruleCategory;
    private final List<String> m_childTypeNames;
    private final boolean m_isPrimary;
    private final boolean m_isAbstract;

    /**
     * Constructs an unknown <code>Type</code> object.
     *
     * @param uid Unique ID for the type.
     * @param name Type name.
     */
    public TypeImpl(String uid, String name)
    {
        m_uid = uid;
        m_name = name;
        // This sets the UI value to the name so getUIFValue returns the name.
        m_uifValue = name;
        m_className = null;
        m_typeUid = null;
        m_isMatchType = false;
        // Empty collections keep getConstant, getPropDescs and isInstanceOf usable. With no parent
        // and no hierarchy, isInstanceOf matches only this name.
        m_classNameHierarchy = new String[0];
        m_parent = null;
        m_propDescs = new Hashtable<String, PropertyDescription>();
        m_constants = new Hashtable<String, String>();
        m_revRules = null;
        m_owningType = null;
        m_ruleCategory = RevisionRuleCategory.None;
        m_childTypeNames = new ArrayList<String>();
        m_isPrimary = false;
        m_isAbstract = false;
    }

    /**
     * Constructs a <code>Type</code> object.
     *
     * @param uid Unique ID for the type.
     * @param name Internal name.
     * @param uifValue User interface Value.
     * @param className Class name.
     * @param typeUid Type unique ID.
     * @param isMatchType Indicates whether type is a match for search business objects.
     * @param classNames Class name hierarchy.
     * @param parent Parent type.
     * @param owningType Owning business object type.           
     * @param propDescs Property descriptions. 
     * @param constants Constants. 
     * @param revRules Workspace Object type Revision rules.
     * @param ruleCategory Revision Naming Rule Category.
     * @param childTypeNames Child type names.
     * @param isPrimary Is primary.
     * @param isAbstract Is abstract.
     */
    public TypeImpl(String uid, String name, String uifValue, String className, String typeUid, 
            boolean isMatchType, String[] classNames, Type parent, String owningType,             
            Map<String, PropertyDescription> propDescs,
            Map<String, String> constants,
            ConditionChoices<RevNameRule> revRules,
            RevisionRuleCategory ruleCategory,
            List<String> childTypeNames,
            boolean isPrimary,
            boolean isAbstract)
    {
        m_uid = uid;
        m_name = name;
        m_uifValue = uifValue;
        m_className = className;
        m_typeUid = typeUid;
        m_isMatchType = isMatchType;
        m_classNameHierarchy = classNames;
        m_parent = parent;
        m_owningType = owningType;

        // Property descriptions are copied into a new Hashtable, so later changes to the caller's
        // map do not reach this type. A null key or value throws NullPointerException.
        m_propDescs = new Hashtable<String, PropertyDescription>();
        if(propDescs != null)
        {
            for(Map.Entry<String, PropertyDescription> entry : propDescs.entrySet())
            {
                m_propDescs.put(entry.getKey(), entry.getValue());
            }
        }

        // constants, classNames and childTypeNames are kept by reference and may be null.
        m_constants = constants;
        m_revRules = revRules;
        m_ruleCategory = ruleCategory;
        m_childTypeNames = childTypeNames;
        m_isPrimary = isPrimary;
        m_isAbstract = isAbstract;
    }

    /** {@inheritDoc} */
    @Override
    public PropertyDescription getPropDesc(String propName)
    {
        return m_propDescs.get(propName);
    }
   
    /** {@inheritDoc} */
    @Override
    public boolean isPropertyInherited(String propName)
    {  
        // if there is a property with same name in parent
        if (m_parent != null && m_parent.getPropDesc(propName) != null)
        {
            // Only the direct parent's getPropDesc is asked. Whether this type has its own
            // description for the name does not matter.
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /** {@inheritDoc} */
    @Override
     public String getUid()
    {
        return m_uid;
    }

    /** {@inheritDoc} */
    @Override
     public String getName()
    {
        return m_name;
    }

    /** {@inheritDoc} */
    @Override
     public Type getParent()
    {
        return m_parent;
    }

    /** {@inheritDoc} */
    @Override
     public String getUIFValue()
    {
        return m_uifValue != null ? m_uifValue : m_name;
    }

    /** {@inheritDoc} */
    @Override
    @Deprecated
     public boolean isMatchType()
    {
        return m_isMatchType;
    }

    /** {@inheritDoc} */
    @Override
     public String getClassName()
    {
        return m_className;
    }

    /** {@inheritDoc} */
    @Override
     public String getTypeUid()
    {
        return m_typeUid;
    }

    /** {@inheritDoc} */
    @Override
     public Hashtable<String, PropertyDescription> getPropDescs()
    {
        // This is the internal table, so changes made through it alter this type's lookups.
        return m_propDescs;
    }

    /** {@inheritDoc} */
    @Override
     public String[] getClassNameHierarchy()
    {
        return m_classNameHierarchy;
    };

    /** {@inheritDoc} */
    @Override
     public boolean isInstanceOf(String arg0)
    { 
        // When a hierarchy is present it alone decides, matching exact names, and the type name
        // and parents are not checked.
        if (m_classNameHierarchy != null && m_classNameHierarchy.length !=0)
        {  
            boolean isInstance = false;
            for (int i = 0; i < m_classNameHierarchy.length; i++)
            {
                if (m_classNameHierarchy[i].equals(arg0))
                {
                    isInstance = true;
                    break;
                }
            }
            if (isInstance == true)
            { 
                return true;
            }
            else
            {
                return false;
            }
          }
          else
          {
            // the class name hierarchy may not be available, walk the parent types instead
            if ( isInstance(arg0) )
            {
                return true;
            }
            else
            {
                return false;
            }   
          } 
    }

    private boolean isInstance(String arg0)
    {   
        // This matches its own name first, then walks the parent chain until a type has no parent.
        if ( m_name.equals(arg0))
        {
            return true;
        }
        else
        {
            if (m_parent == null)
            {
                return false;
            }
            else
            {
                // The parent must be a TypeImpl, otherwise this cast throws ClassCastException.
                return ((TypeImpl) m_parent).isInstance(arg0);
            }   
        }
    }
    
    /** {@inheritDoc} */
    @Override
     public String getOwningType()
    {
        return m_owningType;
    }

    /** {@inheritDoc} */
    @Override
     public String getConstant(String arg0)
    {
        // Throws NullPointerException if the full constructor was given null constants.
        return m_constants.get(arg0);
    }

    /** {@inheritDoc} */
    @Override
     public Map<String, String> getConstants()
    {
        return m_constants;
    }

    /** {@inheritDoc} */
    @Override
     public RevNameRule getRevisionNamingRule()
    {
        // only the first condition choice is used
        if ( m_revRules != null)
        {
            return m_revRules.getFirst();
        }
        // Returns null when no revision rules were given.
        return null;
    } 
    
    /** {@inheritDoc} */
    @Override
    public RevisionRuleCategory getRevisionNamingRuleCategory()
    {
        return m_ruleCategory;
    }
    
    /** {@inheritDoc} */
    @Override
    public List<String> getChildTypeNames()
    {
        return m_childTypeNames;
    }

    /** {@inheritDoc} */
    @Override
    public List<Type> getChildTypes(Connection connection)
    {
        // Names are resolved through the connection's client meta model on each call, and nothing
        // is cached here.
        return connection.getClientMetaModel().getTypes(m_childTypeNames, connection);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isPrimary()
    {
        return m_isPrimary;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAbstract()
    {
        return m_isAbstract;
    }
}

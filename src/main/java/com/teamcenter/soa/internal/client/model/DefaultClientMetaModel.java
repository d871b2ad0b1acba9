package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.ModelClass;
import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.schemas.soa._2006_03.base.ModelType;
import com.teamcenter.schemas.soa._2006_03.base.PropDependant;
import com.teamcenter.schemas.soa._2006_03.base.PropDescriptor;
import com.teamcenter.services.internal.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.NamingRule;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.RevNameRule;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Client model meta data cache that loads type definitions from the server and builds the client side Type and
 * PropertyDescription objects for them.
 */
@SuppressWarnings("nls")
public class DefaultClientMetaModel extends ClientMetaModel
{
    private static Logger logger = Logger.getLogger(DefaultClientMetaModel.class.getName());

    /**
     * Types that are added to the first type load request.
     */
    private static final String[] preLoadTypes = {
        "BusinessObject",
        "POM_object",
        "POM_system_class",
        "POM_application_object",
        "ImanType",
        "POM_data_manager",
        "POM_group",
        "WorkspaceObject",
        "POM_user",
        "POM_member",
        "RuntimeBusinessObject",
        "ListOfValues",
        "ListOfValuesChar",
        "ListOfValuesExternalCharExtent",
        "ListOfValuesDate",
        "ListOfValuesExternalDateExtent",
        "ListOfValuesDouble",
        "ListOfValuesExternalDoubleExtent",
        "ListOfValuesTag",
        "ListOfValuesTagExtent",
        "ListOfValuesTagRDVSearchRevRule",
        "ListOfValuesInteger",
        "ListOfValuesExternalIntExtent",
        "ListOfValuesIntegerExtentSite",
        "ListOfValuesString",
        "ListOfValuesExternalStringExtent",
        "ListOfValuesStringExtent",
        "ListOfValuesStringExtentStatus",
        "ListOfValuesStringExtentUsName",
        "ListOfValuesStringExtentPubrType",
        "ListOfValuesStringExtentUserId",
        "ListOfValuesStringExtentWSOClass",
        "ListOfValuesStringExtentGrName",
        "ListOfValuesFilter",
        "ListOfValuesIpClassification" };

    /**
     * Set on the first initialize call, so the preload types are merged into one request per
     * instance and never again.
     */
    private boolean initialized = false;

    /**
     * The unknown type object, created lazily by getUnknownType.
     */
    private static Type sUnknownType = null;

    /**
     * Access the unknown type, most likely will only be called by Model Object implementations.
     *
     * @return The unknown Type object.
     */
    public static synchronized Type getUnknownType()
    {
        // The method is static and synchronized, so all callers share one unknown type that is
        // built on first use.
        if ( sUnknownType == null)
        {
            // Both uids are the same colon-separated string, and there is no parent and no
            // superclass, so hierarchy walks that reach this type stop here.
            sUnknownType = ObjectFactory.getObjectFactory().constructType(TypeImpl.UNKNOWN_TYPE_UID,
                    TypeImpl.UNKNOWN_TYPE_UID, TypeImpl.UNKNOWN_TYPE_NAME, TypeImpl.UNKNOWN_TYPE_NAME, TypeImpl.UNKNOWN_TYPE_CLASS,
                    new String[] {}, null, "", new Hashtable<String, PropertyDescription>(), new Hashtable<String, String>(),
                    null, Type.RevisionRuleCategory.None, new ArrayList<String>(), false, false);
        }
        return sUnknownType;
    }

    /**
     * @param type The type of the LOV values.
     * @return Numeric code of the LOV value type.
     */
    public static int getLovValueType(Type type)
    {
        // The checks run in this order and the first match wins. Every code returned here is also
        // a case in parseLovValue, so the two must change together.
        if ( type.isInstanceOf("ListOfValuesChar") )
            return PropertyDescription.SERVER_PROP_char;
        if ( type.isInstanceOf("ListOfValuesDate") )
            return PropertyDescription.SERVER_PROP_date;
        if ( type.isInstanceOf("ListOfValuesDouble") )
            return PropertyDescription.SERVER_PROP_double;
        if ( type.isInstanceOf("ListOfValuesInteger") )
            return PropertyDescription.SERVER_PROP_int;
        if ( type.isInstanceOf("ListOfValuesString") )
            return PropertyDescription.SERVER_PROP_string;
        if ( type.isInstanceOf("ListOfValuesTag") )
            return PropertyDescription.SERVER_PROP_untyped_reference;

        // Any LOV type outside these six families is rejected rather than mapped to a default.
        throw new IllegalArgumentException("Unknown LOV value type: " + type.getName());
    }

    /**
     * Adds the preload names to the caller's set, so on the first call that set must accept
     * additions. Later calls leave it untouched.
     */
    protected void initialize(Set<String> typesToLoad)
    {
        if ( initialized )
            return;

        initialized = true;

        for ( int ii = 0; ii < preLoadTypes.length; ii++ )
            typesToLoad.add(preLoadTypes[ii]);
    }

    @Override
    public boolean isTypeValid(String name, Connection connection)
    {
        // Loads the type from the server when it is not cached yet.
        return getType(name, connection) != null;
    }

    @Override
    public void loadTypes(Set<String> typesToLoad, Connection connection)
    {
        // Runs before the split, so the preload names, which contain no colon, go into the by-name
        // request.
        initialize(typesToLoad);

        Set<String> typeNames = new HashSet<String>();
        Set<String> typeUids = new HashSet<String>();

        // Sort the input paramter into names and uids
        for ( String type : typesToLoad )
        {
            // Any entry that contains a colon is sent as a uid, so a type name must never contain
            // one. "TYPE::UnknownType::UnknownClass::UnknownParent", for example, is treated as a
            // uid.
            if ( type.indexOf(":") == -1 )
                typeNames.add(type);
            else
                typeUids.add(type);
        }
        // Names are loaded before uids. Each call sends at most one server request, and none for
        // an empty set.
        loadTypesByName(typeNames, connection);
        loadTypesByUid(typeUids, connection);
    }

    @Override
    public void loadLovInfo(String lovUid, Type parent, Connection connection)
    {
        // The result of resolve is what gets cached, not the DynamicLovInfo itself.
        DynamicLovInfo lovInfo = new DynamicLovInfo(lovUid, parent, connection, "Unknown", "Unknown");
        addLovInfo(lovInfo.resolve());
    }

    public void addDynamicLovInfo(LovInfo lovInfo)
    {
        addLovInfo(lovInfo);
    }

    private void loadTypesByName(Set<String> typeNames, Connection connection)
    {
        long startTime = System.currentTimeMillis();
        // The removal happens before the size check, so a set holding only "unknownType" sends no
        // request. The name is also removed from the set that was passed in.
        if ( typeNames.contains("unknownType") ) // $NON-NLS-1$
            typeNames.remove("unknownType"); // $NON-NLS-1$
        if ( typeNames.size() == 0 )
            return;

        ModelManagerImpl.logDebug(logger, "loadTypesByName", getListOfNames(typeNames)); //$NON-NLS-1$
        // Request the type definitions from the server
        ModelSchema schema = SessionService.getService(connection).initTypeByNames(
                typeNames.toArray(new String[typeNames.size()]));
        loadModelSchema(schema, connection);
        long endTime = System.currentTimeMillis();
        ModelManagerImpl.logDebug(logger, "loadTypesByName( Recieved types", (endTime - startTime) + "ms)"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private void loadTypesByUid(Set<String> typeUids, Connection connection)
    {
        if ( typeUids.size() == 0 )
            return;

        long startTime = System.currentTimeMillis();
        ModelManagerImpl.logDebug(logger, "loadTypesByUid", getListOfNames(typeUids)); //$NON-NLS-1$
        // Request the type definitions from the server
        ModelSchema schema = SessionService.getService(connection).initTypeByUids(
                typeUids.toArray(new String[typeUids.size()]));
        loadModelSchema(schema, connection);
        long endTime = System.currentTimeMillis();
        ModelManagerImpl.logDebug(logger, "loadTypesByUid( Recieved types", (endTime - startTime) + "ms)"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private void loadModelSchema(ModelSchema schema, Connection connection)
    {
        // Parse the type identifier information
        Map<String, List<String>> typeClassNameHierarchy = loadClassNameHierarchy(schema);

        List<ModelType> schemaTypes = schema.getTypes();

        // Keep the definition with the most property descriptors for each type name
        Map<String, ModelType> schemaTypeMap = new HashMap<String, ModelType>();
        // On a tie in descriptor count the earlier definition stays. Example: entries with 3 and
        // then 5 descriptors keep the second, and 5 then 5 keep the first. This map is used only
        // to look up parents.
        for ( ModelType type : schemaTypes )
        {
            if ( schemaTypeMap.containsKey(type.getName()) )
            {
                ModelType origType = schemaTypeMap.get(type.getName());
                if ( origType.getPropDescriptor().size() < type.getPropDescriptor().size() )
                    schemaTypeMap.put(type.getName(), type);
            }
            else
                schemaTypeMap.put(type.getName(), type);
        }

        // Must run before any type is built, because loadSchemaTypeAndParent throws when a parent
        // is neither cached nor in this schema.
        loadParentTypes(schemaTypeMap, typeClassNameHierarchy, connection);

        // First, load the ListOfValues* types outside the standard heirarchy to prevent loop dependencies
        for ( ModelType type : schemaTypes )
            if ( type.getName().startsWith("ListOfValues") )
                loadSchemaTypeAndParent(type, schemaTypeMap, typeClassNameHierarchy, connection);

        // Now, load the rest of the types
        for ( ModelType type : schemaTypes )
            loadSchemaTypeAndParent(type, schemaTypeMap, typeClassNameHierarchy, connection);
    }

    /**
     * Loads the type and it's parent types if necessary for a given ModelType.
     *
     * @param schemaType The model type object that represents the type.
     * @param schemaTypeMap A collection of all model type objects that were access in this request.
     * @param typeClassNameHierarchy A collection of all class hierarchy information.
     * @param connection Connection that is being used.
     */
    private void loadSchemaTypeAndParent( ModelType schemaType, Map<String, ModelType> schemaTypeMap, Map<String, List<String>> typeClassNameHierarchy, Connection connection )
    {
        // Recursion stops only at a parent that is already cached or at a type with a null or
        // empty parent name. Its depth is therefore the number of unloaded ancestors.
        String parentName = schemaType.getParentTypeName();
        // Make sure all parent types are loaded
        if ( parentName != null && parentName.length() > 0 )
        {
            if ( containsType(parentName) == false )
            {
                // Throws when the parent is neither cached nor in this schema. loadParentTypes has
                // run before this point to fetch such parents.
                ModelType model = schemaTypeMap.get(parentName);
                if ( model == null )
                    throw new IllegalArgumentException("loadParentTypes did not load " + parentName);

                loadSchemaTypeAndParent(model, schemaTypeMap, typeClassNameHierarchy, connection);
            }
        }
        loadSchemaType(schemaType, typeClassNameHierarchy, connection);
    }

    /**
     * Loads the type for a given ModelType, assuming the parents types are loaded.
     *
     * @param schemaType The model type object that represents the type.
     * @param typeClassNameHierarchy A collection of all class hierarchy information.
     * @param connection Connection that is being used.
     */
    private void loadSchemaType(ModelType schemaType, Map<String, List<String>> typeClassNameHierarchy, Connection connection)
    {
        ObjectFactory objectFactory = ObjectFactory.getObjectFactory();

        // Skip types that are already loaded
        if (containsType(schemaType.getName()) )
            return;

        List<PropDescriptor> descriptors = schemaType.getPropDescriptor();
        // Build a lookup table PropertyDescriptions. This is useful because we need to get PropertyDescriptions defined
        // by name.
        Hashtable<String, PropDescriptor> propDescriptorHash = new Hashtable<String, PropDescriptor>();
        // If two descriptors share a name, the later one replaces the earlier. getStyleList looks
        // up every attachment name in this table, so each name must be one of this type's
        // properties.
        for ( PropDescriptor propDesc : descriptors )
            propDescriptorHash.put(propDesc.getName(), propDesc);

        // Build a lookup of PropertyDescription
        Hashtable<String, PropertyDescription> propertyDescriptions = new Hashtable<String, PropertyDescription>();
        ModelManagerImpl.logDebug(logger, "ObjectFactory.constructPropertyDescription", getPropertyDescriptorNames(descriptors)); //$NON-NLS-1$
        for ( PropDescriptor propDesc : descriptors )
        {
            ConditionChoices<Lov> lovChoices = new ConditionChoices<Lov>();
            boolean isLOVAttached = false;
            // An empty LOV uid means no LOV is attached. The uid itself must not be null.
            if ( propDesc.getLovUid().length() > 0 )
            {
                isLOVAttached = true;
                int specifierAttribute = 0;
                // A missing specifier is passed on as 0.
                if ( propDesc.getAttachedSpecifier() != null )
                    specifierAttribute = propDesc.getAttachedSpecifier().intValue();
                // Build list of attachment properties
                List<String> attachmentNames = new ArrayList<String>();
                // Dependants with an empty name are ignored.
                for ( PropDependant propDep : propDesc.getPropDependants() )
                    if ( propDep.getName().length() > 0 )
                        attachmentNames.add( propDep.getName() );
                // Without a named dependant, the property itself is the only attachment point.
                if ( attachmentNames.size() == 0 )
                    attachmentNames.add( propDesc.getName() );

                List<Lov.Style> attachmentStyles = getStyleList(attachmentNames, propDescriptorHash);
                lovChoices.addChoice(new DynamicLov(propDesc.getLovUid(), getType(propDesc.getLovTypeUid(), connection), specifierAttribute, attachmentNames, attachmentStyles, schemaType.getName(), propDesc.getName(), connection));
            }

            // Scalars, and arrays without a set maximum, get 1.
            int maxArraySize = 1;
            if ( propDesc.isAnArray() && propDesc.isSetMaxArraySize())
                maxArraySize = propDesc.getMaxArraySize().intValue();

            ConditionChoices<NamingRule> namingRuleChoices = new ConditionChoices<NamingRule>();
            ConditionChoices<String> rootDefaultValueChoices = new ConditionChoices<String>();

            // Populate the property flags
            Map<String, String> flags = new HashMap<String, String>();
            // Only flags that are true get an entry, so an absent key stands for false. The
            // "editable" flag comes from isEnabled.
            if (propDesc.isModifiable())
                flags.put("modifiable", Property.toBooleanString(propDesc.isModifiable()));
            if (propDesc.isDisplayable())
                flags.put("displayable", Property.toBooleanString(propDesc.isDisplayable()));
            if (propDesc.isEnabled())
                flags.put("editable", Property.toBooleanString(propDesc.isEnabled()));
            if (propDesc.isRequired())
                flags.put("required", Property.toBooleanString(propDesc.isRequired()));

            // Construct the property description
            PropertyDescription propertyDescription = objectFactory.constructPropertyDescription(
                    schemaType.getUid(), // typeId
                    propDesc.getName(), // propertyName
                    propDesc.getUiname(), // propertyDisplayName
                    propDesc.getType().intValue(), // propertyType
                    propDesc.getPtype().intValue(), // valueType
                    propDesc.getMaxLength().intValue(), // maxPropertyLength
                    propDesc.isAnArray(), // isArray
                    maxArraySize,
                    0, // propertyResolver
                    "", // resolverString
                    isLOVAttached ? 1 : 0, // lOV
                    flags, // propertyDescription attribute flags
                    lovChoices, // propertyDescription link to lovs
                    namingRuleChoices,
                    rootDefaultValueChoices,
                    com.teamcenter.soa.client.model.PropertyDescription.RuleCategory.None,
                    null, null, null); // minValue, maxValue, basedOn

            //Add the description to our client side propertyDescriptions data model
            propertyDescriptions.put(propertyDescription.getName(), propertyDescription);
        }

        // Process class hierarchy
        String[] classHeirarchy = null;
        // A class missing from the hierarchy map leaves the superclass array null.
        List<String> classHeirarchyList = typeClassNameHierarchy.get(schemaType.getClassName());
        if ( classHeirarchyList != null )
            classHeirarchy = classHeirarchyList.toArray(new String[classHeirarchyList.size()]);

        ConditionChoices<RevNameRule> revNameRuleChoices = new ConditionChoices<RevNameRule>();

        // Construct the type
        ModelManagerImpl.logDebug(logger, "ObjectFactory.constructType", schemaType.getName()); //$NON-NLS-1$
        Type tdef = objectFactory.constructType(
                schemaType.getUid(),
                schemaType.getTypeUid(),
                schemaType.getName(),
                schemaType.getUifName(),
                schemaType.getClassName(),
                classHeirarchy, // superClasses
                getType(schemaType.getParentTypeName(), connection),
                "", // definition
                propertyDescriptions,
                new HashMap<String, String>(),
                revNameRuleChoices,
                Type.RevisionRuleCategory.None,
                new ArrayList<String>(), false, false); // childTypeNames, isPrimary, isAbstract

        // Add to our collections
        addType(tdef);
    }

    /**
     * Loads parent types that are not defined in the current model. The code will execute a SOA to load the parent
     * types if needed.
     *
     * @param schemaTypeMap A collection of all model type objects that were access in this request.
     * @param typeClassNameHierarchy A collection of all class hierarchy information.
     * @param connection Connection that is being used.
     */
    private void loadParentTypes( Map<String, ModelType> schemaTypeMap, Map<String, List<String>> typeClassNameHierarchy, Connection connection)
    {
        // Collect all types that we need to load.
        Set<String> parentTypesSet = new HashSet<String>();

        // Process each class hierarchy, making sure that the are is a type loaded for each class.
        for ( List<String> classHierarchy : typeClassNameHierarchy.values() )
        {
            // Index 0 is the class the list is keyed by, so the scan starts at its parent. At the
            // first class that is neither cached nor in this schema, that class and every class
            // above it that is not cached are queued, and the scan stops. Example: for [C0, C1,
            // C2, C3] with C2 the first missing one, C2 and C3 are queued unless already cached.
            for ( int ii = 1; ii < classHierarchy.size(); ii++ )
            {
                String className = classHierarchy.get(ii);
                if ( containsType(className) == false && schemaTypeMap.containsKey(className) == false )
                {
                    // Load the rest of the parent types
                    for ( int jj = ii; jj < classHierarchy.size(); jj++ )
                    {
                        String parentTypeName = classHierarchy.get(jj);
                        if ( containsType(parentTypeName) == false )
                            parentTypesSet.add(parentTypeName);
                    }
                    break;
                }
            }
        }

        // Process each type to make sure it's parent is provided.
        for ( ModelType type : schemaTypeMap.values() )
        {
            String parentName = type.getParentTypeName();
            // The parent name must not be null here, and an empty name marks a root. A parent that
            // is already queued, cached or in this schema is not added again.
            if ( parentName.length() != 0 && containsType(parentName) == false &&
                 parentTypesSet.contains(parentName) == false && schemaTypeMap.containsKey(parentName) == false )
            {
                parentTypesSet.add(parentName);

            }
        }

        // Whenever POM_object is requested, BusinessObject goes into the same request.
        if ( parentTypesSet.contains("POM_object") )
            parentTypesSet.add("BusinessObject");

        // Load the missing types from the server
        getTypes(parentTypesSet.toArray(new String[parentTypesSet.size()]), connection);
    }

    /**
     * Build a collection that provides the class hierarchy for a given type.
     *
     * @param schema Model schema object contain all type related information.
     *
     * @return A collection that provides the class hierarchy for a given type.
     */
    private Map<String, List<String>> loadClassNameHierarchy(ModelSchema schema)
    {
        List<ModelClass> classes = schema.getClasses();
        Map <String, List<String>> heriarchy = new HashMap<String, List<String>>();

        // Without a class list the map is empty, so no type gets a superclass array.
        if (classes == null )
            return heriarchy;

        // Split the class list into hierarchies, each ending at a root class.
        ArrayList<String> classList = new ArrayList<String>();
        // The classes arrive as runs ordered from a class up to its root. Each run that ends at a
        // class with an empty parent name is stored under its first name. Example: A (parent B), B
        // (parent C), C (no parent) gives A -> [A, B, C]. Classes after the last root are dropped,
        // and a repeated first name keeps the later run.
        for ( ModelClass modelClass : classes )
        {
            classList.add( modelClass.getName() );
            // If we are a root class parent then we have completed the builds the hierarchy for a given class.
            if ( modelClass.getParentClassName().length() == 0 )
            {
                heriarchy.put(classList.get(0), classList);
                classList = new ArrayList<String>();
            }
        }

        return heriarchy;
    }

    /*
     * Static helper methods.
     */

    /**
     * Determine the class hierarchy provided the class of the object and the type of the object.
     *
     * @param parentClassName Class name of the root parent class to process to.
     * @param className Name of the class.
     * @param parentTypeName Name of the parent type.
     * @param realClass Actual class name of the object.
     * @param connection Connection that this request will use to retrieve missing types.
     *
     * @return Array of strings that contains the class names in the hierarchy. null, will be returned if the class
     *         hierarchy is not needed.
     */
    public static String[] getClassHierarchy(String parentClassName, String className, String parentTypeName, String realClass, Connection connection)
    {
        // parentClassName and realClass must not be null, since equals is called on them.
        ClientMetaModel metaModel = connection.getClientMetaModel();

        // List is used to build the hierarchy
        List<String> classes = new ArrayList<String>();

        //Do not need the class hierarchy because we are building using the type info
        if ( parentClassName.equals("BusinessObject") == false && parentClassName.equals("RuntimeBusinessObject") == false && realClass.equals("") )
        {
            // The list is built only when the parent class is neither BusinessObject nor
            // RuntimeBusinessObject and realClass is empty. Every other case returns null.
            classes.add(className);
            Type type = metaModel.getType(parentTypeName, connection);
            while ( type != null )
            {
                String typeClassName = type.getClassName();
                // A class of RuntimeBusinessObject anywhere up the chain clears the list, so the
                // result is null.
                if ( typeClassName.equals("RuntimeBusinessObject") )
                {
                    // No class hierarchy for runtime objects
                    classes = new ArrayList<String>();
                    break;
                }
                else
                {
                    // Process the parent
                    type = type.getParent();
                }
                // The check runs after stepping up, so the class of the root type, whose parent is
                // null, is never added. BusinessObject and a class equal to the last entry are
                // also skipped. Example: className X with parent types of classes X, Y and Z,
                // where Z's type is the root, gives [X, Y].
                if ( typeClassName.equals("BusinessObject") == false && type != null && typeClassName.equals(classes.get(classes.size() - 1)) == false )
                    classes.add(typeClassName);
            }
        }

        if ( classes.size() == 0 )
            return null;
        else
            return classes.toArray(new String[classes.size()]);
    }

    /**
     * Build a list of type names that will represent the heirarchy of a given type.
     *
     * @param typeName Name of the type to process.
     * @param parentTypeName Name of the parent type, or null to look it up.
     * @param connection Connection that this hierarchy will use to retrieve types.
     *
     * @return List of type names, starting with the given type.
     */
    public static List<String> getTypeHierarchy(String typeName, String parentTypeName, Connection connection)
    {
        // With a null parentTypeName, the type must be found and must have a parent, because its
        // parent's name is read directly.
        ClientMetaModel metaModel = connection.getClientMetaModel();

        // Collect and build the hierarchy
        List<String> types = new ArrayList<String>();

        // Add ourself in
        types.add(typeName);

        // Process the class heriarchy.
        if ( parentTypeName == null )
        {
            // Lookup client Type and save handle
            Type type = metaModel.getType(typeName, connection);

            // Use the name of the parent type
            parentTypeName = type.getParent().getName();
        }

        Type ancestor = metaModel.getType(parentTypeName, connection);
        while ( ancestor != null )
        {
            String ancestorName = ancestor.getName();
            ancestor = ancestor.getParent();

            // The root type, BusinessObject and a name equal to the last entry are never added.
            // Example: X with parents P1 and then R, where R has no parent, gives [X, P1].
            if ( ancestorName.equals("BusinessObject") == false && ancestor != null && ancestorName.equals(types.get(types.size() - 1)) == false )
                types.add(ancestorName);
        }

        return types;
    }

    /**
     * Parse LOV value into a value useful to the SOA layer.
     *
     * @param valueType Type of LOV value
     * @param value The value of the LOV represented as a string.
     * @param connection Connection that this value is part of.
     *
     * @return Object representing LOV value
     */
    public static Object parseLovValue(int valueType, String value, Connection connection)
    {
        // The codes match getLovValueType for char, date, double, integer, string and tag. Any
        // other code throws.
        Object retObject = null;

        // Process the passed in value based on the type of LOV value.
        switch (valueType)
        {
            case PropertyDescription.SERVER_PROP_char:
            // value must hold at least one character, because an empty string throws from charAt.
            // A letter is taken as it is, and anything else goes through Property.parseChar.
            if (Character.isLetter(value.charAt(0)))
                retObject = new Character( value.charAt(0));
            else
                retObject = new Character( Property.parseChar(value) );
            break;
            case PropertyDescription.SERVER_PROP_date:
            retObject = Property.parseDate(value);
            break;
            case PropertyDescription.SERVER_PROP_double:
            retObject = new Double(Property.parseDouble(value));
            break;
            case PropertyDescription.SERVER_PROP_int:
            retObject = new Integer(Property.parseInt(value));
            break;
            case PropertyDescription.SERVER_PROP_logical:
            retObject = new Boolean(Property.parseBoolean(value));
            break;
            case PropertyDescription.SERVER_PROP_short:
            retObject = new Short(Property.parseShort(value));
            break;
            case PropertyDescription.SERVER_PROP_string:
            case PropertyDescription.SERVER_PROP_note:
            retObject = value;
            break;
            case PropertyDescription.SERVER_PROP_typed_reference:
            case PropertyDescription.SERVER_PROP_untyped_reference:
            case PropertyDescription.SERVER_PROP_external_reference:
            case PropertyDescription.SERVER_PROP_typed_relation:
            case PropertyDescription.SERVER_PROP_untyped_relation:
            // Object references are resolved through the client data model
            retObject = connection.getClientDataModel().getObject(value);
            break;
            default: throw new IllegalArgumentException("Unknown LOV value type, " + valueType + ", while processing the LOV value of " + value);
        }
        return retObject;
    }

    /**
     * This method will take in a string and change it into a list by parsing it with a comma delimiter.
     *
     * @param list The string to be parsed.
     *
     * @return The list of parsed values.
     */
    protected static List<String> getStringList(String list)
    {
        // A null string gives an empty list. Empty tokens are skipped and each token is trimmed,
        // so " a ,,b " gives [a, b], while "a, ,b" gives [a, "", b] because the blank token is
        // only emptied by the trim.
        List<String> stringList = new ArrayList<String>();

        if ( list != null )
        {
            // Attempt to break the string down into a list of strings.
            StringTokenizer tokens = new StringTokenizer(list, ","); //$NON-NLS-1$

            // Process each token.
            while ( tokens.hasMoreTokens() )
                stringList.add(tokens.nextToken().trim());
        }
        return stringList;
     }

    /**
     * Based on the given types resolve the possible LOV attach points based on the properties that are part of the
     * LOV attach. Returns the first property dependent name that is one of the possible types, or the first property
     * dependent name if none matches.
     *
     * @param propDepNames List of property dependents that are used for the LOV.
     * @param possibleTypes List of possible types that can be attached to.
     *
     * @returns Type to attach to.
     */
    public static String resolveLovAttachType(List<String> propDepNames, List<String> possibleTypes)
    {
        // For each proprety dependent name process it.
        for ( int ii = 0; ii < propDepNames.size(); ii++ )
        {
            // The four-letter suffix CreI or SvAI is cut before comparing, and the cut name is
            // what gets returned. Example: [ItemCreI] against [Item] returns Item, and with no
            // match it returns ItemCreI unchanged. An empty propDepNames list throws.
            String lovTypeName = propDepNames.get(ii);
            // If we have a modifier associated to the name we can just ignore it.
            if ( lovTypeName.endsWith("CreI") || lovTypeName.endsWith("SvAI") )
                lovTypeName = lovTypeName.substring(0, lovTypeName.length() - 4);
            // See if this type is anywhere in the possible type selections.
            for ( int jj = 0; jj < possibleTypes.size(); jj++ )
            {
                if ( possibleTypes.get(jj).equals(lovTypeName) )
                    return lovTypeName;
            }
        }
        // If we did not find a matching just return the first one.
        return propDepNames.get(0);
    }

    /**
     * Return a combined list of the type names.
     *
     * @param types Set of types names to process.
     *
     * @return List of types as a comma seperated list, or null when debug logging is off.
     */
    protected static String getListOfNames(Set<String> types)
    {
        // Only build the list when it will be logged.
        if ( logger.isDebugEnabled() == false )
            return null;

        // Names follow the set's iteration order, which for a HashSet is unspecified.
        StringBuffer propNames = new StringBuffer();
        // Process each name in the set
        for ( String name : types )
        {
            if ( propNames.length() > 0 )
                propNames.append(", ");
            propNames.append(name);
        }
        return propNames.toString();
    }

    // Return the property descriptor names as a comma separated list, or null when debug logging is off.
    private static String getPropertyDescriptorNames(List<PropDescriptor> properties)
    {
        // Only build the list when it will be logged.
        if ( logger.isDebugEnabled() == false )
            return null;

        StringBuffer propNames = new StringBuffer();
        // Process each name in the set
        for ( PropDescriptor prop : properties )
        {
            if ( propNames.length() > 0 )
                propNames.append(", ");
            propNames.append(prop.getName());
        }
        return propNames.toString();
    }

    /**
     * Determine the LOV style of each property from the attached specifier of its descriptor. The description bit
     * takes precedence over the coordinated bit.
     *
     * @param propNames List of property names to get the styles for.
     * @param propertyDescriptions Map of the property descriptions that the property names points to.
     *
     * @return List of property styles.
     */
    protected static List<Lov.Style> getStyleList(List<String> propNames, Map<String, PropDescriptor> propertyDescriptions)
    {
        List<Lov.Style> propStyles = new ArrayList<Lov.Style>();

        for ( String propName : propNames)
        {
            // Every name must have a descriptor in the map, or reading its specifier throws.
            PropDescriptor desc = propertyDescriptions.get(propName);

            // Process this property and set the style as well
            Lov.Style propStyle = Lov.Style.Standard;
            int attachSpecifier = 0;
            if ( desc.getAttachedSpecifier() != null )
                attachSpecifier = desc.getAttachedSpecifier().intValue();

            // The description bit is applied last and so wins. A specifier of 3 gives Description,
            // 2 gives Coordinated and 0 gives Standard.
            if ( (attachSpecifier & 2) == 2 )
                propStyle = Lov.Style.Coordinated;
            if ( (attachSpecifier & 1) == 1 )
                propStyle = Lov.Style.Description;

            propStyles.add(propStyle);
        }

        return propStyles;
    }
}

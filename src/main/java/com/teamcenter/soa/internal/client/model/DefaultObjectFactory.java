package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ActionReference;
import com.teamcenter.soa.client.model.BasedOn;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.DatasetType;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ModelObjectFactory;
import com.teamcenter.soa.client.model.NamingRule;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Reference;
import com.teamcenter.soa.client.model.RevNameRule;
import com.teamcenter.soa.client.model.RulePattern;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.Tool;
import com.teamcenter.soa.client.model.ToolAction;
import com.teamcenter.soa.client.model.Type;

import java.util.List;
import java.util.Map;

/**
 * An implementation of the ObjectFactory class for constructing the default implementions of Teamcenter Client Model
 * objects.
 */
@SuppressWarnings("nls")
public class DefaultObjectFactory extends ObjectFactory
{
    // Static instance of the model object factory.
    private static ModelObjectFactory sFactory = new LooseObjectFactory();

    /**
     * Register a ModelObjectFactory with the ObjectFactory. The ObjectFactory is used to transform server data into
     * ModelObjects. The default factory will transform data values into default ModelObjects. This method allows a
     * custom ModelObjectFactory to be registered, which will transform the data value into a compatible ModelObject
     * implementation.
     *
     * @param factory The ModelObjectFactory to register
     */
    public static void registerModelObjectFactory(ModelObjectFactory factory)
    {
        // The factory is static, so a registration applies to every instance and to every later
        // constructModelObject call, and the last registration wins. The argument is stored
        // without a check, so a null factory fails only at the next construction.
        sFactory = factory;
    }

    /**
     * Construct type model objects.
     *
     * @param uid
     * @param typeUid
     * @param name
     * @param uiName
     * @param className
     * @param superClasses
     * @param parentType
     * @param definition
     * @param propertyDescriptions
     * @param attributes
     * @param revNameRuleChoices
     * @param category
     * @return The Type
     */
    @Override
    public Type constructType(String uid, String typeUid,
        String name, String uiName, String className, String[] superClasses,
        Type parentType, String definition, Map<String, PropertyDescription> propertyDescriptions,
        Map<String, String> attributes, ConditionChoices<RevNameRule> revNameRuleChoices, Type.RevisionRuleCategory category,
        List<String> childTypeNames, boolean isPrimary, boolean isAbstract)
    {
        // TypeImpl takes typeUid after className, unlike this method, and receives a fixed false
        // in sixth place. Keep the two uids in their positions when this call changes.
        return new TypeImpl( uid, name, uiName, className, typeUid, false, superClasses, parentType, definition,
            propertyDescriptions, attributes, revNameRuleChoices, category, childTypeNames, isPrimary, isAbstract);
    }

    /**
     * Construct a revision name rule.
     *
     * @param name Name of the rule.
     * @param initStart Starting revision.
     * @param type The rule type.
     * @param secondType The secondary rule type.
     */
    @Override
    public RevNameRule constructRevNameRule(String name, String initStart, String initDescription, RevNameRule.RuleType type,
        String secondStart, String secondDescription, RevNameRule.RuleType secondType, boolean excludeLetters,
        String skipLetters, RevNameRule.AlphabeticCase caseType, RevNameRule.SupplementalRuleType suppType)
    {
        return new RevNameRuleImpl(name, initStart, initDescription, type, secondStart, secondDescription, secondType,
            excludeLetters, skipLetters, caseType, suppType);
    }

    /**
     * Construct Property Description Model Object.
     *
     * @param typeId Uid to the parent Property Description's Type Definition Type
     * @param propertyName Name of the Property Description as occurs as an objects Property in Java and other languages
     * @param propertyDisplayName Dsiplay name of the Property Description
     * @param flags Property description attribute flags
     * @param lovChoices The LOV choices for this Property Description
     * @param namingRulesChoices The Naming Rule choices for this Property Description
     * @return Property Description Model Object
     */
    @Override
    public PropertyDescription constructPropertyDescription(
        String typeId,
        String propertyName,
        String propertyDisplayName,
        int propertyType,
        int valueType,
        int maxPropertyLength,
        boolean isArray,
        int maxArraySize,
        int propertyResolver,
        String resolverString,
        int isLOV,
        Map<String, String> flags,
        ConditionChoices<Lov> lovChoices,
        ConditionChoices<NamingRule> namingRulesChoices,
        ConditionChoices<String> rootDefaultValuesChoices,
        PropertyDescription.RuleCategory category,
        String minValue, String maxValue, BasedOn basedOn)
    {
        // PropertyDescriptionImpl takes the category before the flags and the choices, which is a
        // different order from this method's parameters.
        return new PropertyDescriptionImpl( typeId, propertyName, propertyDisplayName, propertyType,
            valueType, maxPropertyLength, isArray, maxArraySize, propertyResolver, resolverString,
            isLOV, category, flags, lovChoices, namingRulesChoices, rootDefaultValuesChoices, minValue, maxValue, basedOn);
    }

    /**
     * Construct Naming Rule Model Objects.
     *
     * @param uid The unique id of the Naming Rule Model Object
     * @param namingRuleCase The case of the naming rule
     * @param patterns The patterns of the rule
     */
    @Override
    public NamingRule constructNamingRule(String uid, NamingRule.RuleCase namingRuleCase, List<RulePattern> patterns)
    {
        return new NamingRuleImpl(uid, namingRuleCase, patterns);
    }

    @Override
    public RulePattern constructeRulePattern(String pattern, boolean autoGenerated, int initialSeqValue, int sequenceRange)
    {
        return new RulePatternImpl(pattern, autoGenerated, initialSeqValue, sequenceRange);
    }

    @Override
    public BasedOn constructBasedOn(final String propertyName, final String typeUid)
    {
        return new BasedOn()
        {
            @Override
            public String getSourceType()
            {
                return typeUid;
            }

            @Override
            public String getSourceProperty()
            {
                return propertyName;
            }
        };
    }

    /**
     * Construct Lov Value Objects.
     *
     * @param value The value
     * @param lovValueDisplayName The display name of the value
     * @param lovValueDescription The description of the value
     * @param lovValueDisplayDescription The display description of the value
     * @param choices The LOV information choices
     */
    @Override
    public LovValue constructLovValue(
        Object value,
        String lovValueDisplayName,
        String lovValueDescription,
        String lovValueDisplayDescription,
        ConditionChoices<LovInfo> choices)
    {
        return new LovValueImpl(value, lovValueDisplayName, lovValueDescription, lovValueDisplayDescription, choices);
    }

    /**
     * Construct Lov Information Objects. The value labels, image names and state masks are not used.
     *
     * @param uid Uid of the Lov.
     * @param name Name of the Lov.
     * @param uiName UI name of the Lov.
     * @param description Description of the Lov.
     * @param displayDescription Display description of the Lov.
     * @param typeDef Type of the Lov
     * @param valueDataType Type of the Lov values
     * @param lovValueChoices Lov Value Model Objects
     */
    @Override
    public LovInfo constructLovInfo(String uid, String name, String uiName, String description, String displayDescription,
        Type typeDef, int valueDataType, LovInfo.Usage usage, List<String> valueLabels, List<String> valueImageNames,
        List<Integer> valueStateMasks, ConditionChoices<LovValue> lovValueChoices)
    {
        // Only the usage and the other passed values reach LovInfoImpl. The label, image name and
        // state mask lists are never read here, so their contents have no effect.
        return new LovInfoImpl(uid, name, uiName, description, displayDescription, typeDef, valueDataType, usage, lovValueChoices);
    }

    /**
     * Construct LOV (Lov) Object.
     *
     * @param lovStyle Lov style.
     * @param propertyNames Attachment property names.
     * @param propertyStyles Attachment property styles.
     * @param lovUid The uid of the LOV.
     * @param propertyTypeAttributes The support attachement operations.
     * @param lovInformation LOV Information Object
     */
    @Override
    public Lov constructLov(Lov.Style lovStyle, List<String> propertyNames, List<Lov.Style> propertyStyles,
        String lovUid, int propertyTypeAttributes, LovInfo lovInformation)
    {
        return new LovImpl(lovStyle, propertyNames, propertyStyles, lovUid, propertyTypeAttributes, lovInformation);
    }

    /**
     * Associate a Model object with an uid.
     *
     * @param type This Type of the ModelObject.
     * @param uid The Uid of the ModelObject.
     */
    @Override
    public ModelObject constructModelObject(Type type, String uid)
    {
        // Every model object comes from the registered factory, so the default LooseObjectFactory
        // is used only until registerModelObjectFactory replaces it.
        return sFactory.constructObject(type, uid);
    }

    /**
     * Add a property to a ModelObject.
     *
     * @param object The ModelObject to add the property to.
     * @param prop Description of the property.
     * @param property is the property to add into the model model object.
     * @return Property Object
     */
    @Override
    public Property addProperty( ModelObject object, PropertyDescription prop,
        com.teamcenter.schemas.soa._2006_03.base.Property property, ClientDataModel cdm)
    {
        // The modifiable flag of the property overrides the one of the property description when it is set.
        boolean modifiableProp = property.isSetModifiable() ? property.isModifiable() : prop.isModifiable();

        // prop must be a PropertyDescriptionImpl, as built by constructPropertyDescription, and
        // object must be a ModelObjectImpl. Any other implementation fails with a
        // ClassCastException.
        PropertyImpl propData = PropertyImpl.createPropertyObject(property.getUiValues(), property.getUiValue(), property.getValues(), modifiableProp, (PropertyDescriptionImpl)prop, cdm);

        // Add the property to the ModelObject
        ((ModelObjectImpl)object).addProperty(prop.getName(), propData);
        // The returned property is the same object stored on the model object under the
        // description's name.
        return propData;
    }

    /**
     * Add a value to a ModelObject property based on a String value array.
     *
     * @param object The ModelObject to retrieve the property from.
     * @param name The name of the Property.
     * @param values The values of the property represented in a String array.
     */
    @Override
    public void addProperty(ModelObject object, String name, List<String> values)
    {
        ((ModelObjectImpl)object).addProperty( name, values );
    }

    /**
     * Refine the Type of the ModelObject.
     *
     * @param object The object to set the type on.
     * @param type The refined type.
     *
     * @return true if the object was refined
     */
    @Override
    public boolean refineType(ModelObject object, Type type)
    {
        // object must be a ModelObjectImpl. The result of its own refineType is returned
        // unchanged.
        return ((ModelObjectImpl) object).refineType(type);
    }

    @Override
    public void updateVersion(ModelObject object, String itemUid, String revisionUid, boolean historical, boolean obsolete)
    {
        ((ModelObjectImpl) object).updateVersion(itemUid, revisionUid, historical, obsolete);
    }

    /**
     * Construct a partial error.
     *
     * @param myCDM Client Data Model
     * @param pe Partial error raw data
     *
     * @return new constructed Error Stack model object.
     */
    @Override
    public ErrorStack constructPartialError(ClientDataModel myCDM, com.teamcenter.schemas.soa._2006_03.base.ErrorStack pe)
    {
        // ErrorStackImpl takes the raw stack before the data model, the reverse of this method's
        // order.
        return new ErrorStackImpl(pe, myCDM);
    }

    /**
     * Construct model object based the partial error data.
     *
     * @param partialErrors Array of partial error objects.
     *
     * @return newly constructed partial errors model object.
     */
    @Override
    public PartialErrors constructPartialErrors(ErrorStack[] partialErrors)
    {
        PartialErrorsImpl newPartialErrors = new PartialErrorsImpl();
        // The array is passed on as given.
        newPartialErrors.setPartialErrors(partialErrors);
        return newPartialErrors;
    }

    /**
     * Construct preference object based on the preference data.
     *
     * @param prefs Raw data for the preference service.
     *
     * @return newly constructed preference model object.
     */
    @Override
    public Preferences constructPreferences( com.teamcenter.schemas.soa._2006_03.base.Preferences prefs )
    {
        return new PreferencesImpl(prefs);
    }

    /**
     * Construct service data modoel object based on the raw service data value and partial error array value.
     *
     * @param cdm Client Data Model
     * @param data Raw service data
     * @param partialErrSD Array of partial errors
     *
     * @return newly constructed service data model object.
     */
    @Override
    public ServiceData constructServiceData(ClientDataModel cdm, com.teamcenter.schemas.soa._2006_03.base.ServiceData data, ErrorStack[] partialErrSD)
    {
        // Each list of the raw data is handed over as it is, while the partial errors come from
        // the separate array and not from data. data must not be null.
        return new ServiceDataImpl( cdm, data.getCreatedObjs(), data.getDeletedObjs(), data.getUpdatedObjs(),
            data.getChildChangeObjs(), data.getPlainObjs(), partialErrSD );
    }

    @Override
    public DatasetType constructDatasetType(String uid, String typeUid, String name, String uiName, String className, String[] superClasses,
        Type parentType, String definition, Map<String, PropertyDescription> propertyDescriptions, Map<String, String> attributes,
        ConditionChoices<RevNameRule> revNameRuleChoices, Type.RevisionRuleCategory category, List<String> childTypeNames,
        boolean isPrimary, boolean isAbstract, List<Tool> viewTools, List<Tool> editTools, List<Reference> references )
    {
        // DatasetTypeImpl takes the arguments in the same order as this method, unlike TypeImpl in
        // constructType.
        return new DatasetTypeImpl( uid, typeUid, name, uiName, className, superClasses, parentType, definition, propertyDescriptions,
            attributes, revNameRuleChoices, category, childTypeNames, isPrimary, isAbstract, viewTools, editTools, references );
    }

    @Override
    public Tool constructTool( String name, String description, List<String> inputFormats, List<String> outputFormats, String launchCommandMac,
        String mimeType, String packageName, String releaseDate, String symbol, String vendorName, String version, boolean callbackEnabled,
        boolean digitalSignatureCapable, boolean downloadRequired, boolean embedApplication, boolean markupCapable, boolean viewCapable, boolean vviRequired,
        List<ToolAction> actions )
    {
        // All nineteen arguments are passed by position in the declared order. With seven adjacent
        // booleans and long runs of strings, a swap still compiles, so keep both lists in step.
        return new ToolImpl( name, description, inputFormats, outputFormats, launchCommandMac, mimeType, packageName, releaseDate, symbol, vendorName,
            version, callbackEnabled, digitalSignatureCapable, downloadRequired, embedApplication, markupCapable, viewCapable, vviRequired, actions );
    }

    @Override
    public ToolAction constructToolAction( String name, Map<String, ActionReference> references )
    {
        return new ToolActionImpl( name, references );
    }

    @Override
    public ActionReference constructActionReference( String name, boolean export, Reference reference )
    {
        return new ActionReferenceImpl( name, export, reference );
    }

    @Override
    public Reference constructReference( String name, List<String> templates, List<String> formats )
    {
        return new ReferenceImpl( name, templates, formats );
    }
}

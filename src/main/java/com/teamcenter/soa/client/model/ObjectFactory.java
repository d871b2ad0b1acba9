package com.teamcenter.soa.client.model;

import com.teamcenter.soa.internal.client.model.DefaultObjectFactory;

import java.util.List;
import java.util.Map;

/**
 * Construct ModelObject objects and the other client model objects.
 * A DefaultObjectFactory is used unless another implementation
 * has been registered with registerObjectFactory.
 *
 * @see ModelManager
 */
public abstract class ObjectFactory
{
    /**
     * Holds the registered factory, or the default one created on first use. It is shared by every
     * caller in the JVM.
     */
    private static ObjectFactory theObjectFactory = null;

    /**
     * Sets the ObjectFactory.
     * @param theObjectFactory
     */
    public static void registerObjectFactory(ObjectFactory theObjectFactory)
    {
        // Replaces the factory for all later callers, including any default already created.
        // Registering null makes the next getObjectFactory call create a fresh
        // DefaultObjectFactory.
        ObjectFactory.theObjectFactory = theObjectFactory;
    }

    /**
     * System level ObjectFactory management.
     * @return the registered ObjectFactory, a DefaultObjectFactory if none was registered.
     */
    public static ObjectFactory getObjectFactory()
    {
        // The default is created only when nothing is registered. Once created it is kept until
        // registerObjectFactory replaces it.
        if ( theObjectFactory == null )
        {
            theObjectFactory = new DefaultObjectFactory();
        }
        return theObjectFactory;
    }

    /**
     * Constructs an <code>ModelObject</code> of the specified <code>type</code> and with the specified <code>uid</code>.
     *
     * @param type the model type to associate with the new <code>ModelObject</code>.
     * @param uid  The UID to associate with the new <code>ModelObject</code>.
     * @return ModelObject
     */
    public abstract ModelObject constructModelObject(Type type, String uid);

    /**
     * Builds the client Property for object from the server schema Property sp, described by pd,
     * within the ClientDataModel cdm. The other addProperty overload takes plain string values
     * instead.
     */
    public abstract Property addProperty(ModelObject object, PropertyDescription pd, com.teamcenter.schemas.soa._2006_03.base.Property sp, ClientDataModel cdm);

    /**
     * Add the values to the property.
     * @param object
     * @param propertyName - name of the property.
     * @param values - values to insert.
     */
    public abstract void addProperty(ModelObject object, String propertyName, List<String> values);

    /**
     * Sets the version state of object: its item and revision UIDs and whether it is historical or
     * obsolete. ModelObject.isHistorical and isObsolete report those flags.
     */
    public abstract void updateVersion(ModelObject object, String itemUid, String revisionUid, boolean historical, boolean obsolete);

    /**
     * Assign the ModelObject type to the refinedType.
     *
     * @param object
     * @param refinedType
     * @return true if the type has been successfully refined.
     */
    public abstract boolean refineType(ModelObject object, Type refinedType);

    /**
     * Constructs a client ServiceData from the server ServiceData.
     *
     * @param cdm - the ClientDataModel.
     * @param sd - the server ServiceData.
     * @param ces - the client partial errors.
     * @return the client ServiceData.
     */
    public abstract ServiceData constructServiceData(ClientDataModel cdm, com.teamcenter.schemas.soa._2006_03.base.ServiceData sd, ErrorStack[] ces);

    /**
     * Constructs a PartialError object from the ErrorStack.
     * @param cdm - the ClientDataModel.
     * @param es - the server ErrorStack
     * @return the client PartialError object
     */
    public abstract ErrorStack constructPartialError(ClientDataModel cdm, com.teamcenter.schemas.soa._2006_03.base.ErrorStack es);

    /**
     * Construct a PartialErrors object from an array of partial errors.
     * @param partialErrors
     * @return the client PartialErrors.
     */
    public abstract PartialErrors constructPartialErrors(ErrorStack[] partialErrors);

    /**
     * Construct a Preferences object from the server Preferences object.
     * @param cp - the server Preferences object.
     * @return the client Preferences object.
     */
    public abstract Preferences constructPreferences(com.teamcenter.schemas.soa._2006_03.base.Preferences cp);

    /**
     * Construct a Type object.
     * @return the client Type object.
     */
    public abstract Type constructType(String uid, String typeUid, String name, String displayName,
                                       String className, String[] classNameHierarchy, Type parentType,
                                       String owningType, Map<String, PropertyDescription> pd,
                                       Map<String,String> typeCons, ConditionChoices<RevNameRule> revNameRules,
                                       Type.RevisionRuleCategory ruleCategory, List<String> childTypeNames,
                                       boolean isPrimary, boolean isAbstract);

    /**
     * Construct a RevNameRule object.
     * @return the client RevNameRule object.
     */
    public abstract RevNameRule constructRevNameRule(String name, String startingRevision, String description,
    		RevNameRule.RuleType ruleType, String secondaryStartingRevision, String secondaryDescription,
    		RevNameRule.RuleType secondaryRuleType,	boolean excludeSkipLetters, String skipLetters,
    		RevNameRule.AlphabeticCase alphabeticCase, RevNameRule.SupplementalRuleType supplementalRuleType);

    /**
     * Construct a PropertyDescription object.
     * @return the client PropertyDescription
     */
    public abstract PropertyDescription constructPropertyDescription(String typeUid, String name, String displayName,
                                                                     int propertyType, int serverPropertyType, int maxLength,
                                                                     boolean isArray, int maxArraySize, int fieldType,
                                                                     String compoundObjectType, int lovCategory,
                                                                     Map<String,String> constants,
                                                                     ConditionChoices<Lov> lov,
                                                                     ConditionChoices<NamingRule> namingRules,
                                                                     ConditionChoices<String> renderers,
                                                                     PropertyDescription.RuleCategory ruleCategory,
                                                                     String minValue, String maxValue,
                                                                     BasedOn basedOn);

    /**
     * Construct a NamingRule object.
     * @param ruleName
     * @param ruleCase
     * @param rulePatterns
     * @return the client NamingRule
     */
    public abstract NamingRule constructNamingRule(String ruleName, NamingRule.RuleCase ruleCase, List<RulePattern> rulePatterns);

    /**
     * @param pattern - the pattern
     * @param autoGenerated - flag if the pattern is auto generated
     * @param initialSeqValue - the id sequence starting point
     * @param sequenceRange - the range to do the sequencing of values
     * @return a client RulePattern object.
     */
    public abstract RulePattern constructeRulePattern(String pattern, boolean autoGenerated,
    		int initialSeqValue, int sequenceRange);

    /**
     * Construct a BasedOn object.
     * @return the client BasedOn object.
     */
    public abstract BasedOn constructBasedOn(String propertyName, String typeUid);

    /**
     * Construct a LovValue object.
     * @return the client LovValue object.
     */
    public abstract LovValue constructLovValue(Object propertyValue, String displayValue,
    		String description, String displayDescription, ConditionChoices<LovInfo> lovInfos);

    /**
     * Construct a LovInfo object.
     * @return the client LovInfo object.
     */
    public abstract LovInfo constructLovInfo(String uid, String name, String displayName,
            String description, String displayDescription, Type objectType, int valueType,
            LovInfo.Usage usage, List<String> inputs, List<String> outputs,
            List<Integer> flags, ConditionChoices<LovValue> valueOptions);

    /**
     * Builds an Lov of the given style. dependantStyles holds the style of each dependant property,
     * and lovInfo is the LovInfo attached to the list.
     */
    public abstract Lov constructLov(Lov.Style style, List<String> dependantProperties, List<Lov.Style> dependantStyles,
                                     String uid, int specifier, LovInfo lovInfo);
    
    /**
     * Takes the same arguments as constructType, plus the view and edit Tool lists and the
     * Reference list that belong only to a DatasetType.
     */
    public abstract DatasetType constructDatasetType(String uid, String typeUid, String name, 
                                                     String displayName, String className, String[] classNameHierarchy, 
                                                     Type parentType, String owningType, 
                                                     Map<String, PropertyDescription> pd,
                                                     Map<String,String> typeCons, 
                                                     ConditionChoices<RevNameRule> revNameRules,
                                                     Type.RevisionRuleCategory ruleCategory, 
                                                     List<String> childTypeNames,
                                                     boolean isPrimary, 
                                                     boolean isAbstract, 
                                                     List<Tool> viewTools, 
                                                     List<Tool> editTools,
                                                     List<Reference> references);
    
    /**
     * Builds a Tool. actions holds its ToolAction entries, each built by constructToolAction.
     */
    public abstract Tool constructTool(String name, String description, List<String> inputFormats,
    		List<String> outputFormats, String launchCommandMac, String mimeType, String packageName,
    		String releaseDate, String symbol, String vendorName, String version,
    		boolean callbackEnabled, boolean digitalSignatureCapable, boolean downloadRequired,
    		boolean embedApplication, boolean markupCapable, boolean viewCapable,
    		boolean vviRequired, List<ToolAction> actions);
    
    /**
     * actionDefinitions maps a name to an ActionReference built by constructActionReference.
     */
    public abstract ToolAction constructToolAction(String actionName, Map<String,ActionReference> actionDefinitions);
    
    /**
     * reference is a Reference built by constructReference. export is a flag kept on the
     * ActionReference.
     */
    public abstract ActionReference constructActionReference(String actionName, boolean export, Reference reference);
    
    /**
     * templates and formats become the Reference's lists of names.
     */
    public abstract Reference constructReference(String refName, List<String> templates, List<String> formats);
}

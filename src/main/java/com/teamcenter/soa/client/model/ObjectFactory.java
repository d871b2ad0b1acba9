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
    public abstract Type constructType(String name, String description, String uid, String displayName,
                                       String icon, String[] parentsTypeNames, Type parentType,
                                       String sourceTypeName, Map<String, PropertyDescription> pd,
                                       Map<String,String> typeCons, ConditionChoices<RevNameRule> ncs,
                                       Type.RevisionRuleCategory ruleCategory, List<String> createInputInfos,
                                       boolean instantiable, boolean searchable);

    /**
     * Construct a RevNameRule object.
     * @return the client RevNameRule object.
     */
    public abstract RevNameRule constructRevNameRule(String name, String description, String startingRevision,
    		RevNameRule.RuleType ruleType, String secondaryStartingRevision, String secondaryDescription,
    		RevNameRule.RuleType secondaryRuleType,	boolean excludeSkipLetters, String skipLetters,
    		RevNameRule.AlphabeticCase alphabeticCase, RevNameRule.SupplementalRuleType supplementalRuleType);

    /**
     * Construct a PropertyDescription object.
     * @return the client PropertyDescription
     */
    public abstract PropertyDescription constructPropertyDescription(String name, String displayName, String desc,
                                                                     int proptype, int modifiable, int length,
                                                                     boolean isArray, int arraySize, int typeNameAttrSpecifier,
                                                                     String displayableValue, int displayable,
                                                                     Map<String,String> constants,
                                                                     ConditionChoices<Lov> lov,
                                                                     ConditionChoices<NamingRule> nrc,
                                                                     ConditionChoices<String> lpv,
                                                                     PropertyDescription.RuleCategory ruletype,
                                                                     String formodeInfo, String defaultInfo,
                                                                     BasedOn bi);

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
    		String description, String propObject, ConditionChoices<LovInfo> lovInfos);

    /**
     * Construct a LovInfo object.
     * @return the client LovInfo object.
     */
    public abstract LovInfo constructLovInfo(String ruleName, String typeUid, String name,
            String label, String description, Type objectType, int resultsDisplayFormat,
            LovInfo.Usage ruleUsage, List<String> inputs, List<String> outputs,
            List<Integer> flags, ConditionChoices<LovValue> valueOptions);

    /**
     * Builds an Lov of the given style. nodeStyles holds the style of each node, and lovInfo is
     * the LovInfo attached to the list.
     */
    public abstract Lov constructLov(Lov.Style style, List<String> values, List<Lov.Style> nodeStyles,
                                     String name, int size, LovInfo lovInfo);
    
    /**
     * Takes the same arguments as constructType, plus the read and write Tool lists and the
     * Reference list that belong only to a DatasetType.
     */
    public abstract DatasetType constructDatasetType(String name, String description, String uid, 
                                                     String displayName, String icon, String[] parentsTypeNames, 
                                                     Type parentType, String sourceTypeName, 
                                                     Map<String, PropertyDescription> pd,
                                                     Map<String,String> typeCons, 
                                                     ConditionChoices<RevNameRule> ncs,
                                                     Type.RevisionRuleCategory ruleCategory, 
                                                     List<String> createInputInfos,
                                                     boolean instantiable, 
                                                     boolean searchable, 
                                                     List<Tool> readActions, 
                                                     List<Tool> writeActions,
                                                     List<Reference> references);
    
    /**
     * Builds a Tool. context holds its ToolAction entries, each built by constructToolAction.
     */
    public abstract Tool constructTool(String displayableName, String uid, List<String> content,
    		List<String> internalContent, String actionName, String commandLine, String envExternal,
    		String logFile, String saveAsFile, String toolType, String oneFilePerType,
    		boolean toolsEnabled, boolean toolsReadonly, boolean windowUserSpecified,
    		boolean windowHiddenTypeSpecified , boolean windowHiddenSymbolic, boolean toolsDropOperation,
    		boolean windowHiddenTool, List<ToolAction> context);
    
    /**
     * actionDefinitions maps a name to an ActionReference built by constructActionReference.
     */
    public abstract ToolAction constructToolAction(String actionName, Map<String,ActionReference> actionDefinitions);
    
    /**
     * action is a Reference built by constructReference. external is a flag kept on the
     * ActionReference.
     */
    public abstract ActionReference constructActionReference(String actionName, boolean external, Reference action);
    
    /**
     * input and output become the Reference's lists of names.
     */
    public abstract Reference constructReference(String refName, List<String> input, List<String> output);
}

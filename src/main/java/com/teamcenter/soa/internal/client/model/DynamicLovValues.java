package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * The <code>DynamicLovValues</code> class resolves a 
 * <code>ListOfValuesFilter</code>
 * object into a vector of <code>{@link LovValue}</code> objects.
 */

public class DynamicLovValues implements LovValue
{
	/**
	 * Logger for class DynamicLovValues
	 */
	private static final Logger logger = Logger.getLogger( DynamicLovValues.class.getName() );
	
	/*Local Constants*/
	private final static String LovValues              = "lov_values";
	private final static String LovValueFilters        = "value_filters";
	private final static String LovValueFiltersIndexs  = "value_filters_indexes";
	private final static String LovValueDescriptions   = "lov_value_descriptions";
	private final static String LovLowerLimit          = "lov_lower_limit";	
	private final static String LovUpperLimit          = "lov_upper_limit";	
	private final static String BasedOnLov             = "based_on_lov";
	private final static String ShownValueIdexes       = "shown_value_indexes"; 
	
	private final String mUid;    // Uid identifies the LOV object
	private final String mLovName;
	private final Type   mType;   // Type of the LOV object
	private final LovInfo.Usage mUsage;
	private final Connection mConnection;
	
	/**
	 * The constructor.
	 * 
	 * @param uid The uid of the LOV object.
	 * @param lovName The LOV name.
	 * @param type the LOV object type
	 * @param usage the LOV usage 
	 * @param connection the server connection
	 */
	public DynamicLovValues( String uid, 
					         String lovName,
					         Type   type, 
					         LovInfo.Usage usage,
					         Connection connection )
	{
		mUid  = uid;
		mLovName = lovName;
		mType = type;
		mUsage = usage;
		mConnection = connection;
	}

	/**
	 * Resolve a <code>ListOfValuesFilter</code> object
	 * @return vector of <code>{@link LovValue}</code> objects.
	 */
	public Vector<LovValue> resolve() 
	{
	 return resolve( false);	
	}/**
	 * Resolve a <code>ListOfValuesFilter</code> object
	 * @param reTry private internal flag that indicates the retry of loading LOV.
	 * @return vector of <code>{@link LovValue}</code> objects.
	 */
	private Vector<LovValue> resolve( boolean reTry ) 
	{
		/*Initialization*/
		Vector<LovValue> matchedLovValues = new Vector<LovValue>();    
		
		// Post reply processing is responsible for creating the LovFilter representing this instance
		// If the object hasn't been reloaded yet, and is stale or unloaded, it means the
		// server object has been changed, and we should get the updates
		ObjectFactory objectFactory = ObjectFactory.getObjectFactory();
		ClientDataModel dataModel = mConnection.getClientDataModel();
		
		// Constructing a placeholder first guarantees getObject returns an object; if its
		// properties are not loaded yet, the reads below throw NotLoadedException, which drives
		// the load-and-retry path at the end.
		if ( !dataModel.containsObject( mUid ))
		{
			dataModel.constructObject( mType, mUid );
		}
		ModelObject mo = dataModel.getObject(mUid);						
		
		try
		{
	 	  /*Local initialization*/
		  ModelObject  refLOV  = null;
          ModelObject  lovMo   = mo;
          Type lovMoType       = mo.getTypeObject();
          // For a ListOfValuesFilter, values and descriptions come from the LOV in based_on_lov.
          // value_filters, value_filters_indexes and shown_value_indexes are still read from the
          // filter itself (mo).
          if (lovMoType.isInstanceOf("ListOfValuesFilter"))
          {
            refLOV = mo.getPropertyObject( BasedOnLov).getModelObjectValue(); 
            lovMo = refLOV;
          }
          /* Evaluate value Property(lov_values)'s server type */
          Type        lovModelType       = lovMo.getTypeObject();
          // This server type of lov_values decides how every value and limit is parsed, whether
          // dates are reformatted and whether values are sorted.
          int         lovValueServerType = lovModelType.getPropDesc(LovValues).getType();
            
          /*Render values of range Lov*/
			if( mUsage == LovInfo.Usage.Range){
				  // Range usage always returns exactly two entries, lower limit then upper limit,
				  // with empty descriptions and no conditions. Shown indexes and filters are not
				  // applied.
				  ConditionChoices conditionChoices = new ConditionChoices();                                           
	              String lowerLimitStr = lovMo.getPropertyObject( LovLowerLimit).toNeutralString();
	              String upperLimitStr = lovMo.getPropertyObject( LovUpperLimit).toNeutralString();
	              String lowerLimitDispStr = lovMo.getPropertyObject( LovLowerLimit).getDisplayableValue(); 
	              String upperLimitDispStr = lovMo.getPropertyObject( LovUpperLimit).getDisplayableValue();
	              Object lowerLimitObject = DefaultClientMetaModel.parseLovValue(lovValueServerType,lowerLimitStr,mConnection);
	              Object upperLimitObject = DefaultClientMetaModel.parseLovValue(lovValueServerType,upperLimitStr,mConnection);
	              DateFormat sdf = null;
	              // Only the lower limit's parsed class is tested; both limits are parsed with the
	              // same server type, so the upper one is cast the same way.
	              if(lowerLimitObject instanceof Calendar)
	              {
	            	  sdf = mConnection.getClientMetaModel().getDateDisplayFormat();
	            	  Calendar lowerCal = (Calendar)lowerLimitObject;
	            	  lowerLimitDispStr = sdf.format(lowerCal.getTime());
	            	  
	            	  Calendar upperCal = (Calendar)upperLimitObject;
	            	  upperLimitDispStr = sdf.format(upperCal.getTime());
	              }
	              if(lowerLimitObject instanceof Double)
	              {
	            	  lowerLimitDispStr = mConnection.getClientMetaModel().getDoubleDisplayFormat().format(((Double)lowerLimitObject).doubleValue());
	            	  upperLimitDispStr = mConnection.getClientMetaModel().getDoubleDisplayFormat().format(((Double)upperLimitObject).doubleValue());
	              }
	              
	              LovValue lowerLimitLov = objectFactory.constructLovValue( lowerLimitObject, lowerLimitDispStr, "", "", conditionChoices);
	              LovValue upperLimitLov = objectFactory.constructLovValue( upperLimitObject, upperLimitDispStr, "", "", conditionChoices);
				  matchedLovValues.add( lowerLimitLov);
				  matchedLovValues.add( upperLimitLov);
				  return matchedLovValues;
			}			
			
	        // Extract all the data needed from the model object
			List<String>       lovValues          = lovMo.getPropertyObject( LovValues).getDisplayableValues(); 
			List<String>       lovNeutralValues        = lovMo.getPropertyObject( LovValues).toNeutralStrings(); 

			String[]       lovValueDescriptions = lovMo.getPropertyObject( LovValueDescriptions).getStringArrayValue();  
			List<String>       lovValueDescriptions_DISPLAY = lovMo.getPropertyObject(LovValueDescriptions).getDisplayableValues(); 
	        ModelObject[]  lovFilters          = mo.getPropertyObject( LovValueFilters).getModelObjectArrayValue();      
	        int[]          lovFiltersIndexs    = mo.getPropertyObject( LovValueFiltersIndexs).getIntArrayValue();       
	        

	        // If server Lov Values is not unloaded, then rest method of lov_values and lov_value_descriptions should be same with server lov_values
	        int lovValuesNumbers = lovNeutralValues.size();
	        int lovDispValuesNumbers = lovValues.size();
	        // A count mismatch is turned into NotLoadedException so the catch below reloads the
	        // properties and resolves once more.
	        if (lovValuesNumbers != lovDispValuesNumbers)
	        {   
	        	logger.warn("Have ListOfValues instance in the Client Data Model, but don't have the UI Values");
	        	throw new NotLoadedException("Display values do not match DB values");
	        }
	        
	        /*Prepare displayable list of date type value because DB/rest returns full date representation 
	         *(YYYY-MM-DDTHH:MM:SS) */
	        if(lovValueServerType == PropertyDescription.SERVER_PROP_date)
	        {
	        	lovValues.clear();
	        	Calendar[] dt = lovMo.getPropertyObject(LovValues).getCalendarArrayValue();
	        	DateFormat sdf = mConnection.getClientMetaModel().getDateDisplayFormat();
	        	for (int k=0;k<dt.length;k++)
	        	{
	        		lovValues.add(sdf.format(dt[k].getTime()));
	        	}
	        }
	        
	        int[] shownIndexes = null;
	        // Without a based-on LOV every value is shown in server order, e.g. 3 values give {0,
	        // 1, 2}. For a filter, shown_value_indexes selects positions in the based-on LOV's
	        // values.
	        if( refLOV == null)
	        {
		        shownIndexes = new int[lovNeutralValues.size()];
		        for (int i=0; i<shownIndexes.length; i++)
		        {
		          shownIndexes[i] = i;
		        }
	        }else{
		        shownIndexes = mo.getPropertyObject( ShownValueIdexes).getIntArrayValue();
	        }
	        
	        // Copy the values so they can be sorted
	        // For String LOV, the Display value is not the same as the Neutral value
	        List<String> sortedDisplayValues = new ArrayList<String>(lovValues);
	        List<String> sortedNeutralValues = new ArrayList<String>(lovNeutralValues);
	        // Sorting happens only when there are no descriptions. Descriptions are looked up by
	        // the unsorted index while values come from the sorted copies, so sorting with
	        // descriptions present would pair a description with a different value.
	        if(lovValueDescriptions.length <= 0 && sortModelObjectValuesNeeded(lovValueServerType, lovMoType))
	        {	
	        	sortModelObjectValues(sortedNeutralValues, sortedDisplayValues);
	        }

	        for (int i=0; i<shownIndexes.length; i++)
	        {
	          int valueIndex = shownIndexes[i];	          
	          ConditionChoices conditionChoices = new ConditionChoices();
	          
	          // For each value, find the list of conditions that apply
	          for (int k=0; k<lovFiltersIndexs.length; k++)
	          {
	            // A filter is matched against the position i in the shown list, not against
	            // valueIndex. Only the first matching filter is added because of the break.
	            if (i == lovFiltersIndexs[k])
	            {
	              conditionChoices.addChoice( new DynamicLovInfo( lovFilters[k].getUid(), lovFilters[k].getTypeObject(), this.mConnection, "", ""));
	              break;
	            }	                          
	          }
	          
	          // A value with no description at its index gets "" rather than an index error.
	          String lovValueDescription = lovValueDescriptions.length > valueIndex ? lovValueDescriptions[valueIndex] : "";
	          String lovValueDescriptionDisplay;
	          if( lovValueDescriptions_DISPLAY.size() <= valueIndex ){
		          lovValueDescriptionDisplay = "";
	          }
	          else
	          {
		          lovValueDescriptionDisplay = lovValueDescriptions_DISPLAY.get(valueIndex);
	          }
	          // Neutral and display strings are both taken at valueIndex of the copies that were
	          // sorted together, so each value keeps its own label.
	          Object returnedValue = DefaultClientMetaModel.parseLovValue(lovValueServerType, sortedNeutralValues.get(valueIndex),this.mConnection);
	          
	          // constructs a new LOV value for the given locally connected ListFilter and value index 
	          LovValue value = objectFactory.constructLovValue(returnedValue, sortedDisplayValues.get(valueIndex), lovValueDescription, lovValueDescriptionDisplay, conditionChoices);	          
	          matchedLovValues.add( value);
	        }//for
	        
		} catch ( NotLoadedException e) {
			// Only one retry is made. The first failure loads the properties under the LOV policy
			// and resolves again. A second failure is logged and returns whatever values were
			// added before the exception, possibly none.
			if( !reTry){
				logger.info("Resolving LovValues for " + this.mLovName);
				ModelObject[] objects = new ModelObject[1];
				objects[0] = mo;
				this.getLOVProperties( objects );
				matchedLovValues = this.resolve( true);
			}else{
				logger.error("Failed to load properties for LovValues " + this.mLovName + " (" + this.mUid + ")\n"
						+ e.getMessage());
			}
			
		}

		return matchedLovValues;
	}
	
    /**
     * Adds the LOV value properties to the given policy and returns the same policy. Tag LOVs do
     * not request lov_lower_limit or lov_upper_limit.
     */
    public static ObjectPropertyPolicy createLovValuePolicy(
                         ObjectPropertyPolicy policy)
    {	
    	String[] sPropertiesNeeded = { LovValues, LovValueDescriptions, LovValueFilters, LovValueFiltersIndexs };
    	String[] sPropertiesNeeded2 = { LovValues, LovValueDescriptions, LovValueFilters, LovValueFiltersIndexs, LovLowerLimit, LovUpperLimit };
    	
    	
    	policy.addType( "ListOfValuesChar", sPropertiesNeeded2);
    	policy.addType( "ListOfValuesDate", sPropertiesNeeded2);
    	policy.addType( "ListOfValuesDouble", sPropertiesNeeded2);
    	policy.addType( "ListOfValuesInteger", sPropertiesNeeded2);
    	policy.addType( "ListOfValuesString", sPropertiesNeeded2);
    	policy.addType( "ListOfValuesTag", sPropertiesNeeded);
    	

    	// An existing ListOfValuesFilter entry in the passed policy is extended rather than a new
    	// one created.
    	PolicyType policyType = policy.getType( "ListOfValuesFilter");
    	if (policyType == null) {
    	    policyType = new PolicyType( "ListOfValuesFilter");
    	}
    	
    	// Note: Not only do the properties that we need for LovValue need to be supplied
    	// but this ListFilter also needs to indicate that the other LOV object on which
    	// this LovFilter is based needs to be expanded.  The "withProperties" modifier on
    	// based_on_lov indicates that it needs to be expanded so we can get at, among other
    	// properties, the lov_values and the lov_value_descriptions.  

    	PolicyProperty basedOnLov = new PolicyProperty( BasedOnLov, new String[]{"withProperties"});
    	PolicyProperty shownValueIndexes = new PolicyProperty( ShownValueIdexes);
    	PolicyProperty valueFilters = new PolicyProperty( LovValueFilters);
    	PolicyProperty valueFilterIndexes = new PolicyProperty( LovValueFiltersIndexs);
 	    	    	
   	    policyType.addProperty( basedOnLov);
 	    policyType.addProperty( shownValueIndexes);
 	    policyType.addProperty( valueFilters);
 	    policyType.addProperty( valueFilterIndexes);
    	policy.addType( policyType);
    	

	    return policy;
    }
    
	/**
	 * The LOV policy is registered once per model manager and cached there. If registration fails,
	 * "Default" is returned and nothing is cached, so the next call tries to register again.
	 */
	private String initializePolicy()
	{
		ModelManagerImpl modelManager = (ModelManagerImpl)mConnection.getModelManager();
		String LOVPolicy = modelManager.geLOVPolicy();
		if( LOVPolicy != null ){
			return LOVPolicy;
		}
		
		String policyid = "Default";
		ObjectPropertyPolicy policy = createLovValuePolicy( 
				DynamicLovInfo.createLovInfoPolicy( new ObjectPropertyPolicy() ) );

		try {
			policyid = mConnection.getObjectPropertyPolicyManager().addPolicy( policy, false );
			modelManager.setLOVPolicy(policyid);
		} catch (ServiceException e) {
			// Shouldn't happen!.  Ignore
		}
		return policyid;
	}
	
	/**
	 * Loads properties for the given objects under the LOV policy. The policy is set for this
	 * thread only, and the finally block clears it even on failure so later calls on the thread
	 * use the normal policy. A ServiceException is swallowed; resolve then hits NotLoadedException
	 * again and logs it.
	 */
	private void getLOVProperties( ModelObject[] objects )
	{
		String policyName = this.initializePolicy();
		try{
			SessionService sessionService = SessionService.getService( mConnection );
			mConnection.getObjectPropertyPolicyManager().setPolicyPerThread( policyName);
			sessionService.getProperties( objects, new String[0] );
		}catch( ServiceException e ){
			// Ignored; the retry in resolve logs the failure
		}finally{
			mConnection.getObjectPropertyPolicyManager().clearPolicyPerThread();
		}
	}

    /*
     * LovValue interface
     */
	public String getValue() {
		// Every LovValue accessor throws; instances of this class only produce values through
		// resolve().
		throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");

	}

	public String getDisplayValue() {
		throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");

	}
	
	public String getFullDisplayValue(String separator) {
		throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public boolean hasDescription() {
		throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public String getDescription() {
		throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}
	
	public String getDisplayDescription() {
		throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}
	
	public LovInfo getChildLov() {
        throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public char getCharacterValue() {
        throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public Calendar getCalendarValue() {
        throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public double getDoubleValue() {
        throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public int getIntegerValue() {
        throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public String getStringValue() {
        throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}

	public ModelObject getModelObjectValue() {
        throw new IllegalArgumentException( "Do not use DynamicLovValues as a pure LOV implemenation.");
	}
	
	/**
	 * Check to see if the LOV value type is objects(Do the sorting according to the special requirement for the lov value type is objects) 
	 * @param type LOV value type
	 * @param lovMoType model object type
	 * @return true if the values need to be sorted
	 */
	static boolean sortModelObjectValuesNeeded(int type, Type lovMoType)
	{
		// 9, 10, 11, 13 and 14 are the model object reference types
		if(type == PropertyDescription.SERVER_PROP_typed_reference ||
		   type == PropertyDescription.SERVER_PROP_untyped_reference ||
		   type == PropertyDescription.SERVER_PROP_external_reference ||
		   type == PropertyDescription.SERVER_PROP_typed_relation ||
		   type == PropertyDescription.SERVER_PROP_untyped_relation ||
		   lovMoType.getName().equals("ListOfValuesStringExtent"))
		{
			// ListOfValuesStringExtent is sorted by type name whatever its value type.
			return true;
		}
		return false;
	}
	
	/**
	 * Do lexicographical sort for the value based on labels;if labels are same, do sorting based on uid.
	 * @param neutralValues LOV values
	 * @param displayValues LOV labels
	 */
	static void sortModelObjectValues(List<String> neutralValues, List<String> displayValues)
	{
		// Both lists must be the same length and aligned by index. Keys are "label neutral", e.g.
		// labels [B, A, A] with neutrals [u3, u2, u1] give keys "B u3", "A u2", "A u1", which sort
		// to A/u1, A/u2, B/u3. Equal labels are therefore ordered by the neutral value. Identical
		// keys share one map entry but still produce two output rows, so the list length is
		// unchanged.
		Map<String, String> neutralValueMap = new HashMap<String, String>();
		Map<String, String> displayValueMap = new HashMap<String, String>();
		String[] attrNameValues = new String[displayValues.size()];
		for(int j=0; j<displayValues.size(); ++j)
		{
			String displayName = displayValues.get(j);
			String attrNameVal = displayName + " " + neutralValues.get(j);
			attrNameValues[j] = attrNameVal;
			neutralValueMap.put(attrNameVal, neutralValues.get(j));
			displayValueMap.put(attrNameVal, displayValues.get(j));
		}
		  Arrays.sort(attrNameValues);
		  neutralValues.clear();
		  displayValues.clear();
		  for(int i=0; i<attrNameValues.length; ++i)
		  {
		      neutralValues.add(neutralValueMap.get(attrNameValues[i]));
		      displayValues.add(displayValueMap.get(attrNameValues[i]));
		  }
		  
	}
	
}

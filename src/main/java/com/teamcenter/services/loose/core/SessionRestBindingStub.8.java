package com.teamcenter.services.loose.core;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyOutput;
import com.teamcenter.schemas.core._2012_02.session.RegisterStateInput;
import com.teamcenter.schemas.core._2012_02.session.UnregisterStateInput;
import com.teamcenter.schemas.core._2012_02.session.UnregisterStateOutput;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.soa.internal.common.PolicyMarshaller;

import java.math.BigInteger;
import java.util.List;

/**
 * REST binding stub of the session service. It holds the remote call wrappers
 * for login, policy and state registration operations, together with the
 * conversions between wire and local forms of their messages.
 */
public class SessionRestBindingStub extends SessionService
{
	private RestSender restSender;
	
    private PopulateModel modelManager;

    private Connection localConnection;

    /**
     * The factories are static, so every stub instance and the static converters share the same
     * two objects.
     */
    static com.teamcenter.schemas.core._2011_06.session.ObjectFactory Session_201106Factory = new com.teamcenter.schemas.core._2011_06.session.ObjectFactory();

    static com.teamcenter.schemas.core._2012_02.session.ObjectFactory Session_201202Factory = new com.teamcenter.schemas.core._2012_02.session.ObjectFactory();
    
	/**
	 * Use this call to authenticate with Teamcenter using Single Signon.
	 * @param credentials Credentials necessary to perform a login with SSO.
	 * @return LoginResponse The response of the login.
	 * @exception InvalidCredentialsException if the service reports invalid credentials. 
	 */
	@Override
	public com.teamcenter.services.loose.core._2011_06.Session.LoginResponse loginSSO(com.teamcenter.services.loose.core._2011_06.Session.Credentials credentials)  
			throws InvalidCredentialsException 
	{
		try
		{
			// The request id is pushed inside the try so the finally block pops it on every exit.
			// That covers a normal return, a thrown service fault, and a failed cast or
			// conversion.
			restSender.pushRequestId();
			// Timing marks nest: the whole call, then localToWire, then wireToLocal. The end marks
			// are reached only when the call returns normally.
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			com.teamcenter.services.loose.core._2011_06.Session.LoginResponse localObj = null;
			com.teamcenter.schemas.core._2011_06.session.LoginSSOInput soapObj = Session_201106Factory.createLoginSSOInput();

			/*	Create the Rest binding of parameter credentials*/
			soapObj.setCredentials(SessionRestBindingStub.toWire(credentials));

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire" );
			
			// invoke2 can hand back a fault object as its return value, so the result is typed
			// Object. It must be tested for the fault type before it is cast to the response
			// class.
			Object response = restSender.invoke2( "Core-2011-06-Session", "loginSSO", soapObj,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base" );

			/*	Check for fault message from the service. If a fault occurred then throw the fault.		*/
			if( response instanceof InvalidCredentialsException )
			{
				throw (InvalidCredentialsException) response;
			}

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			localObj = SessionRestBindingStub.toLocal ( (com.teamcenter.schemas.core._2011_06.session.LoginResponse)response ,modelManager);

			if(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
			{
			    localConnection.getModelManager().removeAllObjectsFromStore();
			}		

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO" );
			
			// This is reached only after the fault check and the conversion have both succeeded.
			// Any earlier exception skips the end marks but still pops the request id.
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	  /**
     * Adds properties to and removes properties from the policy with the given policyId.
     * 
     * @param policyId
     * @param addProperties
     * @param removeProperties
     * @return policyId Identifier for the policy.
     * @throws ServiceException
    **/
    @Override
    public String updateObjectPropertyPolicy(
            String policyId, PolicyType[] addProperties, PolicyType[] removeProperties)
            throws ServiceException       
    {
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			String localObj = null;
			// This input comes from the 2011_06 factory and the call goes to Core-2011-06-Session.
			// The 2012_02 operations pair the 2012_02 factory with Core-2012-02-Session. Keep
			// factory and service name matched when moving an operation.
			UpdateObjectPropertyPolicyInput soapObj = Session_201106Factory.createUpdateObjectPropertyPolicyInput();

			/*	Create the Rest binding of parameter policyID*/
			soapObj.setPolicyID( policyId );

			/*	Create the Rest binding for the array field AddProperties*/
			List	soapArrayAddProperties = soapObj.getAddProperties();
			// A null addProperties throws NullPointerException before any request is sent, and an
			// empty array adds no entries. Items are appended to the list the getter returns and
			// no setter follows, so they reach the input only through that list. Array order is
			// kept.
			for ( int ii=0; ii<addProperties.length; ii++ ) 
			{
				soapArrayAddProperties.add(PolicyMarshaller.toWire( addProperties[ii], false));
			}

			/*	Create the Rest binding for the array field RemoveProperties*/
			List	soapArrayRemoveProperties = soapObj.getRemoveProperties();
			// The same rules apply as for the added properties: null throws before sending, empty
			// sends no entries, and order is kept.
			for ( int ii=0; ii<removeProperties.length; ii++ ) 
			{
				soapArrayRemoveProperties.add(PolicyMarshaller.toWire( removeProperties[ii], false));
			}

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.localToWire" );
			
			Object response = restSender.invoke2( "Core-2011-06-Session", "updateObjectPropertyPolicy", soapObj,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base" );

			/*	Check for fault message from the service. If a fault occurred then throw the fault.		*/
			if( response instanceof ServiceException )
			{
				throw (ServiceException) response;
			}

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			localObj = ( (UpdateObjectPropertyPolicyOutput)response ).getOut();
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy" );
			
			// This returns the policy id reported by the service, not necessarily the policyId
			// that was passed in.
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
	}
    
    /**
     * Converts local object representing the structure RegisterIndex to Rest object
     *
     */
    public static com.teamcenter.schemas.core._2012_02.session.RegisterIndex toWire(com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex localValue )
    {
        com.teamcenter.schemas.core._2012_02.session.RegisterIndex soapValue = null;
        soapValue = Session_201202Factory.createRegisterIndex();
        // The int reaches BigInteger through its decimal text, so 42 becomes "42" and then
        // BigInteger 42. A negative index keeps its sign. A null localValue throws
        // NullPointerException here.
        soapValue.setRegistryIndex( new BigInteger(Integer.toString(localValue.registryIndex)));
        return soapValue;
    }
    
    /**
     * Converts Rest object representing the structure RegisterIndex to local object
     *
     */
    public static com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex toLocal(
            com.teamcenter.schemas.core._2012_02.session.RegisterIndex soapValue, 
            PopulateModel m )
    {
        com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex localValue 
            = new com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex();
        // intValue keeps only the low 32 bits, so a registry index beyond the int range wraps
        // without error. For example, 4294967301 (2^32 + 5) comes back as 5. Values within the int
        // range round-trip unchanged.
        localValue.registryIndex = soapValue.getRegistryIndex().intValue();

        return localValue;
    }

	/**
     * Converts local object representing the structure SetPolicyResponse to Rest object
     *
     */
    public static com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse toWire(com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse localValue )
    {
        com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse soapValue = null;
        soapValue = Session_201202Factory.createSetPolicyResponse();
        // The policy id is copied as is, including a null value. A null localValue throws
        // NullPointerException.
        soapValue.setPolicyId( localValue.policyId);
        // The policy goes through the one-argument PolicyMarshaller.toWire.
        // updateObjectPropertyPolicy instead uses the two-argument form with false for each
        // property entry.
        soapValue.setObjectPropertyPolicy(
                PolicyMarshaller.toWire( localValue.policy ));

        return soapValue;
    }

    /**
     * Converts Rest object representing the structure SetPolicyResponse to local object
     *
     */
    public static com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse toLocal(
            com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse soapValue, 
            PopulateModel m )
    {
        com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse localValue 
            = new com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse();
        // The policy id is taken as the service sent it. The policy itself is rebuilt locally
        // through PolicyMarshaller.toLocal.
        localValue.policyId = soapValue.getPolicyId();
        localValue.policy = 
            PolicyMarshaller.toLocal( soapValue.getObjectPropertyPolicy());

        return localValue;
    }
	
	/**
	 * Registers a state value for the current session.
	 * 
	 * @param level Name of the level to register.
	 * @return RegisterIndex An index that can be used to unregister the state.
	 */
	@Override
	public com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex registerState(String level) 
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex localObj = null;
			// The input type comes from the 2012_02 schema package, matching the
			// Core-2012-02-Session service named in the call below.
			RegisterStateInput soapObj = Session_201202Factory.createRegisterStateInput();

			/*	Create the Rest binding of parameter level*/
			soapObj.setLevel( level );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.localToWire" );
			
			Object response = restSender.invoke2( "Core-2012-02-Session", "registerState", soapObj,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base" );

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			localObj = SessionRestBindingStub.toLocal ( (com.teamcenter.schemas.core._2012_02.session.RegisterIndex)response,modelManager );
	
			if(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
			{
			    localConnection.getModelManager().removeAllObjectsFromStore();
			}		
	
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState" );
			
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}		
	}
	
    /**
     * Set the policy on the session, optionally with reference counting.
     * 
     * @param policyName The name of the policy.
     * @param useRefCounting Whether the policy is made ref counted.
     * @return SetPolicyResponse Response containing the policy id and the policy.
     * 
     * @throws ServiceException
     */
    @Override
    public com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse setObjectPropertyPolicy(
            String policyName, boolean useRefCounting)
            throws ServiceException       
    {
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse localObj = null;
			// Both inputs are set from the arguments as given. A null policyName is passed on
			// unchanged, and useRefCounting is always sent because it is a primitive.
			com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput soapObj = Session_201202Factory.createSetObjectPropertyPolicyInput();

			/*	Create the Rest binding of parameter policyName*/
			soapObj.setPolicyName( policyName );

			/*	Create the Rest binding of parameter useRefCounting*/
			soapObj.setUseRefCounting( useRefCounting );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire" );

			Object response = restSender.invoke2( "Core-2012-02-Session", "setObjectPropertyPolicy", soapObj,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base" );

			/*	Check for fault message from the service. If a fault occurred then throw the fault.		*/
			if( response instanceof ServiceException )
			{
				throw (ServiceException) response;
			}

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			localObj = SessionRestBindingStub.toLocal ( (com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse)response ,modelManager);
			
			if(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
			{
			    localConnection.getModelManager().removeAllObjectsFromStore();
			}		
	
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal" );
			
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy" );
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
		
	}
	
	/**
	 * Unregisters a state previously registered using registerState
	 * operation.
	 * 
	 * @param index Index returned from the registerState operation.
	 * @return the result reported by the service.
	 */
	@Override
	public boolean unregisterState(int index) 
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			boolean localObj = false;
			// The index is the value returned earlier by registerState, read from
			// RegisterIndex.registryIndex.
			UnregisterStateInput soapObj = Session_201202Factory.createUnregisterStateInput();

			/*	Create the Rest binding of parameter index*/
			soapObj.setIndex( new BigInteger(Integer.toString(index)));

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.localToWire" );
			
			Object response = restSender.invoke2( "Core-2012-02-Session", "unregisterState", soapObj,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base" );

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			localObj = ( (UnregisterStateOutput)response ).isOut();
			
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState" );
			
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
		
	}
}

package com.teamcenter.services.loose.core;
import com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyOutput;
import com.teamcenter.schemas.soa._2006_03.base.ObjectFactory;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST binding for the session service. Each operation converts its local arguments to wire schema
 * types, sends them through restSender, rethrows a returned service fault, and converts the reply
 * back through the model manager.
 */
public class SessionRestBindingStub extends SessionService {
	/**
	 * These factories are shared by every stub instance. The toWire helpers and the operations use
	 * them to create wire objects.
	 */
	static ObjectFactory base_Factory = new ObjectFactory();
	static com.teamcenter.schemas.core._2006_03.session.ObjectFactory Session_200603Factory = new com.teamcenter.schemas.core._2006_03.session.ObjectFactory();
	static com.teamcenter.schemas.core._2007_01.session.ObjectFactory Session_200701Factory = new com.teamcenter.schemas.core._2007_01.session.ObjectFactory();

	private RestSender restSender;
	private PopulateModel modelManager;
	private Connection localConnection;

	public static com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse toLocal(com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoResponse wire,
			PopulateModel modelManager)
	{
		com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse local =
				new com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse();

		// Service data and each object reference are resolved through the model manager. The
		// strings and flags are copied as they are.
		local.serviceData			= modelManager.loadServiceData(wire.getServiceData());
		local.serverVersion			= wire.getServerVersion();
		local.transientVolRootDir	= wire.getTransientVolRootDir();
		local.isInV7Mode			= wire.isIsInV7Mode();
		// A missing module number throws a NullPointerException here rather than defaulting to
		// zero.
		local.moduleNumber			= wire.getModuleNumber().intValue();
		local.user					= modelManager.loadObjectData(wire.getUser());
		local.group					= modelManager.loadObjectData(wire.getGroup());
		local.role					= modelManager.loadObjectData(wire.getRole());
		local.tcVolume				= modelManager.loadObjectData(wire.getTcVolume());
		local.project				= modelManager.loadObjectData(wire.getProject());
		local.workContext			= modelManager.loadObjectData(wire.getWorkContext());
		local.site					= modelManager.loadObjectData(wire.getSite());

		// Primitive types
		local.bypass				= wire.isBypass();
		local.journaling			= wire.isJournaling();
		local.appJournaling			= wire.isAppJournaling();
		local.secJournaling			= wire.isSecJournaling();
		local.admJournaling			= wire.isAdmJournaling();
		local.privileged			= wire.isPrivileged();
		local.isPartBOMUsageEnabled            = wire.isIsPartBOMUsageEnabled();
		local.isSubscriptionMgrEnabled         = wire.isIsSubscriptionMgrEnabled();

		List<com.teamcenter.schemas.core._2007_01.session.TextInfo> l34 = wire.getTextInfos();
		local.textInfos = new com.teamcenter.services.loose.core._2007_01.Session.TextInfo[l34.size()];
		for (int i34=0; i34<l34.size(); i34++)
		{
			// The TextInfo overload is picked by the element's static type. An empty wire list
			// gives an empty array, never null.
			local.textInfos[i34] = (com.teamcenter.services.loose.core._2007_01.Session.TextInfo)toLocal(l34.get(i34), modelManager);
		}

		// The extra info comes back as a HashMap, so the order of the server's pairs is not kept.
		local.extraInfo = toLocalExtraInfo( wire.getExtraInfo(), modelManager );
		return local;
	}

	public static com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse toLocal(com.teamcenter.schemas.core._2007_01.session.MultiPreferencesResponse wire,
			PopulateModel modelManager)
	{
		com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse local =
				new com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse();

		local.serviceData = modelManager.loadServiceData(wire.getServiceData());

		List<com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences> l35 = wire.getPreferences();
		local.preferences = new com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences[l35.size()];
		for (int i35=0; i35<l35.size(); i35++)
		{
			local.preferences[i35] = (com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences)toLocal(l35.get(i35), modelManager);
		}

		return local;
	}

	public static com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences toWire(com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences local) {
		com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences wire = null;

		wire 		= Session_200701Factory.createReturnedPreferences();
		wire.setName(local.name);
		wire.setScope(local.scope);

		List<String> l21	= wire.getValues();
		// A null values array, or a null entry in it, throws a NullPointerException. Entries are
		// added to the list the wire object returns, with no setter call.
		for (int i=0; i<local.values.length; i++)
		{
			l21.add(new String((String)local.values[i]));
		}
		return wire;
	}

	public static com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences toLocal(com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences wire,
			PopulateModel modelManager) {
		com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences local = null;

		local 		= new com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences();
		local.name		= (String) wire.getName();
		local.scope		= (String) wire.getScope();

		List<String> 	l3 = wire.getValues();
		// The array length matches the wire list, so an empty list gives an empty array rather
		// than null.
		local.values	= (String[])new String[l3.size()];
		for (int i=0; i<l3.size(); i++)
		{
			local.values[i] = (String)new String(l3.get(i).toString()).toString();
		}

		return local;
	}

	public static com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames toWire(com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames local) {
		com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames wire = null;

		wire 		= Session_200701Factory.createScopedPreferenceNames();
		wire.setScope(local.scope);

		List<String> l2	= wire.getNames();
		// A null names array, or a null entry in it, throws a NullPointerException. Names are
		// added to the list the wire object returns, with no setter call.
		for (int i=0; i<local.names.length; i++)
		{
			l2.add(new String((String)local.names[i]));
		}
		return wire;
	}

	public static com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames toLocal(com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames wire,
			PopulateModel modelManager) {
		com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames local = null;

		local 		= new com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames();
		local.scope		= (String) wire.getScope();

		List<String> 	l2 = wire.getNames();
		local.names	= (String[])new String[l2.size()];
		for (int i=0; i<l2.size(); i++)
		{
			local.names[i] = (String)new String(l2.get(i).toString()).toString();
		}

		return local;
	}

	public static com.teamcenter.schemas.core._2007_01.session.TextInfo toWire(com.teamcenter.services.loose.core._2007_01.Session.TextInfo local) {
		com.teamcenter.schemas.core._2007_01.session.TextInfo wire = null;
		wire = Session_200701Factory.createTextInfo();
		wire.setRealName(local.realName);
		wire.setDisplayName(local.displayName);
		return wire;
	}

	public static com.teamcenter.services.loose.core._2007_01.Session.TextInfo toLocal(com.teamcenter.schemas.core._2007_01.session.TextInfo wire,
			PopulateModel modelManager) {
		com.teamcenter.services.loose.core._2007_01.Session.TextInfo local = null;
		local = new com.teamcenter.services.loose.core._2007_01.Session.TextInfo();
		local.realName = (String) wire.getRealName();
		local.displayName = (String) wire.getDisplayName();
		return local;
	}

	public static void toWireExtraInfo( Map<?,?> extraInfo, List<com.teamcenter.schemas.core._2007_01.session.ExtraInfo> l31 )
	{
		// Keys and values are paired by index from two separate arrays, so this relies on the
		// map's key and value views iterating in the same order. A null key or value throws on
		// toString().
		Object[] keyArray = extraInfo.keySet().toArray();
		Object[] valueArray = extraInfo.values().toArray();

		// The converted pairs are appended to l31 without clearing it, so entries already in the
		// list stay ahead of them. An empty map adds nothing.
		for (int i=0; i<extraInfo.size(); i++)
		{
			com.teamcenter.schemas.core._2007_01.session.ExtraInfo val31 = null;
			val31 = Session_200701Factory.createExtraInfo();
			val31.setKey( new String( keyArray[i].toString() ).toString() );
			val31.setValue( new String( valueArray[i].toString() ).toString() );
			l31.add(val31);
		}
	}

	public static Map toLocalExtraInfo( List<com.teamcenter.schemas.core._2007_01.session.ExtraInfo> l31,
			PopulateModel modelManager )
	{
		Map<String,String> extraInfoMap = new HashMap<String,String>();

		for (int i=0; i<l31.size(); i++)
		{
			com.teamcenter.schemas.core._2007_01.session.ExtraInfo extraPair = l31.get(i);
			// If the wire list repeats a key, the later pair overwrites the earlier one, so the
			// map can hold fewer entries than l31.
			extraInfoMap.put( extraPair.getKey(), extraPair.getValue() );
		}

		return extraInfoMap;
	}

	// -----------------------------------------------------------------------
	// Service operations
	// -----------------------------------------------------------------------

	@Override
	public com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse getPreferences( com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] preferenceNames ) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");
			Object genericValue = null;
			com.teamcenter.schemas.core._2007_01.session.GetPreferencesInput params = Session_200701Factory.createGetPreferencesInput();

			List<com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames> l7	= params.getRequestedPrefs();
			// Wire order follows the caller's array. A null array throws before anything is sent,
			// and the request id is still popped in finally.
			for (int i=0; i<preferenceNames.length; i++)
			{
				l7.add(toWire((com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames)preferenceNames[i]));
			}

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");
			genericValue = restSender.invoke2("Core-2007-01-Session", "getPreferences",
					params, "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base", "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

			// The sender hands a service fault back as the reply value instead of throwing it. It
			// is rethrown here before the reply is cast to the response type.
			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");
			com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse returnValue = null;
			returnValue = (com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse) toLocal((com.teamcenter.schemas.core._2007_01.session.MultiPreferencesResponse)genericValue, modelManager);

			// This runs only after toLocal has loaded the reply through the model manager, so the
			// returned response is built before the connection's object store is emptied when
			// object caching is turned off.
			if (this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
			{
				this.localConnection.getModelManager().removeAllObjectsFromStore();
			}
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");
			return returnValue;
	    }
	    finally
	    {
	    	// Popped in finally so the request id pushed at the start is removed on every exit,
	    	// including a thrown ServiceException or a failed conversion.
	    	restSender.popRequestId();
	    }
	}

	@Override
	public com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse getTCSessionInfo() throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.localToWire");
			Object genericValue = null;
			// The input is sent empty because this operation takes no arguments.
			com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoInput params = Session_200701Factory.createGetTCSessionInfoInput();

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.localToWire");
			genericValue = restSender.invoke2("Core-2007-01-Session", "getTCSessionInfo",
					params, "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base", "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.wireToLocal");
			com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse returnValue = null;
			returnValue = (com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse) toLocal((com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoResponse)genericValue, modelManager);

			if (this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
			{
				this.localConnection.getModelManager().removeAllObjectsFromStore();
			}
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo");
			return returnValue;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    }
	}

	@Override
	public boolean setObjectPropertyPolicy( String policyName ) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
			Object genericValue = null;
			SetObjectPropertyPolicyInput params = Session_200701Factory.createSetObjectPropertyPolicyInput();

			//Marshal the method parameters(Local to Wire)
			params.setPolicyName(policyName);

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
			genericValue = restSender.invoke2("Core-2007-01-Session", "setObjectPropertyPolicy",
					params, "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base", "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
			boolean returnValue = false;
			// Any reply that is not a fault is taken to be this output type. A reply of another
			// type fails with a ClassCastException.
			SetObjectPropertyPolicyOutput wireOutput = (com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyOutput)genericValue;
			returnValue = wireOutput.isOut();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
			return returnValue;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    }
	}

	@Override
	public ServiceData setSessionGroupMember( ModelObject groupMember ) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.localToWire");
			Object genericValue = null;
			com.teamcenter.schemas.core._2006_03.session.SetSessionGroupMemberInput params = Session_200603Factory.createSetSessionGroupMemberInput();

			//Marshal the method parameters(Local to Wire)
			com.teamcenter.schemas.soa._2006_03.base.ModelObject valgroupMember = null;

			valgroupMember = base_Factory.createModelObject();
			// A null member is still sent as a model object, with a fixed UID in place of a real
			// one, so the request always carries a groupMember element.
			if ( groupMember == null )
			{
				valgroupMember.setUid( "AAAAAAAAAAAAAA" );
			}
			else
			{
				valgroupMember.setUid( groupMember.getUid() );
			}
			params.setGroupMember(valgroupMember);

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.localToWire");
			genericValue = restSender.invoke2("Core-2006-03-Session", "setSessionGroupMember",
					params, "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base", "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.wireToLocal");
			com.teamcenter.soa.client.model.ServiceData returnValue = null;
			// The reply itself is the service data and is loaded through the model manager. Unlike
			// getPreferences and getTCSessionInfo, this operation does not clear the object store
			// afterwards.
			returnValue = modelManager.loadServiceData(
				(com.teamcenter.schemas.soa._2006_03.base.ServiceData)genericValue);
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember");
			return returnValue;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    }
	}
}

package com.teamcenter.services.loose.core;
import com.teamcenter.schemas.soa._2006_03.base.ObjectFactory;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST binding for SessionService. Static toWire/toLocal methods convert between the local service
 * classes and the wire schema classes, and the instance operations wrap each call with request-id
 * handling and Monitor timing.
 */
public class SessionRestBindingStub extends com.teamcenter.services.loose.core.SessionService
{
	private RestSender					restSender;
	private PopulateModel				modelManager;
	private Connection					localConnection;

	/**
	 * Factories shared by all conversions, one per schema package used here.
	 */
	static ObjectFactory				base_Factory		= new ObjectFactory();
	static com.teamcenter.schemas.core._2009_04.session.ObjectFactory			Session_200904Factory	= new com.teamcenter.schemas.core._2009_04.session.ObjectFactory();
	static com.teamcenter.schemas.core._2010_04.session.ObjectFactory			Session_201004Factory	= new com.teamcenter.schemas.core._2010_04.session.ObjectFactory();
	
	/**
	 * Converts a shortcuts response: service data, then favorites, then the shortcut map keyed by
	 * string.
	 */
	static public com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse toLocal(com.teamcenter.schemas.core._2010_04.session.GetShortcutsResponse wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse local = new com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse();

		// Service data goes through the model cache rather than being copied field by field.
		local.serviceData = modelCache.loadServiceData(wire.getServiceData());
		local.favorites = toLocal(wire.getFavorites(), modelCache);
		local.shortcuts = toLocalLHNSectionComponentsMap(wire.getShortcuts(), modelCache);
		return local;
	}

	/**
	 * Wraps the details map of a non-Tc component; the local details map must not be null.
	 */
	static public com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponent toWire(com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent local) 
	{
		com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponent wire = null;
		
		wire = Session_201004Factory.createLHNNonTcObjectSectionComponent();
		toWireLHNSectionComponentDetails(local.nonTcObjects, wire.getNonTcObjects());
		return wire;
	}

	static public com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent toLocal(com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponent wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent local = new com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent();

		local.nonTcObjects  = toLocalLHNSectionComponentDetails(wire.getNonTcObjects(),modelCache);
		return local;
	}

	/**
	 * Both component maps are written into lists owned by the new wire object; neither local map
	 * may be null.
	 */
	static public com.teamcenter.schemas.core._2010_04.session.LHNSectionComponents toWire(com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents local) 
	{
		com.teamcenter.schemas.core._2010_04.session.LHNSectionComponents wire = null;

		wire = Session_201004Factory.createLHNSectionComponents();
		toWireLHNNonTcObjectSectionComponentMap(local.nonTcObjects, wire.getNonTcObjects());
		toWireLHNTcObjectSectionComponentMap(local.tcObjects, wire.getTcObjects());
		return wire;
	}

	static public com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents toLocal(com.teamcenter.schemas.core._2010_04.session.LHNSectionComponents wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents local = new com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents();

		local.nonTcObjects  = toLocalLHNNonTcObjectSectionComponentMap(wire.getNonTcObjects(),modelCache);
		local.tcObjects  = toLocalLHNTcObjectSectionComponentMap(wire.getTcObjects(),modelCache);
		return local;
	}

	/**
	 * Builds the wire form of a Tc-object component: a base ModelObject carrying only a UID, plus
	 * its string details.
	 */
	static public com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponent toWire(com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent local) 
	{
		com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponent wire = null;
		
		wire = Session_201004Factory.createLHNTcObjectSectionComponent();
		com.teamcenter.schemas.soa._2006_03.base.ModelObject tcObject = null;
		tcObject = base_Factory.createModelObject();
		// A null tcObject is still sent, as a wire object carrying this fixed UID string, so the
		// wire component always has a tcObject; only a non-null local object contributes its own
		// UID.
		if(local.tcObject == null)
			tcObject.setUid("AAAAAAAAAAAAAA");
		else
			tcObject.setUid(local.tcObject.getUid());
		wire.setTcObject(tcObject);
		toWireLHNSectionComponentDetails(local.details, wire.getDetails());
		return wire;
	}

	static public com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent toLocal(com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponent wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent local = new com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent();

		// The wire tcObject is resolved through the model cache instead of being built directly.
		ModelObject tcObject = modelCache.loadObjectData(wire.getTcObject());
		local.tcObject = tcObject;
		local.details  = toLocalLHNSectionComponentDetails(wire.getDetails(),modelCache);
		return local;
	}

	@Override
	public String startOperation()
	{
		try
		{
			// The request id is pushed before any work, and the finally block pops it, so push and
			// pop stay balanced even when invoke2 or conversion throws. If an exception occurs,
			// the Monitor end marks below are skipped.
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation");
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".localToWire");
			com.teamcenter.schemas.core._2009_04.session.StartOperationInput localInput1 = null;
			localInput1 = Session_200904Factory.createStartOperationInput();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".localToWire");
		
			com.teamcenter.schemas.core._2009_04.session.StartOperationOutput output1 = null;
			// The service and operation names select the server endpoint. The two long strings
			// list schema packages, given in identical form for the call.
			output1 = (com.teamcenter.schemas.core._2009_04.session.StartOperationOutput)restSender.invoke2("Core-2009-04-Session", "startOperation", localInput1,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
		
			String out = null;
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".wireToLocal");
			// The returned string is taken directly from the output, without conversion.
			out = output1.getOut();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".wireToLocal");

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation");
			return out;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	@Override
	public boolean stopOperation(String inop)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation");
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".localToWire");
			com.teamcenter.schemas.core._2009_04.session.StopOperationInput localInput2 = null;
			localInput2 = Session_200904Factory.createStopOperationInput();
			// The operation id is passed through unchanged; no check is made on it here.
			localInput2.setOpId(inop);
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".localToWire");
		
			com.teamcenter.schemas.core._2009_04.session.StopOperationOutput output2 = null;
			output2 = (com.teamcenter.schemas.core._2009_04.session.StopOperationOutput)restSender.invoke2("Core-2009-04-Session", "stopOperation", localInput2,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
		
			boolean out = false;
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".wireToLocal");
			// The boolean result is returned as the server sent it.
			out = output2.isOut();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".wireToLocal");

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation");
			return out;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	static public com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 toLocal(com.teamcenter.schemas.core._2010_04.session.MultiPreferenceResponse2 wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 local = new com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2();

		local.data = modelCache.loadServiceData(wire.getServiceData());
		java.util.List preferencesList = wire.getPreferences();
		// The local array has the same length and order as the wire list, one converted entry per
		// element.
		local.preferences = new com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2[preferencesList.size()];
		for (int ii = 0; ii < preferencesList.size(); ii++)
			local.preferences[ii] = toLocal((com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2)preferencesList.get(ii), modelCache);
		return local;
	}

	static public com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2 toWire(com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2 local) 
	{
		com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2 wire = null;

		wire = Session_201004Factory.createReturnedPreferences2();
		wire.setScope(local.scope);
		wire.setCategory(local.category);
		wire.setDescription(local.description);
		// The int goes through its decimal text to become a BigInteger, for example 7 becomes "7"
		// and then BigInteger 7. This is exact for every int value.
		wire.setPrefType(new BigInteger(Integer.toString(local.prefType)));
		wire.setIsArray(local.isArray);
		wire.setIsDisabled(local.isDisabled);
		java.util.List valuesList = wire.getValues();
		// A null values array throws here. An empty one leaves the wire values list empty.
		for (int ii = 0; ii < local.values.length; ii++)
			valuesList.add(new String(local.values[ii]));
		wire.setName(local.name);
		return wire;
	}

	static public com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2 toLocal(com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2 wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2 local = new com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2();

		local.scope = wire.getScope();
		local.category = wire.getCategory();
		local.description = wire.getDescription();
		// intValue() keeps only the low 32 bits of the wire BigInteger, so a value outside the int
		// range comes back changed rather than failing. A null prefType throws here.
		local.prefType = wire.getPrefType().intValue();
		local.isArray = wire.isIsArray();
		local.isDisabled = wire.isIsDisabled();
		java.util.List valuesList = wire.getValues();
		local.values = new String[valuesList.size()];
		for (int ii = 0; ii < valuesList.size(); ii++)
			local.values[ii] = new String(valuesList.get(ii).toString()).toString();
		local.name = wire.getName();
		return local;
	}

	static public void toWireLHNNonTcObjectSectionComponentMap(java.util.Map map, java.util.List list) 
	{
		// Keys and values are read as two separate arrays and paired by index. This relies on
		// keySet() and values() of the same, unchanged map iterating in the same order. An empty
		// map adds nothing to the list, and a null map throws.
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponentMap entryType = null;
			entryType = Session_201004Factory.createLHNNonTcObjectSectionComponentMap();
			// Keys of this map must be BigInteger; any other key type fails here with a
			// ClassCastException before anything for that entry is added.
			entryType.setKey((BigInteger)elementKeys[ii]);
			entryType.setValue(toWire((com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent)elementValues[ii]));
			list.add(entryType);
		}
	}

	static public java.util.Map toLocalLHNNonTcObjectSectionComponentMap(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponentMap entryType = (com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponentMap)
					list.get(ii);
			// Wire entries are folded into a HashMap, so wire order is lost, and if a key appears
			// twice, the later entry replaces the earlier one.
			map.put(entryType.getKey(), 
					toLocal(entryType.getValue(), modelCache));
		}
		return map;
	}

	/**
	 * Details maps are string-to-string on the wire; the same index pairing of keys and values
	 * applies.
	 */
	static public void toWireLHNSectionComponentDetails(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentDetails entryType = null;
			entryType = Session_201004Factory.createLHNSectionComponentDetails();
			// Keys and values are sent as their toString() text, so any key or value type is
			// accepted, but a null key or value throws a NullPointerException.
			entryType.setKey(new String(elementKeys[ii].toString()).toString());
			entryType.setValue(new String(elementValues[ii].toString()).toString());
			list.add(entryType);
		}
	}

	/**
	 * modelCache is unused here, since details hold plain strings. Duplicate keys keep the last
	 * value.
	 */
	static public java.util.Map toLocalLHNSectionComponentDetails(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentDetails entryType = (com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentDetails)
					list.get(ii);
			map.put(entryType.getKey(), 
					entryType.getValue());
		}
		return map;
	}

	static public void toWireLHNSectionComponentsMap(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentsMap entryType = null;
			entryType = Session_201004Factory.createLHNSectionComponentsMap();
			// Only the key is sent as text; the value must be an LHNSectionComponents, or the cast
			// throws.
			entryType.setKey(new String(elementKeys[ii].toString()).toString());
			entryType.setValue(toWire((com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents)elementValues[ii]));
			list.add(entryType);
		}
	}

	/**
	 * Each value is converted with the LHNSectionComponents overload, and keys are kept as the
	 * wire strings.
	 */
	static public java.util.Map toLocalLHNSectionComponentsMap(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentsMap entryType = (com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentsMap)
					list.get(ii);
			map.put(entryType.getKey(), 
					toLocal(entryType.getValue(), modelCache));
		}
		return map;
	}

	static public void toWireLHNShortcutInputs(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNShortcutInputs entryType = null;
			entryType = Session_201004Factory.createLHNShortcutInputs();
			// Same rule as the details map: entries are sent as text, and a null key or value
			// throws.
			entryType.setKey(new String(elementKeys[ii].toString()).toString());
			entryType.setValue(new String(elementValues[ii].toString()).toString());
			list.add(entryType);
		}
	}

	/**
	 * Keys and values are taken as the wire strings. Duplicate keys keep the last value.
	 */
	static public java.util.Map toLocalLHNShortcutInputs(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNShortcutInputs entryType = (com.teamcenter.schemas.core._2010_04.session.LHNShortcutInputs)
					list.get(ii);
			map.put(entryType.getKey(), 
					entryType.getValue());
		}
		return map;
	}

	static public void toWireLHNTcObjectSectionComponentMap(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponentMap entryType = null;
			entryType = Session_201004Factory.createLHNTcObjectSectionComponentMap();
			// As in the non-Tc map, keys must be BigInteger or the cast throws, and entries are
			// paired by index across the two arrays.
			entryType.setKey((BigInteger)elementKeys[ii]);
			entryType.setValue(toWire((com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent)elementValues[ii]));
			list.add(entryType);
		}
	}

	/**
	 * Keys stay the wire BigInteger values, and each value's tcObject is resolved through
	 * modelCache.
	 */
	static public java.util.Map toLocalLHNTcObjectSectionComponentMap(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponentMap entryType = (com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponentMap)
					list.get(ii);
			map.put(entryType.getKey(), 
					toLocal(entryType.getValue(), modelCache));
		}
		return map;
	}

	@Override
	public com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 getPreferences2(com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] inp)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2");
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".localToWire");
			com.teamcenter.schemas.core._2010_04.session.GetPreferences2Input localInput3 = null;
			localInput3 = Session_201004Factory.createGetPreferences2Input();
			java.util.List listinp3 = localInput3.getPreferenceNames();
			// Each scoped name is converted in input order. A null array throws; an empty array
			// sends an empty name list.
			for (int ii = 0; ii < inp.length; ii++)
				listinp3.add(toWire(inp[ii]));
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".localToWire");
		
			com.teamcenter.schemas.core._2010_04.session.MultiPreferenceResponse2 output3 = null;
			output3 = (com.teamcenter.schemas.core._2010_04.session.MultiPreferenceResponse2)restSender.invoke2("Core-2010-04-Session", "getPreferences2", localInput3,
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
					"com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
		
			com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 out = null;
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".wireToLocal");
			out = toLocal(output3, modelManager);
			// The model store is emptied only after toLocal has already loaded the response
			// through the model manager, so the conversion always runs against a populated store.
			if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
				localConnection.getModelManager().removeAllObjectsFromStore();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".wireToLocal");

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2");
			return out;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

}

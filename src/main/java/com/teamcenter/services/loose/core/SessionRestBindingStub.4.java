package com.teamcenter.services.loose.core;
import com.teamcenter.schemas.core._2007_06.session.RefreshPOMCachePerRequestInput;
import com.teamcenter.schemas.core._2007_06.session.RefreshPOMCachePerRequestOutput;
import com.teamcenter.schemas.core._2007_12.session.SetAndEvaluateIdDisplayRuleInput;
import com.teamcenter.schemas.core._2007_12.session.SetUserSessionStateInput;
import com.teamcenter.schemas.core._2008_03.session.ConnectInput;
import com.teamcenter.schemas.soa._2006_03.base.ObjectFactory;
import com.teamcenter.services.loose.core._2006_03.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;
import java.util.List;

/**
 * REST binding for the Session service. Each call converts local arguments to wire input objects,
 * sends them with restSender, and converts the reply back to client types.
 */
public class SessionRestBindingStub extends SessionService {
   
   private RestSender            restSender;
   private PopulateModel         modelManager;
   private Connection            localConnection;
   
   /**
    * Static factories shared by all instances; each builds wire objects only for its own schema
    * version.
    */
   static ObjectFactory                 base_Factory           = new ObjectFactory();
   static com.teamcenter.schemas.core._2007_06.session.ObjectFactory                 Session_200706Factory           = new com.teamcenter.schemas.core._2007_06.session.ObjectFactory();
   static com.teamcenter.schemas.core._2007_12.session.ObjectFactory                 Session_200712Factory           = new com.teamcenter.schemas.core._2007_12.session.ObjectFactory();
   static com.teamcenter.schemas.core._2008_03.session.ObjectFactory                 Session_200803Factory           = new com.teamcenter.schemas.core._2008_03.session.ObjectFactory();

@Override
    public boolean refreshPOMCachePerRequest( boolean refresh ){
       try{
          // Pushed before any other work so the popRequestId in finally runs on every exit,
          // including when invoke2 or the cast below throws.
          restSender.pushRequestId();
          String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest";
          Monitor.markStart( name );
   
          // Each phase is timed by a markStart and markEnd with the same name string; changing one
          // suffix without the other leaves a phase unmatched.
          Monitor.markStart( name + ".localToWire" );
          RefreshPOMCachePerRequestInput wsdl_Input = null;
          
         wsdl_Input = Session_200706Factory.createRefreshPOMCachePerRequestInput();
        wsdl_Input.setRefresh( refresh ); 
        
         Monitor.markEnd( name + ".localToWire");
         Object inp = wsdl_Input;
         // Colon-separated schema packages passed as both type lists to invoke2. Every method
         // repeats the same string, so a new schema package has to be added to each copy.
         String registeredTypes = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
         // The service name's version must match the schema package whose factory built the input,
         // here _2007_06.
         Object res = restSender.invoke2("Core-2007-06-Session", "refreshPOMCachePerRequest", inp,
                                        registeredTypes, registeredTypes);
       Monitor.markStart( name + ".wireToLocal" );
                                        RefreshPOMCachePerRequestOutput wsdl_Output = null;
                                        boolean val1Val;
                // The response must be a RefreshPOMCachePerRequestOutput; any other type throws
                // ClassCastException, and the request id is still popped.
                wsdl_Output = (RefreshPOMCachePerRequestOutput)res;
                val1Val = wsdl_Output.isOut();
                Monitor.markEnd( name + ".wireToLocal");
                   
          Monitor.markEnd( name );
         
         return val1Val;
                                       }finally{
                                        restSender.popRequestId();
                                        }
       }



   /**
    * Copies name and value; a null argument throws NullPointerException.
    */
   public static com.teamcenter.schemas.core._2007_12.session.StateNameValue toWire(com.teamcenter.services.loose.core._2007_12.Session.StateNameValue local)
   {
      com.teamcenter.schemas.core._2007_12.session.StateNameValue wire    = null;

      wire = Session_200712Factory.createStateNameValue();
      wire.setName(local.name);
      wire.setValue(local.value);

      return wire;
   }

   /**
    * Copies name and value back into a new client object.
    */
   public static com.teamcenter.services.loose.core._2007_12.Session.StateNameValue toLocal(com.teamcenter.schemas.core._2007_12.session.StateNameValue wire, PopulateModel modelMgr)
   {
      com.teamcenter.services.loose.core._2007_12.Session.StateNameValue local  = null;

      local = new com.teamcenter.services.loose.core._2007_12.Session.StateNameValue();
      local.name = wire.getName();
      local.value = wire.getValue();

      return local;
   }

	@Override
   public ServiceData setAndEvaluateIdDisplayRule( ModelObject[] identifiableObjects, ModelObject displayRule, boolean setRuleAsCurrentInDB ){
      try{
    	  restSender.pushRequestId();
         String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.setAndEvaluateIdDisplayRule";
         Monitor.markStart( name );
   
         Monitor.markStart( name + ".localToWire" );
         SetAndEvaluateIdDisplayRuleInput wsdl_Input = null;
         
         wsdl_Input = Session_200712Factory.createSetAndEvaluateIdDisplayRuleInput();
        // The input is filled by adding to the list its getter returns; no setter is called for
        // this field.
        List wsdl_IdentifiableObjectsList = wsdl_Input.getIdentifiableObjects();
		// A null array throws NullPointerException; an empty one sends an empty list. Wire entries
		// keep the order of the input array.
		for( int iLoop_identifiableObjects=0; iLoop_identifiableObjects < identifiableObjects.length; iLoop_identifiableObjects++ ){
			com.teamcenter.schemas.soa._2006_03.base.ModelObject wsdl_IdentifiableObjects = null;
			
			wsdl_IdentifiableObjects = base_Factory.createModelObject();
			// A null object is sent with the placeholder UID
			if(identifiableObjects[ iLoop_identifiableObjects ] == null)
			   {
			    wsdl_IdentifiableObjects.setUid("AAAAAAAAAAAAAA");
			    }
			else
			    {
			    wsdl_IdentifiableObjects.setUid( identifiableObjects[ iLoop_identifiableObjects ].getUid());
			    }
			wsdl_IdentifiableObjectsList.add( wsdl_IdentifiableObjects);
			}
		com.teamcenter.schemas.soa._2006_03.base.ModelObject wsdl_DisplayRule = null;
		
        wsdl_DisplayRule = base_Factory.createModelObject();
		// A null display rule gets the same placeholder UID as a null element above.
		if(displayRule == null)
		   {
		    wsdl_DisplayRule.setUid("AAAAAAAAAAAAAA");
		    }
		else
		    {
		    wsdl_DisplayRule.setUid( displayRule.getUid());
		    }
		wsdl_Input.setDisplayRule( wsdl_DisplayRule); 
		wsdl_Input.setSetRuleAsCurrentInDB( setRuleAsCurrentInDB ); 
		
         Monitor.markEnd( name + ".localToWire");
         Object inp = wsdl_Input;
         String registeredTypes = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
         Object res = restSender.invoke2("Core-2007-12-Session", "setAndEvaluateIdDisplayRule", inp,
                                        registeredTypes, registeredTypes);
       Monitor.markStart( name + ".wireToLocal" );
                                        com.teamcenter.schemas.soa._2006_03.base.ServiceData wsdl_ServiceData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData) res;
                                        ServiceData val1;
                // The wire ServiceData is handed to modelManager, which builds the client
                // ServiceData returned to the caller.
                val1 = modelManager.loadServiceData(wsdl_ServiceData);
                Monitor.markEnd( name + ".wireToLocal"); 
          Monitor.markEnd( name );
         return val1;
      }finally{
          restSender.popRequestId();
      }
   }
   
	@Override
   public ServiceData setUserSessionState( com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[] states ){
      try{
    	  restSender.pushRequestId();
         String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.setUserSessionState";
         Monitor.markStart( name );
   
         Monitor.markStart( name + ".localToWire" );
         SetUserSessionStateInput wsdl_Input = null;
         
         wsdl_Input = Session_200712Factory.createSetUserSessionStateInput();
        List wsdl_StatesList = wsdl_Input.getPairs();
		// A null array or a null entry throws NullPointerException, the entry inside toWire. Pairs
		// are sent in array order.
		for( int iLoop_states=0; iLoop_states < states.length; iLoop_states++ ){
			com.teamcenter.schemas.core._2007_12.session.StateNameValue wsdl_States = null;
			
			wsdl_States = SessionRestBindingStub.toWire( states[ iLoop_states ]);
			wsdl_StatesList.add( wsdl_States);
			}
		
		 Monitor.markEnd( name + ".localToWire");
         Object inp = wsdl_Input;
         String registeredTypes = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
         Object res = restSender.invoke2("Core-2007-12-Session", "setUserSessionState", inp,
                                        registeredTypes, registeredTypes);
       Monitor.markStart( name + ".wireToLocal" );
                                        com.teamcenter.schemas.soa._2006_03.base.ServiceData wsdl_ServiceData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData) res;
                                        ServiceData val1;
                // Same conversion as setAndEvaluateIdDisplayRule; the caller gets the ServiceData
                // built by modelManager.
                val1 = modelManager.loadServiceData(wsdl_ServiceData);
                Monitor.markEnd( name + ".wireToLocal"); 
          Monitor.markEnd( name );
         return val1;
      }finally{
          restSender.popRequestId();
      }
   }
   
   /**
    * serviceData and outputVal are both read from the wire response; a missing ServiceData is
    * passed to loadServiceData as it is.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse toLocal(com.teamcenter.schemas.core._2008_03.session.ConnectResponse wire, PopulateModel modelMgr)
   {
       com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse local  = null;
       local = new com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse();
       local.serviceData = modelMgr.loadServiceData(wire.getServiceData());
       // outputVal is unboxed, so a response without an output value throws NullPointerException
       // here.
       local.outputVal = wire.getOutputVal().intValue();
       return local;
   }    


   public static com.teamcenter.schemas.core._2008_03.session.FavoritesContainer toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer local)
   {
      com.teamcenter.schemas.core._2008_03.session.FavoritesContainer wire    = null;

      wire = Session_200803Factory.createFavoritesContainer();
      wire.setClientId(local.clientId);
      wire.setId(local.id);
      wire.setType(local.type);
      wire.setDisplayName(local.displayName);
      wire.setParentId(local.parentId);

      return wire;
   }

   /**
    * Copies the five container fields one to one, the reverse of the toWire above.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesContainer wire, PopulateModel modelMgr)
   {
      com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer local  = null;

      local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer();
      local.clientId = wire.getClientId();
      local.id = wire.getId();
      local.type = wire.getType();
      local.displayName = wire.getDisplayName();
      local.parentId = wire.getParentId();

      return local;
   }

   public static com.teamcenter.schemas.core._2008_03.session.FavoritesList toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesList local)
   {
      com.teamcenter.schemas.core._2008_03.session.FavoritesList wire = null;

      wire = Session_200803Factory.createFavoritesList();

      List wsdt_containers_list = wire.getContainers();
      // containers and objects must both be non-null; each toWire call is chosen by element type,
      // and list order follows array order.
      for (int i = 0; i < local.containers.length; i++) {

         wsdt_containers_list.add(toWire(local.containers[i]));
      }
      List wsdt_objects_list = wire.getObjects();
      for (int i = 0; i < local.objects.length; i++) {

         wsdt_objects_list.add(toWire(local.objects[i]));
      }

     
      return wire;
   }

   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesList toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesList wire, PopulateModel modelMgr)
   {
      com.teamcenter.services.loose.core._2008_03.Session.FavoritesList local = null;

      local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesList();
      List wsdt_containers_list = wire.getContainers();
      // Arrays are sized from the wire lists, so an empty list gives a zero-length array, never
      // null.
      local.containers = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer[wsdt_containers_list.size()];
      for (int i = 0; i < wsdt_containers_list.size(); i++) {

         local.containers[i] = toLocal((com.teamcenter.schemas.core._2008_03.session.FavoritesContainer)wsdt_containers_list.get(i),modelMgr);
      }
      List wsdt_objects_list = wire.getObjects();
      local.objects = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject[wsdt_objects_list.size()];
      for (int i = 0; i < wsdt_objects_list.size(); i++) {

         local.objects[i] = toLocal((com.teamcenter.schemas.core._2008_03.session.FavoritesObject)wsdt_objects_list.get(i),modelMgr);
      }

     
      return local;
   }

   public static com.teamcenter.schemas.core._2008_03.session.FavoritesInfo toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo local)
   {
      com.teamcenter.schemas.core._2008_03.session.FavoritesInfo wire  = null;

      wire = Session_200803Factory.createFavoritesInfo();
      // Both curFavorites and newFavorites must be set; a null one throws NullPointerException in
      // the nested toWire.
      wire.setCurFavorites(toWire(local.curFavorites));
      wire.setNewFavorites(toWire(local.newFavorites));

      return wire;
   }

   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesInfo wire, PopulateModel modelMgr)
   {
      com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo local  = null;

      local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo();
      local.curFavorites = toLocal(wire.getCurFavorites(),modelMgr);
      local.newFavorites = toLocal(wire.getNewFavorites(),modelMgr);

      return local;
   }

   /**
    * Copies clientId, displayName and parentId as they are; only objectTag needs a UID conversion.
    */
   public static com.teamcenter.schemas.core._2008_03.session.FavoritesObject toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject local)
   {
      com.teamcenter.schemas.core._2008_03.session.FavoritesObject wire  = null;

      wire = Session_200803Factory.createFavoritesObject();
      wire.setClientId(local.clientId);
      com.teamcenter.schemas.soa._2006_03.base.ModelObject wire_objectTag = base_Factory.createModelObject();
 	    // A null object tag is sent as the placeholder UID, the same as null model objects passed
 	    // to the service methods.
 	    if(local.objectTag == null)
 	       {
 	    	   wire_objectTag.setUid("AAAAAAAAAAAAAA");
 	        }
 	    else
 	        {
 	        	wire_objectTag.setUid(local.objectTag.getUid());
 	        }
      wire.setObjectTag(wire_objectTag);
      wire.setDisplayName(local.displayName);
      wire.setParentId(local.parentId);

      return wire;
   }

   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesObject wire, PopulateModel modelMgr)
   {
      com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject local  = null;

      local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject();
      local.clientId = wire.getClientId();
      // The wire reference goes through modelMgr so the favorite points at the client model object
      // for that UID.
      local.objectTag = modelMgr.loadObjectData(wire.getObjectTag());
      local.displayName = wire.getDisplayName();
      local.parentId = wire.getParentId();

      return local;
   }
   
   /**
    * serviceData goes through modelMgr first, then the nested FavoritesInfo is converted.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesResponse wire, PopulateModel modelMgr)
   {
      com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse local  = null;

      local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse();
      local.serviceData = modelMgr.loadServiceData(wire.getServiceData());
      local.output = toLocal(wire.getOutput(),modelMgr);

      return local;
   }

	@Override
   public com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse connect( String featureKey, String action ){
      try{
    	  restSender.pushRequestId();
         String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.connect";
         Monitor.markStart( name );
   
         Monitor.markStart( name + ".localToWire" );
         ConnectInput wsdl_Input = null;
         
         wsdl_Input = Session_200803Factory.createConnectInput();
        wsdl_Input.setFeatureKey( featureKey ); 
        wsdl_Input.setAction( action ); 
        
         Monitor.markEnd( name + ".localToWire");
         Object inp = wsdl_Input;
         String registeredTypes = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
         Object res = restSender.invoke2("Core-2008-03-Session", "connect", inp,
                                        registeredTypes, registeredTypes);
       Monitor.markStart( name + ".wireToLocal" );
                                        com.teamcenter.schemas.core._2008_03.session.ConnectResponse wsdl_ConnectResponse = (com.teamcenter.schemas.core._2008_03.session.ConnectResponse) res;
                                        com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse val1;
                // The wire reply must be a ConnectResponse; the cast on the line above throws
                // otherwise.
                val1 = toLocal(wsdl_ConnectResponse,modelManager);
                
                // Drop the cached model objects when model object caching is turned off
                String cacheModelObjectsOpt = this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
                // Only the exact string "false" empties the store; an unset option (null) or any
                // other value keeps cached objects. This runs after toLocal, so the returned
                // response still holds the objects it was built from even though the store no
                // longer does.
                if ("false".equals(cacheModelObjectsOpt))
                {
                    this.localConnection.getModelManager().removeAllObjectsFromStore();
                }
                Monitor.markEnd( name + ".wireToLocal"); 
          Monitor.markEnd( name );
         return val1;
      }finally{
          restSender.popRequestId();
      }
   }
}

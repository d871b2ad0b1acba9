package com.teamcenter.services.loose.core;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.soa.internal.common.PolicyMarshaller;
import java.util.List;

/**
 * REST binding for the Session service. Each operation builds a wire object with the static schema
 * factories, sends it with restSender.invoke2 and converts the reply to local types. Every call is
 * bracketed by pushRequestId and popRequestId and by Monitor marks named after the method.
 */
public class SessionRestBindingStub extends com.teamcenter.services.loose.core.SessionService 

{

    /**
     * Every operation pushes a request id on this sender before sending and pops it in a finally
     * block, so one pop follows each call even when the call throws.
     */
    private RestSender restSender;

    /**
     * This connection is read after conversion for the OPT_CACHE_MODEL_OBJECTS option and for the
     * model manager whose store may be emptied.
     */
    private Connection localConnection;



    private PopulateModel modelManager = null;



    // Register Session Object Factories
    static com.teamcenter.schemas.core._2008_03.session.ObjectFactory Session_200803Factory = new com.teamcenter.schemas.core._2008_03.session.ObjectFactory();


    // Register Session Object Factories
    static com.teamcenter.schemas.core._2008_06.session.ObjectFactory Session_200806Factory = new com.teamcenter.schemas.core._2008_06.session.ObjectFactory();


    /**
     * getFavorites will get the objects from the server
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse getFavorites()
        throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
    {       
        try
        {
            restSender.pushRequestId();
            // The outer mark spans the whole call. The inner localToWire and wireToLocal marks
            // time only the conversion on either side of invoke2.
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites");   
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.localToWire");
            com.teamcenter.schemas.core._2008_03.session.FavoritesResponse  ret1 = null;
            com.teamcenter.schemas.core._2008_03.session.GetFavoritesInput      input1 = null;
        
            // No field is set on this input, so the request carries no data beyond the operation
            // itself.
            input1 = Session_200803Factory.createGetFavoritesInput();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.localToWire");
 
            // The service name's version matches the factory that built the input (2008_03 here).
            // Both colon-separated package lists are identical and name the same eleven schema
            // packages in every operation of this stub.
            Object ret2 = restSender.invoke2("Core-2008-03-Session","getFavorites", input1,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
            // invoke2 hands a server fault back as its return value instead of throwing it. It has
            // to be rethrown here, before the cast below, because that cast would otherwise end in
            // a ClassCastException and the fault would be lost.
            if( ret2 instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)ret2;
            }
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.wireToLocal");
            com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse ret3 = null;
            ret1 = (com.teamcenter.schemas.core._2008_03.session.FavoritesResponse)ret2;
        
            ret3 = toLocal(ret1, modelManager);
        
            // This step runs only after toLocal has finished with the response, so emptying the
            // store cannot affect the conversion that has already happened.
            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
                localConnection.getModelManager().removeAllObjectsFromStore();
        
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites");
            return ret3;
        }
        finally
        {
            restSender.popRequestId();
        }        
    }

       
    /**
     * setFavorites will set the objects to server
     */
    @Override
    public ServiceData setFavorites(com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo info)
        throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
    {       
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.localToWire");
            com.teamcenter.schemas.core._2008_03.session.SetFavoritesInput      input1 = null;
            
            input1 = Session_200803Factory.createSetFavoritesInput();
            // FavoritesInfo is converted by the toWire overload that matches its type, before the
            // request is sent.
            input1.setInput(toWire(info));
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.localToWire");
 
            Object ret2 = restSender.invoke2("Core-2008-03-Session","setFavorites", input1,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
            if( ret2 instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)ret2;
            }
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.wireToLocal");
            ServiceData ret3 = null;
            com.teamcenter.schemas.soa._2006_03.base.ServiceData ret1 = (com.teamcenter.schemas.soa._2006_03.base.ServiceData)ret2;
            
            // Unlike the other calls, the store is not cleared afterwards, whatever value
            // OPT_CACHE_MODEL_OBJECTS holds.
            ret3 = modelManager.loadServiceData(ret1);
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.wireToLocal");
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites");
            
            return ret3;
        }
        finally
        {
            restSender.popRequestId();
        }          
    }
       

   
    /**
     * The key and value are copied as they are, with no check. A null localObj throws a
     * NullPointerException.
     */
    public static com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput  toWire(
                final com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput localObj)
    {
        com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput wireObj = null;
        wireObj = Session_200806Factory.createGetDisplayStringsOutput();
        wireObj.setKey(localObj.key);
        wireObj.setValue(localObj.value);
        return wireObj;
  
    }
   

   
    /**
     * The PopulateModel argument is not read here. The key and value are copied straight from the
     * wire object, and a null wireObj throws a NullPointerException.
     */
    public static com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput toLocal(
                final com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput wireObj,
                PopulateModel md)
    {
        com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput localObj = new com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput();
 
        localObj.key = wireObj.getKey(); 
        localObj.value = wireObj.getValue(); 
        return localObj;
    }

    
    public static com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse toLocal(
                final com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsResponse wire,
                PopulateModel populateModel)
    {
        com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse local = new com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse();       
        // serviceData is loaded through the given PopulateModel before the output entries are
        // converted.
        local.serviceData = populateModel.loadServiceData(wire.getServiceData());
        List<com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput> l1 = wire.getOutput();
        // The array is sized from the wire list, so an empty output list gives a zero-length
        // array, never null. Entries keep the server's order index by index.
        local.output = new com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput[l1.size()];
   
        for(int i=0; i < l1.size(); i++) 
        {
            // Each entry goes through the single-entry overload above, so a null entry in the wire
            // list throws a NullPointerException there.
            local.output[i] = (com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput) SessionRestBindingStub.toLocal(l1.get(i), populateModel);
        }
   
        return local;
    }

   
    /**
     * Returns key, value pairs holding the display strings for the
     * given names.
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse getDisplayStrings( String[] internalPropertyNames )
    {       
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.localToWire");
            com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsInput      info = null;
            
            info = Session_200806Factory.createGetDisplayStringsInput();
            // The names are added to the list returned by getInfo() in place. They reach the
            // request only because that call hands back the input's own list.
            List<java.lang.String> l1 = info.getInfo();
     
            // A null array throws a NullPointerException before anything is sent. An empty array
            // sends an empty name list. A null entry makes new String throw, also before the send.
            for( int i=0; i < internalPropertyNames.length; i++) 
            {
                l1.add(new String(internalPropertyNames[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.localToWire");
 
            Object ret = restSender.invoke2("Core-2008-06-Session","getDisplayStrings", info,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.wireToLocal");

            // There is no fault check before this cast. Any returned object that is not a
            // GetDisplayStringsResponse ends here in a ClassCastException.
            com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse local = toLocal((com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsResponse)ret, modelManager);
        
            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
                localConnection.getModelManager().removeAllObjectsFromStore();
        
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings");
            return  local;
        }
        finally
        {
            restSender.popRequestId();
        }
    }


    /**
     * Login to Teamcenter. If the login fails
     * InvalidCredentialsException will be thrown.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login( String username, String password, String group, String role, String locale, String discriminator )
        throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException
    {       
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");
            com.teamcenter.schemas.core._2008_06.session.LoginInput   input1 = null;
                        
            input1 = Session_200806Factory.createLoginInput();
            // All six values are set on the input exactly as passed, with no checks in this
            // method.
            input1.setUsername(username);
            input1.setPassword(password);
            input1.setGroup(group);
            input1.setRole(role);
            input1.setLocale(locale);
            input1.setSessionDiscriminator(discriminator);
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");
 
            Object ret2 = restSender.invoke2("Core-2008-06-Session","login", input1,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
            // Only InvalidCredentialsException is rethrown. Any other object returned that is not
            // a 2006_03 LoginResponse fails at the cast below with a ClassCastException.
            if( ret2 instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException)ret2;
            }
      
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse  ret3 = null;
            // The 2008_06 login operation answers with the 2006_03 LoginResponse type, so the cast
            // and the toLocal overload both use the older schema, not the version of the input.
            com.teamcenter.schemas.core._2006_03.session.LoginResponse  ret1 = (com.teamcenter.schemas.core._2006_03.session.LoginResponse)ret2;
            
            ret3 = toLocal(ret1,modelManager);
            
            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
                localConnection.getModelManager().removeAllObjectsFromStore();
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");
            return ret3;
        }
        finally
        {
            restSender.popRequestId();
        }          
    }
       
            

   
    /**
     * Login to Teamcenter using Single Sign On authentication. If
     * the login fails InvalidCredentialsException will be thrown.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO( String username, String ssoToken, String group, String role, String locale, String discriminator )
        throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException
    {       
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");
            com.teamcenter.schemas.core._2008_06.session.LoginSSOInput   input1 = null;
                        
            input1 = Session_200806Factory.createLoginSSOInput();
            
            input1.setUsername( username );
            // ssoToken is sent in the SSO credentials field. The other five values are set as
            // passed, in the same way as for login.
            input1.setSsoCredentials( ssoToken );
            input1.setGroup(group);
            input1.setRole(role);
            input1.setLocale(locale);
            input1.setSessionDiscriminator(discriminator);

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");
            
            Object ret2 = restSender.invoke2("Core-2008-06-Session","loginSSO", input1,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
            // Same rule as login: only InvalidCredentialsException is rethrown, and any other
            // non-response object fails at the cast below.
            if( ret2 instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException)ret2;
            }
      
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse  ret3 = null;
            com.teamcenter.schemas.core._2006_03.session.LoginResponse  ret1 = (com.teamcenter.schemas.core._2006_03.session.LoginResponse)ret2;
            
            ret3 = toLocal(ret1,modelManager);
            
            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false")
                localConnection.getModelManager().removeAllObjectsFromStore();
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");
            return ret3;
        }
        finally
        {
            restSender.popRequestId();
        }          
    }
       
            

    /**
     *  Sets the policy used when returning properties from service
     */
    @Override
    public java.lang.String setObjectPropertyPolicy( ObjectPropertyPolicy policy )
    {       
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
                com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput      setPolicyInput = null;
          
                setPolicyInput = Session_200806Factory.createSetObjectPropertyPolicyInput();
                // PolicyMarshaller converts the policy to its wire form before the send. This call
                // makes no local change to the policy.
                setPolicyInput.setObjectPropertyPolicy(PolicyMarshaller.toWire(policy));

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
 
            Object ret = restSender.invoke2("Core-2008-06-Session","setObjectPropertyPolicy", setPolicyInput,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
        
            // There is no fault check before this cast. Any returned object that is not a
            // SetObjectPropertyPolicyOutput ends here in a ClassCastException.
            com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput wireObj = (com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput)ret;
            // The string the server returns is handed back to the caller unchanged.
            java.lang.String rval = wireObj.getOut();
        
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
            
            return  rval;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

        
}

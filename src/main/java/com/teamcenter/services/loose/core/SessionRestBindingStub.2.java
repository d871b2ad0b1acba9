package com.teamcenter.services.loose.core;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;
import java.util.List;

/**
 * REST binding for the 2006-03 Session service. Every method follows the same order: push a
 * request id, build the wire input, call invoke2, rethrow an exception object if the server
 * returned one, convert the response to local types, and pop the request id in finally.
 */
public class SessionRestBindingStub extends SessionService {

    // Rest Services
    private RestSender restSender;
    private PopulateModel modelManager;
    private Connection localConnection;
    /**
     * One static factory is shared by every instance of this stub. It only creates the empty input
     * messages that each method then fills in.
     */
    static com.teamcenter.schemas.core._2006_03.session.ObjectFactory Session_200603Factory = new com.teamcenter.schemas.core._2006_03.session.ObjectFactory();

    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse getPreferences(java.lang.String prefScope, java.lang.String[] prefNames) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            // The push sits inside the try, so the finally pop runs on every exit, including a
            // rethrown ServiceException or a runtime failure during conversion.
            restSender.pushRequestId();

            // Each markEnd below uses the same string as its markStart. When an exception leaves
            // the method, the remaining markEnd calls are skipped.
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");
            Object result = null;

            com.teamcenter.schemas.core._2006_03.session.GetPreferencesInput messaggio = Session_200603Factory.createGetPreferencesInput();
            messaggio.setPrefScope(prefScope);
            // No setter is called for the names. This relies on getPrefNames returning the
            // message's own list, so adding to it fills the request.
            List prefNamesProva = messaggio.getPrefNames();
            // A null prefNames array throws NullPointerException before anything is sent. An empty
            // array sends a request with no names.
            for (int i = 0; i < prefNames.length; i++) {
                // The String copy constructor dereferences its argument, so a null entry throws
                // NullPointerException here.
                prefNamesProva.add(new String(prefNames[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");
            // Send the request and receive the server response
            result = restSender.invoke2("Core-2006-03-Session", "getPreferences", messaggio,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                // invoke2 hands back a server fault as a returned object rather than throwing it.
                // It is rethrown here with the declared checked type.
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");
            // Any result that is neither a ServiceException nor a PreferencesResponse makes this
            // cast throw ClassCastException.
            com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.PreferencesResponse) result, modelManager);

            // This check runs only after toLocal has built returnVar, so the response is complete
            // before the store is emptied. Moving the clear above the conversion would change what
            // toLocal sees.
            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false") {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");

            return returnVar;

        } finally {
            // Balances the push at the top of the try on every path out of the method.
            restSender.popRequestId();

        }
    }

    /**
     * Takes no arguments. The request is an empty GetSessionGroupMemberInput, and the response
     * goes through the same conversion and cache check as getPreferences.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.GetSessionGroupMemberResponse getSessionGroupMember() throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.localToWire");
            Object result = null;

            // No fields are set; the operation name alone identifies the request.
            com.teamcenter.schemas.core._2006_03.session.GetSessionGroupMemberInput messaggio = Session_200603Factory.createGetSessionGroupMemberInput();

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.localToWire");
            // Send the request and receive the server response
            result = restSender.invoke2("Core-2006-03-Session", "getSessionGroupMember", messaggio,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.GetSessionGroupMemberResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.GetSessionGroupMemberResponse) result, modelManager);

            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false") {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Only InvalidCredentialsException is rethrown here. Any other exception object that invoke2
     * returns reaches the LoginResponse cast and fails there with ClassCastException.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login(java.lang.String _request_user, java.lang.String _request_password, java.lang.String typeOfGroup, java.lang.String typeOfRole, java.lang.String discriminator) throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");
            Object result = null;

            // User, password, group, role and discriminator are copied into the message as given.
            // Null values are passed through to the setters unchanged.
            com.teamcenter.schemas.core._2006_03.session.LoginInput messaggio = Session_200603Factory.createLoginInput();
            messaggio.setUsername(_request_user);
            messaggio.setPassword(_request_password);
            messaggio.setGroup(typeOfGroup);
            messaggio.setRole(typeOfRole);
            messaggio.setSessionDiscriminator(discriminator);

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");
            // Send the request and receive the server response
            result = restSender.invoke2("Core-2006-03-Session", "login", messaggio,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.LoginResponse) result, modelManager);

            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false") {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Same shape as login, except the token goes into the ssoCredentials field instead of a
     * password. The response is also a LoginResponse and goes through the same toLocal conversion.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO(java.lang.String _request_user, java.lang.String _request_ssoToken, java.lang.String typeOfGroup, java.lang.String typeOfRole, java.lang.String discriminator) throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");
            Object result = null;

            com.teamcenter.schemas.core._2006_03.session.LoginSSOInput messaggio = Session_200603Factory.createLoginSSOInput();
            messaggio.setUsername(_request_user);
            messaggio.setSsoCredentials(_request_ssoToken);
            messaggio.setGroup(typeOfGroup);
            messaggio.setRole(typeOfRole);
            messaggio.setSessionDiscriminator(discriminator);

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");
            // Send the request and receive the server response
            result = restSender.invoke2("Core-2006-03-Session", "loginSSO", messaggio,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.LoginResponse) result, modelManager);

            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false") {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Unlike the other operations, the result is loaded straight into a ServiceData by
     * modelManager. OPT_CACHE_MODEL_OBJECTS is not consulted here.
     */
    @Override
    public ServiceData logout() throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.logout");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.localToWire");
            Object result = null;

            com.teamcenter.schemas.core._2006_03.session.LogoutInput messaggio = Session_200603Factory.createLogoutInput();

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.localToWire");
            // Send the request and receive the server response
            result = restSender.invoke2("Core-2006-03-Session", "logout", messaggio,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.wireToLocal");
            // A result that is not a ServiceException and not a base ServiceData fails this cast
            // with ClassCastException.
            com.teamcenter.schemas.soa._2006_03.base.ServiceData wireData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData) result;
            ServiceData returnVar = modelManager.loadServiceData(wireData);
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.logout");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Sends a list of preference settings. The response uses the same PreferencesResponse
     * conversion and cache check as getPreferences.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse setPreferences(com.teamcenter.services.loose.core._2006_03.Session.PrefSetting[] _request_settings) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.localToWire");
            Object result = null;

            com.teamcenter.schemas.core._2006_03.session.SetPreferencesInput messaggio = Session_200603Factory.createSetPreferencesInput();
            // As with getPrefNames, settings are added to the list the message returns, with no
            // setter afterwards.
            List settingsProva = messaggio.getSettings();
            // A null array throws NullPointerException before the request is sent. An empty array
            // sends no settings.
            for (int i = 0; i < _request_settings.length; i++) {
                // Each PrefSetting is converted separately, and the list keeps the order of the
                // input array.
                settingsProva.add(toWire(_request_settings[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.localToWire");
            // Send the request and receive the server response
            result = restSender.invoke2("Core-2006-03-Session", "setPreferences", messaggio,
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base");

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.PreferencesResponse) result, modelManager);

            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false") {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

}

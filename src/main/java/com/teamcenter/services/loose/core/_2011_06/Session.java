package com.teamcenter.services.loose.core._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.common.PolicyType;

import java.util.HashMap;
import java.util.Map;

/**
 * The Session interface provides a set of operations involved in client cache information management.
 * 
 */
public interface Session
{
    /**
     * Gets the client cache data for the given scopes.
     * 
     * @return returns the client cache features with partial errors.
     */
    public ClientCacheInfo getClientCacheData(String[] scopes);

    /**
     * Gets the meta model schema.
     * 
     * @return returns the MetaModel Schema.
     */
    public TypeSchema getTypeDescriptions(String[] scopes);

    /**
     * Authenticates a user's credentials. If an invalid combination of user name/ password/ group/ role/ locale is
     * provided, the operation throws InvalidCredentialsException back to the client.
     * 
     * @param credentials
     *            credentials wrapper.
     * 
     * @return returns the server information with partial errors.
     */
    public LoginResponse login(Credentials credentials) throws InvalidCredentialsException;

    /**
     * This operation logs in based on SSO authentication. If an invalid combination of user name, password, group,
     * role, locale is provided, the operation throws InvalidCredentialsException back to the client.
     * 
     * @param credentials
     *            credentials wrapper.
     * 
     * @return returns the server information with partial errors.
     */
    public LoginResponse loginSSO(Credentials credentials) throws InvalidCredentialsException;

    /**
     * This operation updates the object property policy by adding and removing types.
     * 
     * @param newPolicyId
     *            Object property policy input.
     * @param typesToAdd
     * @param typesToRemove
     * 
     * @return returns the policy result string.
     */
    public String updateObjectPropertyPolicy(String newPolicyId, PolicyType[] typesToAdd, PolicyType[] typesToRemove)
            throws ServiceException;

    /**
     * Wraps the same six values that the older login methods take one by one, including
     * descrimator.
     */
    public class Credentials
    {
        public String user;

        public String password;

        public String group;

        public String role;

        public String locale;

        public String descrimator;

        public Credentials()
        {
            // Every field starts as an empty string rather than null, so an unset group, role or
            // discriminator is sent as empty.
            this.user = ""; //$NON-NLS-1$
            this.password = ""; //$NON-NLS-1$
            this.group = ""; //$NON-NLS-1$
            this.role = ""; //$NON-NLS-1$
            this.locale = ""; //$NON-NLS-1$
            this.descrimator = ""; //$NON-NLS-1$
        }

    }

    /**
     * One cache feature, identified by name, with its tickets held in a raw Map.
     */
    public class Feature
    {
        public String name;

        public Map cacheTickets;

        public Feature()
        {
            this.name = ""; //$NON-NLS-1$
            this.cacheTickets = new HashMap();
        }

    }

    /**
     * This response reports errors through PartialErrors rather than ServiceData. partialErrors
     * stays null until set.
     */
    public class ClientCacheInfo
    {
        public Feature[] features;

        public PartialErrors partialErrors;

        public ClientCacheInfo()
        {
            this.features = new Feature[0];
        }

    }

    /**
     * Not the same class as the _2006_03 LoginResponse. It carries server information and partial
     * errors, but no user or group member objects.
     */
    public class LoginResponse
    {
        public Map serverInfo;

        public PartialErrors partialErrors;

        public LoginResponse()
        {
            // serverInfo is a raw Map that starts empty, so its entries must be cast when read.
            this.serverInfo = new HashMap();
        }

    }

}

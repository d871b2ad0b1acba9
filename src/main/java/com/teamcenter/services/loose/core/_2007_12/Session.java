package com.teamcenter.services.loose.core._2007_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

/**
 * The Session interface provides a set of operations to process information relevant to user session.
 * 
 */
public interface Session
{
    /**
     * Updates the state of the current user session on the server.
     * 
     * @param states
     *            name and value of property to be updated.
     * 
     * @return returns the ServiceData.
     */
    public ServiceData setUserSessionState(StateNameValue[] states);

    /**
     * Sets the specified IdDisplay rule in the user session and evaluates each of the input target objects into a
     * display name.
     * 
     * @param targets
     *            target objects to evaluate.
     * @param displayRule
     *            the display rule
     * @param v7Compatible
     *            V7 compatibility flag
     * 
     * @return returns the ServiceData.
     */
    public ServiceData setAndEvaluateIdDisplayRule(ModelObject[] targets, ModelObject displayRule, boolean v7Compatible);

    /**
     * A name and value pair sent to setUserSessionState. One array element updates one session
     * state.
     */
    public class StateNameValue
    {
        public String name;

        public String value;

        public StateNameValue()
        {
            // Both strings start empty rather than null.
            this.name = ""; //$NON-NLS-1$
            this.value = ""; //$NON-NLS-1$
        }

    }

}

package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_09.clientcontext.NameBooleanValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameIntegerValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameStringValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.ObjectFactory;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestBody;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestEnvelope;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestHeader;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.soa.common.utils.XmlMarshalException;

import java.math.BigInteger;

/**
 * This class is for generating service request envelope.
 *
 */
public class ServiceRequestEnvelope
{
    private static final String CONTEXT_PACKAGE
           = RequestEnvelope.class.getPackage().getName();
    /**
     * checkEnvelope compares against this prefix to tell a complete envelope from a body-only
     * request.
     */
    private static final String CONTEXT_NAMESPACE
        = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext";
    private static final ObjectFactory JAXB_FACTORY = new ObjectFactory();


    private RequestEnvelope mEnvelope = null;
    /**
     * Algorithm name taken from the Content-Signed state; null means the body is not signed.
     */
    private String mSignContent = null;
    private String mFullXMLEnvelope = null;


    /**
     * Constructor
     */
    public ServiceRequestEnvelope()
    {
        mEnvelope = JAXB_FACTORY.createRequestEnvelope();
        RequestBody body =  JAXB_FACTORY.createRequestBody();
        RequestHeader header = JAXB_FACTORY.createRequestHeader();

        mEnvelope.setHeader(header);
        mEnvelope.setBody(body);
    }



    /**
     * Add service request in the envelope.
     * @param serviceRequest The service request xml.
     */
    public void addServiceRequest(String serviceRequest)
    {
        // A request that is already a complete envelope is sent unchanged, so header state added
        // to this object is not serialized.
        if (checkEnvelope(serviceRequest))
        {
            mFullXMLEnvelope = serviceRequest;
        }
        else
            mEnvelope.getBody().setBodystring(serviceRequest);
    }

    /**
     * Add session state data in the envelop header
     * @param stateName  name of session state
     * @param stateData  data of session state
     */
    public void addSessionHeader(String stateName, String stateData)
    {
        // stateName and stateData must be non-null. A NO_HASH value for Content-Signed or
        // Accept-Signature adds no header at all.
        if (stateName.equals("Content-Signed"))
        {
            if(stateData.equals(DigitalSignature.Algorithm.NO_HASH.toString()))
                return;
            mSignContent =  stateData;
        }

        if(stateName.equals("Accept-Signature"))
        {
            if(stateData.equals(DigitalSignature.Algorithm.NO_HASH.toString()))
                return;
        }

        NameStringValue stateField = JAXB_FACTORY.createNameStringValue();
        stateField.setName(stateName);
        stateField.setValue(stateData);
        mEnvelope.getHeader().getStringState().add(stateField);
    }

    /**
     * Add session state data in the envelop header
     * @param stateName  name of session state
     * @param stateData  data of session state
     */
    public void addSessionHeader(String stateName, boolean stateData)
    {
        NameBooleanValue stateField = JAXB_FACTORY.createNameBooleanValue();
        stateField.setName(stateName);
        stateField.setValue(stateData);
        mEnvelope.getHeader().getBooleanState().add(stateField);
    }

    /**
     * Add session state data in the envelop header
     * @param stateName  name of session state
     * @param stateData  data of session state
     */
    public void addSessionHeader(String stateName, int stateData)
    {
        NameIntegerValue stateField = JAXB_FACTORY.createNameIntegerValue();
        stateField.setName(stateName);
        // The header field holds a BigInteger, so the int goes through its decimal text; for
        // example 42 becomes BigInteger 42.
        stateField.setValue(new BigInteger(Integer.toString(stateData)));
        mEnvelope.getHeader().getIntegerState().add(stateField);
    }

    /**
     * Convert the envelope object to XML representation.
     * @return Return the envelope XML string.
     * @throws XmlMarshalException  If there is failure of converting to XML.
     */
    public String toXMLString() throws XmlMarshalException
    {
        if (mFullXMLEnvelope != null)
        {
            return mFullXMLEnvelope;
        }
        // Signing happens at serialization time, so it covers the body as finally set, and the
        // signature header is added last.
        addSignature();
        return JaxBUtilities.serialize(mEnvelope, CONTEXT_PACKAGE);
    }

    private void addSignature()
    {
        if(mSignContent == null)
            return;

        DigitalSignature.Algorithm algo = DigitalSignature.Algorithm.fromString(mSignContent);
        DigitalSignature sig = new DigitalSignature(algo);
        String strSignature = sig.sign(mEnvelope.getBody().getBodystring());
        addSessionHeader("Content-Signature", strSignature);
    }

    /**
     * Reads the namespace bound to the root element's prefix. Example: for <a:Env xmlns:a="urn:x">
     * the name is "a:Env", the search is for xmlns:a=", and the result is "urn:x". The root tag
     * must have an attribute after its name.
     */
    private boolean checkEnvelope(String serviceRequest)
    {
        // Index 1 skips the opening '<' of the root tag.
        int index = 1;

        // start after XML version info
        if (serviceRequest.startsWith("<?xml"))
        {
            // Moves past the XML declaration to the name of the next tag.
            index = serviceRequest.indexOf('<', 1);
            index++;
        }
        int tagEndName = serviceRequest.indexOf(' ', index);

        String ns = serviceRequest.substring(index, tagEndName);
        int colIndex = ns.indexOf(':');

        String namespaceHeader = "xmlns=\"";
        if (colIndex != -1)
        {
            namespaceHeader = "xmlns:" + ns.substring(0, colIndex) + "=\"";
        }
        index = serviceRequest.indexOf(namespaceHeader, index);

        index += namespaceHeader.length();
        int end = serviceRequest.indexOf('\"', index);

        String namespace = serviceRequest.substring(index, end);
        // This is a prefix match, so any namespace that begins with CONTEXT_NAMESPACE also counts
        // as a full envelope.
        if (namespace.startsWith(CONTEXT_NAMESPACE))
        {
            return true;
        }
        return false;
    }
}

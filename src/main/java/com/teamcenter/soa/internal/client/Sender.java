/*
 * Sends a service operation and returns its decoded result, with request-ID push/pop and access to
 * the underlying transport. invoke and invoke2 name the request and response types. invoke3 takes
 * a service interface instead.
 */
package com.teamcenter.soa.internal.client;

public interface Sender
{

    /**
     * Pushes a request ID.
     */
    void pushRequestId();
    /**
     * Pops a request ID.
     */
    void popRequestId();

    /**
     *
     * @return The transport.
     */
    Transport getTransport();

    Object invoke(String serviceNameAndVersion, String operationName, Object serviceInput,
                  String requestTypeName, String responseTypeName);

    Object invoke2(String serviceNameAndVersion, String operationName, Object serviceInput,
                  String requestTypeName, String responseTypeName);
    
    /**
     * The interface takes the place of request and response type names.
     */
    Object invoke3(String serviceNameAndVersion, String operationName, Object serviceInput,
            Class<?> serviceInterface);

}

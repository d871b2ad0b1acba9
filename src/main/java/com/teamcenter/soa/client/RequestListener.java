package com.teamcenter.soa.client;

import java.util.Hashtable;

/**
 * Listener for the text XML SOA request and response messages.
 */
public interface RequestListener
{

    /**
     * This is an information class that wraps the data returned to the listener.
     */
    public static class Info
    {
        // Service and operation names
        private static final String SESSION_0603_SERVICE = "Core-2006-03-Session";
        private static final String SESSION_0806_SERVICE = "Core-2008-06-Session";
        private static final String SESSION_1106_SERVICE = "Core-2011-06-Session";
        private static final String ICT_1004_SERVICE = "Internal-Core-2011-06-ICT";
        private static final String LOGIN_METHOD_NAME = "login";
        private static final String SSOLOGIN_METHOD_NAME = "loginSSO";
        private static final String INVOKEICT_METHOD_NAME = "invokeICTMethod";
        /**
         * Keyed by thread. The first Info built for invokeICTMethod on a thread stores the parsed
         * name, and the next one on that thread reuses it and removes it.
         */
        private static Hashtable<Thread, String> icctMethods = new Hashtable<Thread, String>();
        /** The connection's ID. */
        public final String id;
        /** The invoked service. */
        public final String service;
        /** The invoked service method name. */
        public final String operation;
        /** The XML SOA message. */
        public final String xmlDocument;
        /** Stack trace that led to the service call. */
        public final Throwable callStack;

        /**
         * Constructor of Info class.
         * 
         * @param id
         *            session ID
         * @param service
         *            service name
         * @param operation
         *            service operation
         * @param xmlDocument
         *            for the service
         */
        public Info(String id, String service, String operation, String xmlDocument)
        {
            this.id = id;
            this.service = service;
            if (service.equals(ICT_1004_SERVICE)
                    && operation.equals(INVOKEICT_METHOD_NAME))
            {
                // For invokeICTMethod include the invoked class and method name.
                // The name is kept per thread from the request until the response.
                String replacement = icctMethods.get(Thread.currentThread());
                // The first of the pair parses the names from the XML. For example, className="A"
                // and methodName="b" give the operation invokeICTMethod( A, b ).
                if (replacement == null)
                {
                    String method = "( ";
                    String pattern = "className";
                    int begin = xmlDocument.indexOf(pattern);
                    begin += 11; // 11 = pattern.length()+2
                    int end = xmlDocument.indexOf("\"", begin);
                    method += xmlDocument.substring(begin, end) + ", ";

                    pattern = "methodName";
                    begin = xmlDocument.indexOf(pattern);
                    begin += 12; // 12 = pattern.length()+2
                    end = xmlDocument.indexOf("\"", begin);
                    method += xmlDocument.substring(begin, end) + " )";

                    icctMethods.put(Thread.currentThread(), method);
                    replacement = method;
                }
                else
                {
                    // The second of the pair removes the entry, so the thread's next call parses
                    // again.
                    icctMethods.remove(Thread.currentThread());
                }
                this.operation = operation + replacement;
            }
            else
            {
                this.operation = operation;
            }

            // Only login and loginSSO on these three Session versions have their XML hidden. The
            // same names on other services keep their XML.
            if (service.equals(SESSION_0603_SERVICE)
                    || service.equals(SESSION_0806_SERVICE)
                    || service.equals(SESSION_1106_SERVICE))
            {
                if (operation.equals(LOGIN_METHOD_NAME)
                        || operation.equals(SSOLOGIN_METHOD_NAME))
                {
                    // Do not expose login messages
                    this.xmlDocument = "XML document omitted.";
                }
                else
                {
                    this.xmlDocument = xmlDocument;
                }
            }
            else
            {
                this.xmlDocument = xmlDocument;
            }
            // Created here, so its stack trace records the path that led to the service call.
            callStack = new Throwable("SOA Service call stack trace");
        }
    }

    /**
     * Called for a service request.
     * 
     * @param info
     * 
     */
    public void serviceRequest(Info info);

    /**
     * Called for a service response.
     * 
     * @param info
     * 
     */
    public void serviceResponse(Info info);

}

/*
 * Remote exception for a rejected user ID or password. It keeps the code, level and server
 * response text as separate fields rather than in an Error object, and also holds an optional SSO
 * server URL and application ID. What gets filled depends on the constructor: the default and
 * message-only forms leave code and level at 0 and tcResponse null. The SSO fields stay empty
 * strings unless the six-argument constructor sets them.
 */
package com.teamcenter.schemas.soa._2006_03.exceptions;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

/**
 * This Exception indicates incorrect password or invalid user ID.
 */
public class InvalidUserException extends RemoteException   implements Serializable
{
        private static final long serialVersionUID = 1L;
        private static final QName qName=new QName("http://teamcenter.com/Schemas/Soa/2006-03/Exceptions", "InvalidUserException");
        private int code;
        private int level;
        private String tcResponse;
        private String ssoServerURL = "";
        private String ssoAppID = "";
        /**
         * Default constructor.
         */
        public InvalidUserException() {
                super();
        }

        /**
         * Constructor.
         * @param message details.
         */
        public InvalidUserException( final String message ) {
                super(message);
        }


        /**
         * Arguments run code, level, message, response, whereas InvalidCredentialsException takes
         * the message first. Swapping the two ints would still compile.
         */
        public InvalidUserException(int code, int level, String message, String tcResponse) {
                super(message);
                this.code = code;
                this.level = level;
                this.tcResponse = tcResponse;
        }

        /**
         * Passing null for either SSO argument replaces the empty-string default, so
         * getSsoServerURL or getSsoAppID can then return null.
         */
        public InvalidUserException(int code, int level, String message, String tcResponse, String ssoSvrURI, String ssoAppID ) {
                super(message);
                this.code = code;
                this.level = level;
                this.tcResponse = tcResponse;
                this.ssoServerURL = ssoSvrURI;
                this.ssoAppID = ssoAppID;
        }

        public QName getQName(){
                return qName;
        }

        public int getCode() {
                return this.code;
        }

        public int getLevel() {
                return this.level;
        }

        /**
         * Null unless one of the two constructors that take tcResponse was used.
         */
        public String getTcResponse(){
                return tcResponse;
        }

        public String getSsoServerURL()
        {
                return ssoServerURL;
        }

        public String getSsoAppID()
        {
                return ssoAppID;
        }

}

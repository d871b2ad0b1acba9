/*
 * Checked remote exception for credentials the server rejected. It carries one Error built from a
 * message, code and level, plus an optional SSO server URL and application ID. Every constructor
 * assigns error, so getError never returns null. The SSO values stay empty strings unless the
 * five-argument constructor supplies them.
 */
package com.teamcenter.schemas.soa._2006_03.exceptions;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

/**
 * This exception indicates that the server has rejected the provided credentials.
 */
public class InvalidCredentialsException extends RemoteException   implements Serializable
{
        private static final long serialVersionUID = 1L;
        private static final QName qName=new QName("http://teamcenter.com/Schemas/Soa/2006-03/Exceptions", "InvalidCredentialsException");
        /**
         * Created in every constructor; the default and message-only forms use code 0 and level 3.
         */
        private Error error;
        private String ssoServerURL = "";
        private String ssoAppID = "";
        /**
         * Default Constructor.
     */
        public InvalidCredentialsException() {
                super();
                // The Error gets an empty message here, while the RemoteException message itself
                // stays null.
                error= new Error("", 0, 3);
        }

        /**
         * Constructor with argument passing.
         * @param message The exception's message.
         */
        public InvalidCredentialsException( final  String message ) {
                super(message);
                error= new Error(message, 0, 3);
        }


        public InvalidCredentialsException(String message, int code, int level){
                super(message);
                error= new Error(message, code, level);
        }

        /**
         * Only constructor that sets the SSO fields. It stores the given values directly, so
         * passing null replaces the empty-string default with null.
         */
        public InvalidCredentialsException(String message, int code, int level, String ssoSvrURI, String ssoAppID)
        {
                super(message);
                error= new Error(message, code, level);
                this.ssoServerURL = ssoSvrURI;
                this.ssoAppID = ssoAppID;
        }



        /**
         * Gets the error.
         * @return the error.
         */
        public Error getError() {
                return this.error;
        }


		public QName getQName(){
        return qName;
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

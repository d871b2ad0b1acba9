package com.teamcenter.schemas.soa._2006_03.exceptions;

import javax.xml.namespace.QName;

/**
 * This exception indicates a problem with the connection to the server.
 */
public class ConnectionException extends InternalServerException
{

        private static final long serialVersionUID = 1L;

        /**
         * Own static name shadows the one in InternalServerException; getQName below must keep
         * returning this field, or this exception reports the parent's element name.
         */
        private static QName qName=new QName("http://teamcenter.com/Schemas/Soa/2006-03/Exceptions", "ConnectionException");
        /**
         * Default constructor.
         */
        public ConnectionException() {
                super();
        }
        
        /**
         * Constructor with argument passing.
         * @param message The exception's message.
         */
        public ConnectionException( final String message ) {
                super(message);
        }
        
        /**
         * Constructor with argument passing.
         * @param message The exception's message.
         * @param code The error code.
         * @param level The error level.
         */
        public ConnectionException( final String message, final int code, final int level ) {
                super(message, code, level);
        }

        /**
         * Overridden so a ConnectionException reports "ConnectionException" rather than
         * "InternalServerException".
         */
        @Override
		public QName getQName()
        {
        return qName;
        }
}

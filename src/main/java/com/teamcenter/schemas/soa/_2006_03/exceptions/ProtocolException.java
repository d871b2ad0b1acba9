package com.teamcenter.schemas.soa._2006_03.exceptions;

import javax.xml.namespace.QName;

/**
 * This exception indicates a problem in the request protocol.
 */
public class ProtocolException extends InternalServerException
{

        private static final long serialVersionUID = 1L;

        /**
         * Shadows the parent's qName; the getQName override below is what makes this exception
         * report "ProtocolException".
         */
        private static final QName qName=new QName("http://teamcenter.com/Schemas/Soa/2006-03/Exceptions", "ProtocolException");
        /**
         * Default constructor.
     */
        public ProtocolException() {
                super();
        }

        /**
         * Constructor with argument passing.
         * @param message The exception's message.
         */
        public ProtocolException( final String message ) {
                super(message);
        }

       /**
        * Constructor with argument passing.
        * @param message The exception's message.
        * @param code The error code.
        * @param level The error level.
        */
        public ProtocolException( final String message, final int code, final int level ) {
                // Message, code and level become the first entry of the parent's error list.
                super(message, code, level);
        }

        @Override
		public QName getQName(){
        return qName;
        }
}

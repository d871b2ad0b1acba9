package com.teamcenter.soa.internal.client.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Suppress sonar rule warning about java annotations implementing interfaces.
@SuppressWarnings( "squid:S1610" )

/**
 * Annotation to define a namespace for a class.
 */
@Target( ElementType.TYPE )
@Retention( RetentionPolicy.RUNTIME )
public @interface XMLNamespace
{
    //==================================================
    /**
     * The namespace value of the class.
     *
     * @return The namespace value of the class.
     */
    String value();
}

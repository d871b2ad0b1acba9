/*
 * Registry through which JAXB finds the two input classes of this package; each method returns a
 * new, empty object.
 */
package com.teamcenter.schemas.internal.core._2006_03.types;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public InitTypeByNamesInput createInitTypeByNamesInput() { return new InitTypeByNamesInput(); }
    public InitTypeByUidsInput createInitTypeByUidsInput() { return new InitTypeByUidsInput(); }
}

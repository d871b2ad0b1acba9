/*
 * Declares an empty root element for a favorites request; with no fields it marshals to an element
 * with no content.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFavoritesInput")
@XmlRootElement(name = "GetFavoritesInput")
public class GetFavoritesInput {

}

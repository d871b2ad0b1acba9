/*
 * Wraps one FavoritesInfo as the input element of a set-favorites request root. If input is null
 * the child element is left out and the root is sent empty.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFavoritesInput")
@XmlRootElement(name = "SetFavoritesInput")
public class SetFavoritesInput {

    @XmlElement protected FavoritesInfo input;

    public FavoritesInfo getInput() { return input; }
    public void setInput(FavoritesInfo value) { this.input = value; }
}

/*
 * Adds no fields to ModelType; inside a list of ModelType it marshals with an xsi:type that names
 * DatasetType.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetType")
public class DatasetType extends ModelType {
}

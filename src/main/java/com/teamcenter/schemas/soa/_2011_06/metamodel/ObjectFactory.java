/*
 * Registers TypeSchema, ModelType and DatasetType with JAXB, so a context for this package can
 * resolve an xsi:type of DatasetType.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public TypeSchema createTypeSchema() { return new TypeSchema(); }
    public ModelType createModelType() { return new ModelType(); }
    public DatasetType createDatasetType() { return new DatasetType(); }
}

/*
 * Lets JAXB find the classes of this package: when a context is built from a context path that
 * names this package, JAXB reads this @XmlRegistry class and registers each class that its create
 * methods return. Each method takes no arguments and returns a new instance with every field
 * unset, so calls share nothing and their order does not matter.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * A class left off this list is still known to a context if the fields of a listed class refer to
 * it.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public ErrorStack createErrorStack() { return new ErrorStack(); }
    public ErrorValue createErrorValue() { return new ErrorValue(); }
    public ModelClass createModelClass() { return new ModelClass(); }
    public ModelObject createModelObject() { return new ModelObject(); }
    public ModelSchema createModelSchema() { return new ModelSchema(); }
    public ModelType createModelType() { return new ModelType(); }
    public PartialErrors createPartialErrors() { return new PartialErrors(); }
    public Preference createPreference() { return new Preference(); }
    public PreferenceValue createPreferenceValue() { return new PreferenceValue(); }
    public Preferences createPreferences() { return new Preferences(); }
    public PropDependant createPropDependant() { return new PropDependant(); }
    public PropDescriptor createPropDescriptor() { return new PropDescriptor(); }
    public Property createProperty() { return new Property(); }
    public PropertyValue createPropertyValue() { return new PropertyValue(); }
    public RefId createRefId() { return new RefId(); }
    public ServiceData createServiceData() { return new ServiceData(); }
    public ObjectPropertyPolicy createObjectPropertyPolicy() { return new ObjectPropertyPolicy(); }
    public PolicyType createPolicyType() { return new PolicyType(); }
    public PolicyProperty createPolicyProperty() { return new PolicyProperty(); }
    public PolicyModifier createPolicyModifier() { return new PolicyModifier(); }
}

/*
 * Serves as the JAXB registry for this package, with one create method per bound class, thirteen
 * in all; a JAXBContext built from the package name reads this class to learn them. Each method
 * only calls the no-argument constructor, so every returned object starts with null references,
 * false booleans and unallocated lists. A new class that no registered class refers to is known to
 * a package-built context only once a create method for it is added here.
 */
package com.teamcenter.schemas.core._2010_04.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public GetPreferences2Input createGetPreferences2Input() { return new GetPreferences2Input(); }
    public GetShortcutsInput createGetShortcutsInput() { return new GetShortcutsInput(); }
    public GetShortcutsResponse createGetShortcutsResponse() { return new GetShortcutsResponse(); }
    public LHNNonTcObjectSectionComponent createLHNNonTcObjectSectionComponent() { return new LHNNonTcObjectSectionComponent(); }
    public LHNNonTcObjectSectionComponentMap createLHNNonTcObjectSectionComponentMap() { return new LHNNonTcObjectSectionComponentMap(); }
    public LHNSectionComponentDetails createLHNSectionComponentDetails() { return new LHNSectionComponentDetails(); }
    public LHNSectionComponents createLHNSectionComponents() { return new LHNSectionComponents(); }
    public LHNSectionComponentsMap createLHNSectionComponentsMap() { return new LHNSectionComponentsMap(); }
    public LHNShortcutInputs createLHNShortcutInputs() { return new LHNShortcutInputs(); }
    public LHNTcObjectSectionComponent createLHNTcObjectSectionComponent() { return new LHNTcObjectSectionComponent(); }
    public LHNTcObjectSectionComponentMap createLHNTcObjectSectionComponentMap() { return new LHNTcObjectSectionComponentMap(); }
    public MultiPreferenceResponse2 createMultiPreferenceResponse2() { return new MultiPreferenceResponse2(); }
    public ReturnedPreferences2 createReturnedPreferences2() { return new ReturnedPreferences2(); }
}

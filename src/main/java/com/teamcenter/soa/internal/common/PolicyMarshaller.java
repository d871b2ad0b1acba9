/*
 * Copies an object property policy between the client's policy classes and the generated wire
 * classes, in both directions. The public toWire overloads build a wire policy from its types and
 * each wire type from its properties, and the private toWire fills a wire modifier list from a
 * name-to-value map. toLocal walks the same tree the other way, rebuilding types and properties
 * and filling their modifier maps through the private toLocal. Modifiers sit at up to three
 * levels: the policy, each type and each property. No state is kept between calls.
 */
package com.teamcenter.soa.internal.common;

import com.teamcenter.schemas.soa._2006_03.base.PolicyModifier;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;

import java.util.List;
import java.util.Map;

/**
 * Converts the object property policy classes to and from their wire form.
 */
public class PolicyMarshaller
{
    /** The whole policy: its modifiers and every type with its own modifiers. */
    public static com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy toWire(ObjectPropertyPolicy policy)
    {
        com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy wire =
                new com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy();
        for (PolicyType type : policy.getTypes())
        {
            // Passing true means a full policy carries each type's own modifiers as well as its
            // properties' modifiers.
            wire.getTypes().add(toWire(type, true));
        }
        // The policy-level modifiers are added to the list the getter returns, in the same way the
        // type list is filled above.
        toWire(policy.getModifiers(), wire.getModifiers());
        return wire;
    }

    /**
     * One type with its properties (and their modifiers); the type's own modifiers only when
     * withTypeModifiers is true (a policy update changes properties only).
     */
    public static com.teamcenter.schemas.soa._2006_03.base.PolicyType toWire(PolicyType type, boolean withTypeModifiers)
    {
        com.teamcenter.schemas.soa._2006_03.base.PolicyType wire = new com.teamcenter.schemas.soa._2006_03.base.PolicyType();
        wire.setName(type.getName());
        // Properties keep the order the local type gives them, and each gets its own modifier
        // list.
        for (PolicyProperty property : type.getProperties())
        {
            com.teamcenter.schemas.soa._2006_03.base.PolicyProperty wireProperty =
                    new com.teamcenter.schemas.soa._2006_03.base.PolicyProperty();
            wireProperty.setName(property.getName());
            toWire(property.getModifiers(), wireProperty.getModifiers());
            wire.getProperties().add(wireProperty);
        }
        // With false the wire type carries no type modifiers at all, so a type holding a modifier
        // such as X=Y is sent with its properties only.
        if (withTypeModifiers)
        {
            toWire(type.getModifiers(), wire.getModifiers());
        }
        return wire;
    }

    public static ObjectPropertyPolicy toLocal(com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy wire)
    {
        ObjectPropertyPolicy policy = new ObjectPropertyPolicy();
        // A null wire policy yields an empty policy rather than null, so callers can read its
        // types without a check.
        if (wire == null)
        {
            return policy;
        }
        for (com.teamcenter.schemas.soa._2006_03.base.PolicyType wireType : wire.getTypes())
        {
            PolicyType type = new PolicyType(wireType.getName());
            for (com.teamcenter.schemas.soa._2006_03.base.PolicyProperty wireProperty : wireType.getProperties())
            {
                PolicyProperty property = new PolicyProperty(wireProperty.getName());
                // The modifiers are copied into the map the new property exposes before the
                // property is added to its type.
                toLocal(wireProperty.getModifiers(), property.getModifiers());
                type.addProperty(property);
            }
            toLocal(wireType.getModifiers(), type.getModifiers());
            policy.addType(type);
        }
        toLocal(wire.getModifiers(), policy.getModifiers());
        return policy;
    }

    /**
     * Adds one PolicyModifier per map entry, in the map's iteration order; an empty map adds
     * nothing.
     */
    private static void toWire(Map<String, String> modifiers, List<PolicyModifier> wireModifiers)
    {
        for (Map.Entry<String, String> entry : modifiers.entrySet())
        {
            PolicyModifier modifier = new PolicyModifier();
            modifier.setName(entry.getKey());
            modifier.setValue(entry.getValue());
            wireModifiers.add(modifier);
        }
    }

    /**
     * When names repeat, a later modifier overwrites an earlier one in the map, so two entries
     * named A with values 1 and 2 leave A=2.
     */
    private static void toLocal(List<PolicyModifier> wireModifiers, Map<String, String> modifiers)
    {
        for (PolicyModifier modifier : wireModifiers)
        {
            modifiers.put(modifier.getName(), modifier.getValue());
        }
    }
}

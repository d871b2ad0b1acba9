// Stand-in for the remote application server's database (part of the stand-in server in
// AppServer): the types, model objects, users and named property policies of
// appserver-data.properties, given out in the base wire shapes (ModelSchema, ServiceData).
package standin.appserver;

import com.teamcenter.schemas.soa._2006_03.base.ModelClass;
import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.schemas.soa._2006_03.base.ModelType;
import com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy;
import com.teamcenter.schemas.soa._2006_03.base.PolicyProperty;
import com.teamcenter.schemas.soa._2006_03.base.PolicyType;
import com.teamcenter.schemas.soa._2006_03.base.PropDescriptor;
import com.teamcenter.schemas.soa._2006_03.base.Property;
import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The data of the stand-in server. A policy is kept as a map from type name to property names;
 * it applies to the type and all its subtypes.
 */
class Model
{
    static final String NULL_UID = "AAAAAAAAAAAAAA";

    /** A type: its parent and its own property descriptors (name -> value type, array flag). */
    static class TypeDef
    {
        String name;
        String parent;
        Map<String, int[]> props = new LinkedHashMap<String, int[]>();

        String uid()
        {
            return "TYPE::" + name + "::" + name + "::" + parent;
        }
    }

    final Properties data = new Properties();
    final Map<String, TypeDef> types = new LinkedHashMap<String, TypeDef>();
    /**
     * Objects read from the properties resource are held in these in-memory maps, unlike the real
     * application server, which keeps its model objects in a database.
     */
    final Map<String, String> objectTypes = new LinkedHashMap<String, String>();
    final Map<String, Map<String, List<String>>> objectValues = new LinkedHashMap<String, Map<String, List<String>>>();
    final Map<String, Map<String, Set<String>>> policies = new LinkedHashMap<String, Map<String, Set<String>>>();

    Model(String resource) throws IOException
    {
        try (InputStream in = Model.class.getResourceAsStream(resource))
        {
            if (in == null)
            {
                throw new IOException("Missing data file " + resource);
            }
            data.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
        }
        for (String key : data.stringPropertyNames())
        {
            String[] fields = data.getProperty(key).split(";", -1);
            if (key.startsWith("type."))
            {
                TypeDef type = new TypeDef();
                type.name = key.substring(5);
                type.parent = fields[0].trim();
                for (String prop : list(fields.length > 1 ? fields[1] : "", ","))
                {
                    String[] parts = prop.split(":");
                    type.props.put(parts[0], new int[] { Integer.parseInt(parts[1]), parts.length > 2 ? 1 : 0 });
                }
                types.put(type.name, type);
            }
            else if (key.startsWith("object."))
            {
                String uid = key.substring(7);
                objectTypes.put(uid, fields[0].trim());
                Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
                for (int i = 1; i < fields.length; i++)
                {
                    String field = fields[i].trim();
                    int eq = field.indexOf('=');
                    values.put(field.substring(0, eq).trim(), list(field.substring(eq + 1), "\\|"));
                }
                objectValues.put(uid, values);
            }
            else if (key.startsWith("policy."))
            {
                Map<String, Set<String>> policy = new LinkedHashMap<String, Set<String>>();
                for (String entry : list(data.getProperty(key), ","))
                {
                    String[] parts = entry.split(":");
                    policy.put(parts[0].trim(), new LinkedHashSet<String>(list(parts[1], " ")));
                }
                policies.put(key.substring(7), policy);
            }
        }
    }

    /** The trimmed, non-empty items of a separated list. */
    static List<String> list(String value, String separator)
    {
        List<String> items = new ArrayList<String>();
        for (String item : value.split(separator))
        {
            if (item.trim().length() > 0)
            {
                items.add(item.trim());
            }
        }
        return items;
    }

    String get(String key)
    {
        return data.getProperty(key, "").trim();
    }

    /** The type and its ancestors, the type first. */
    List<TypeDef> chain(String typeName)
    {
        List<TypeDef> chain = new ArrayList<TypeDef>();
        for (TypeDef type = types.get(typeName); type != null; type = types.get(type.parent))
        {
            chain.add(type);
        }
        return chain;
    }

    /** The schema of the given types with all their ancestors, each class run up to its root. */
    ModelSchema schema(Collection<TypeDef> requested)
    {
        Map<String, TypeDef> served = new LinkedHashMap<String, TypeDef>();
        for (TypeDef type : requested)
        {
            for (TypeDef t : chain(type.name))
            {
                served.put(t.name, t);
            }
        }
        ModelSchema schema = new ModelSchema();
        for (TypeDef type : served.values())
        {
            ModelType wire = new ModelType();
            wire.setName(type.name);
            wire.setUid(type.uid());
            wire.setTypeUid(type.uid());
            wire.setUifName(type.name);
            wire.setClassName(type.name);
            wire.setParentTypeName(type.parent);
            // A type describes its own properties and the inherited ones.
            Map<String, int[]> props = new LinkedHashMap<String, int[]>();
            for (TypeDef t : chain(type.name))
            {
                props.putAll(t.props);
            }
            for (Map.Entry<String, int[]> prop : props.entrySet())
            {
                int valueType = prop.getValue()[0];
                PropDescriptor desc = new PropDescriptor();
                desc.setName(prop.getKey());
                desc.setUiname(get("text." + prop.getKey()).length() > 0 ? get("text." + prop.getKey()) : prop.getKey());
                desc.setType(BigInteger.valueOf(valueType));
                desc.setPtype(BigInteger.valueOf(valueType == 9 ? 2 : 1));
                desc.setMaxLength(BigInteger.valueOf(valueType == 8 ? 128 : 0));
                desc.setAnArray(prop.getValue()[1] == 1);
                desc.setModifiable(true);
                desc.setDisplayable(true);
                desc.setEnabled(true);
                // A LOV attached to the property: lov.<type>.<property> = <LOV object uid>
                desc.setLovUid(get("lov." + type.name + "." + prop.getKey()));
                desc.setLovTypeUid(desc.getLovUid().length() > 0 ? types.get(objectTypes.get(desc.getLovUid())).uid() : "");
                desc.setAttachedSpecifier(BigInteger.ZERO);
                wire.getPropDescriptor().add(desc);
            }
            schema.getTypes().add(wire);
            for (TypeDef t : chain(type.name))
            {
                ModelClass modelClass = new ModelClass();
                modelClass.setName(t.name);
                modelClass.setParentClassName(t.parent);
                schema.getClasses().add(modelClass);
            }
        }
        return schema;
    }

    /** A reference: uid and type only; the null uid for an unknown object. */
    ModelObject ref(String uid)
    {
        ModelObject object = new ModelObject();
        boolean known = uid != null && objectTypes.containsKey(uid);
        object.setUid(known ? uid : NULL_UID);
        object.setType(known ? objectTypes.get(uid) : "");
        return object;
    }

    /** The names of the properties of an object's type that the policy selects. */
    Set<String> selected(String uid, Map<String, Set<String>> policy)
    {
        Set<String> names = new LinkedHashSet<String>();
        List<TypeDef> chain = chain(objectTypes.get(uid));
        for (TypeDef type : chain)
        {
            if (policy.containsKey(type.name))
            {
                names.addAll(policy.get(type.name));
            }
        }
        Set<String> defined = new LinkedHashSet<String>();
        for (TypeDef type : chain)
        {
            defined.addAll(type.props.keySet());
        }
        names.retainAll(defined);
        return names;
    }

    int[] descriptor(String uid, String name)
    {
        for (TypeDef type : chain(objectTypes.get(uid)))
        {
            if (type.props.containsKey(name))
            {
                return type.props.get(name);
            }
        }
        return new int[] { 8, 0 };
    }

    /** The value list of a property ("" for none). */
    List<String> values(String uid, String name)
    {
        List<String> values = objectValues.get(uid).get(name);
        return values != null ? values : Arrays.asList("");
    }

    /**
     * ServiceData holding the given objects as plain objects and, with the named properties (or
     * the policy's when names is null), each of them and every object their loaded references
     * reach.
     */
    ServiceData serviceData(Collection<String> uids, Map<String, Set<String>> policy, Collection<String> names)
    {
        ServiceData sd = new ServiceData();
        Set<String> done = new LinkedHashSet<String>();
        Deque<String> todo = new ArrayDeque<String>();
        for (String uid : uids)
        {
            if (objectTypes.containsKey(uid))
            {
                RefId ref = new RefId();
                ref.setUid(uid);
                sd.getPlainObjs().add(ref);
                todo.add(uid);
            }
        }
        while (!todo.isEmpty())
        {
            String uid = todo.poll();
            if (!done.add(uid))
            {
                continue;
            }
            ModelObject object = ref(uid);
            Set<String> props = selected(uid, policy);
            if (names != null && uids.contains(uid))
            {
                props = new LinkedHashSet<String>(names);
            }
            for (String name : props)
            {
                int[] desc = descriptor(uid, name);
                Property property = new Property();
                property.setName(name);
                List<String> values = values(uid, name);
                for (String value : values)
                {
                    PropertyValue wireValue = new PropertyValue();
                    String display = value;
                    if (desc[0] == 9)
                    {
                        wireValue.setValue(value.length() > 0 ? value : NULL_UID);
                        if (objectTypes.containsKey(value))
                        {
                            todo.add(value);
                            display = values(value, "object_string").get(0);
                        }
                    }
                    else
                    {
                        wireValue.setValue(value);
                    }
                    if (value.length() == 0)
                    {
                        wireValue.setIsNull(true);
                    }
                    property.getValues().add(wireValue);
                    property.getUiValues().add(display);
                }
                property.setUiValue(String.join(", ", property.getUiValues()));
                property.setModifiable(true);
                object.getProperties().add(property);
            }
            sd.getDataObjects().add(object);
        }
        return sd;
    }

    /** A policy from its wire form. */
    static Map<String, Set<String>> fromWire(Collection<PolicyType> types, Map<String, Set<String>> policy)
    {
        for (PolicyType type : types)
        {
            Set<String> names = policy.get(type.getName());
            if (names == null)
            {
                names = new LinkedHashSet<String>();
                policy.put(type.getName(), names);
            }
            for (PolicyProperty property : type.getProperties())
            {
                names.add(property.getName());
            }
        }
        return policy;
    }

    /** The wire form of a policy. */
    static ObjectPropertyPolicy toWire(Map<String, Set<String>> policy)
    {
        ObjectPropertyPolicy wire = new ObjectPropertyPolicy();
        for (Map.Entry<String, Set<String>> entry : policy.entrySet())
        {
            PolicyType type = new PolicyType();
            type.setName(entry.getKey());
            for (String name : entry.getValue())
            {
                PolicyProperty property = new PolicyProperty();
                property.setName(name);
                type.getProperties().add(property);
            }
            wire.getTypes().add(type);
        }
        return wire;
    }
}

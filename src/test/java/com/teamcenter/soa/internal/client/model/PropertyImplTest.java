/*
 * Checks that array properties holding the same values in another order are equal and hash alike,
 * for each numeric type in the loop.
 */
package com.teamcenter.soa.internal.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.Lov;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PropertyImplTest
{
    @Test
    void arrayPropertiesEqualInAnotherOrderHaveTheSameHashCode()
    {
        // 3 double, 4 float, 5 int
        for (int type : new int[] { 3, 4, 5 })
        {
            PropertyImpl first = property(type, "1", "2", "3");
            PropertyImpl second = property(type, "3", "1", "2");
            assertEquals(first, second, "type " + type);
            // Since equals ignores order here, hashCode must too; equal objects with different
            // hashes break hash-based collections.
            assertEquals(first.hashCode(), second.hashCode(), "type " + type);
        }
    }

    private static PropertyImpl property(int type, String... values)
    {
        // Apart from the type, given twice, and one true flag, the description gets null, zero or
        // empty arguments.
        PropertyDescriptionImpl desc = new PropertyDescriptionImpl("Part", "values", "Values", type, type, 0, true, -1, 0,
                null, 0, null, null, new ConditionChoices<Lov>(), null, null, null, null, null);
        List<PropertyValue> wire = new ArrayList<PropertyValue>();
        for (String value : values)
        {
            PropertyValue pv = new PropertyValue();
            pv.setValue(value);
            wire.add(pv);
        }
        // The values are wire strings; the other arguments are an empty list, false and nulls.
        return PropertyImpl.createPropertyObject(new ArrayList<String>(), null, wire, false, desc, null);
    }
}

/*
 * Keeps one model-object property value: the constructor maps the ModelObject.NULL_ID marker to a
 * null reference and otherwise resolves the UID through the ClientDataModel. equals and hashCode
 * compare by the referenced object's UID, and getRawValues turns the reference back into a UID
 * string.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * The PropertyImpl class which is related to model object property.
 * 
 */
public class PropertyModelObjectImpl extends PropertyImpl
{
    private ModelObject mValue;

    public PropertyModelObjectImpl(PropertyDescriptionImpl pd, List<PropertyValue> vals, ClientDataModel dataModel)
    {
        super(pd, vals);
        // Runs with the single-value flag before vals.get(0); an empty list that gets past it
        // would make get(0) throw.
        typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_ModelObject, false, vals.size());

        PropertyValue objStr = vals.get(0);
        String uid;
        if (objStr.getValue().equals(ModelObject.NULL_ID)) // null object reference
            uid = null;
        else
            uid = objStr.getValue();

        // Get or create the model object
        mValue = uid == null ? null : dataModel.getObject(uid);
    }

    @Override
    public ModelObject getModelObjectValue()
    {
        return mValue;
    }

    @Override
    public void copyFrom(PropertyImpl rhs)
    {
        // Other property types are ignored and leave this property unchanged.
        if (!(rhs instanceof PropertyModelObjectImpl))
            return;

        PropertyModelObjectImpl prop = (PropertyModelObjectImpl) rhs;

        super.copyFrom(rhs);

        // Copies the reference, so both properties share one ModelObject.
        mValue = prop.mValue;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PropertyModelObjectImpl))
            return false;

        if (super.equals(o))
        {
            PropertyModelObjectImpl p = (PropertyModelObjectImpl) o;
            // Both null is equal and one null is not; otherwise the UIDs decide, so distinct
            // instances with the same UID match.
            if (mValue == null)
            {
                if (p.mValue == null)
                    return true;
                else
                    return false;
            }
            else if (p.mValue == null)
            {
                return false;
            }
            else
                return mValue.getUid().equals(p.mValue.getUid());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return mValue == null ? 0 : mValue.getUid().hashCode();
    }

    @Override
    public List<String> getRawValues()
    {
        List<String> rawValues = new ArrayList<String>();
        if (m_propDesc == null)
        {
            return rawValues;
        }

        if (mValue != null)
        {
            rawValues.add(mValue.getUid());
        }
        else
        {
            // A null reference yields one empty string, so the result is [""] rather than an empty
            // list.
            rawValues.add("");
        }

        return rawValues;
    }
}

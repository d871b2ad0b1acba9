package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ProgressMonitor;
import com.teamcenter.soa.internal.client.model.DefaultClientMetaModel;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The ClientMetaModel object. Currently this class builds the
 * <code>Type</code> and <code>LovInfo</code> instances.
 * 
 */
public abstract class ClientMetaModel {

    protected Map<String, Type> typeCache = null;
    protected Map<String, LovInfo> lovCache = null;
    protected SimpleDateFormat dateFormat = new SimpleDateFormat();
    protected NumberFormat numberFormat = NumberFormat.getInstance();
    protected ProgressMonitor progressMonitor = null;

    /**
     * Create a ClientMetaModel.
     */
    protected ClientMetaModel() {
        // typeCache and lovCache are created here with initial capacities of 500 and 100. Both are
        // synchronized, since getType and getTypes read them outside the lock a load holds.
        this.typeCache = Collections.synchronizedMap(new HashMap<String, Type>(500));
        this.lovCache = new Hashtable<String, LovInfo>(100);
    }

    /**
     * Sets the date and time format used to display the date value for the
     * DATE
     * property.
     * 
     * @param dateFormat The <code>SimpleDateFormat</code> object used for
     * displaying the date value.
     * @see com.teamcenter.soa.client.model.Property
     */
    public void setDateDisplayFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Gets the date and time format used to display the date value for the
     * DATE
     * property.
     * 
     * @return DateFormat The <code>DateFormat</code> object used for displaying
     * the date value.
     * @see com.teamcenter.soa.client.model.Property
     */
    public DateFormat getDateDisplayFormat() {
        return this.dateFormat;
    }

    /**
     * Sets the number of decimal values to display on a DOUBLE
     * value.
     * 
     * @param minFractionDigits the minimum number fraction digits.
     * @see com.teamcenter.soa.client.model.Property
     */
    public void setDoublePrecision(int minFractionDigits) {
        // This changes the one shared NumberFormat, so every later double display uses the new
        // minimum.
        this.numberFormat.setMinimumFractionDigits(minFractionDigits);
    }

    /**
     * Gets the number formatter for a Double value.
     * 
     * @return NumberFormat the formatter used to display double values.
     */
    public NumberFormat getDoubleDisplayFormat() {
        return this.numberFormat;
    }

    /**
     * Sets a {@link ProgressMonitor}.
     * 
     * @param p The ProgressMonitor.
     * @see com.teamcenter.soa.client.ProgressMonitor
     */
    public void setProgressMonitor(ProgressMonitor p) {
        progressMonitor = p;
    }

    /**
     * Does this ClientMetaModel have a cache of MetaModel information?
     * 
     * @return boolean true if it does.
     */
    public boolean isCacheAvailable() {
        // The base class reports no cache; subclasses that hold one are expected to return true.
        return false;
    }

    /**
     * Checks to see if the ClientMetaModel has the <code>Type</code> by
     * that name.
     * 
     * @param name The name of the Type
     * @return boolean <code>true</code> if the Type exists in the
     * ClientMetaModel and <code>false</code> otherwise.
     */
    public boolean containsType(String name) {
        return typeCache.containsKey(name);
    }

    /**
     * Checks to see if the type is valid on the server.
     * 
     * @param name The name of the Type
     * @param context The connection context to use to make the query to the
     * Teamcenter server.
     * @return boolean <code>true</code> if the Type exists on the Teamcenter
     * server.
     */
    public abstract boolean isTypeValid(String name, Connection context);

    /**
     * Returns the <code>Type</code> object by that name, loading it if needed.
     * 
     * @param name The name of the Type
     * @param cxt The ConnectionContext. This is used to load the Type. The Type
     * information is then cached in ClientMetaModel.
     * @return Type The <code>Type</code> associated with that name, or
     * <code>null</code> if the name is null or empty or the Type is not found.
     */
    public Type getType(String name, Connection cxt) {
        // Null or empty names return null before any load attempt.
        if (name == null || name.length() == 0) return null;

        // If the load does not add the type, this returns null.
        ensureTypesAreLoaded(new String[] { name }, cxt);
        return typeCache.get(name);
    }

    /**
     * Returns the List of <code>Type</code> associated with the names.
     * 
     * @param types The list of names of the <code>Type</code>.
     * @param cxt The ConnectionContext. This is used to load the Type. The Type
     * information is then cached in ClientMetaModel.
     * @return List The List of <code>Type</code> found for those names.
     */
    public List<Type> getTypes(List<String> types, Connection cxt) {
        return getTypes(types.toArray(new String[types.size()]), cxt);
    }

    /**
     * Returns the List of <code>Type</code> associated with the names.
     * 
     * @param types The names of the <code>Type</code>.
     * @param cxt The ConnectionContext. This is used to load the Type. The Type
     * information is then cached in ClientMetaModel.
     * @return List The List of <code>Type</code> found for those names.
     */
    public List<Type> getTypes(String[] types, Connection cxt) {
        // Names not found after loading are skipped, so the result can be shorter than the input
        // and its positions need not match it.
        ensureTypesAreLoaded(types, cxt);

        Vector<Type> typesList = new Vector<Type>(types.length);
        for (String typeName : types) {
            if (typeCache.containsKey(typeName)) {
                typesList.add(typeCache.get(typeName));
            }
        }
        return typesList;
    }

    /**
     * Removes the <code>Type</code> from the ClientMetaModel.
     * 
     * @param name The name of the Type
     */
    public void removeType(String name) {
        // Only the key given here is removed. A type stored by addType under both name and uid
        // stays reachable by the other key.
        typeCache.remove(name);
    }

    /**
     * Loads the specified <code>Types</code> into the ClientMetaModel.
     * 
     * @param typesToLoad The <code>Types</code> to load into the ClientMetaModel.
     * @param cxt The ConnectionContext
     */
    public abstract void loadTypes(Set<String> typesToLoad, Connection cxt);

    /**
     * Adds a <code>Type</code> to the ClientMetaModel.
     * 
     * @param type Adds a Type to the ClientMetaModel.
     */
    protected void addType(Type type) {
        if (type != null) {
            typeCache.put(type.getName(), type);
            // The type is stored under its uid as well as its name, so containsType and getType
            // accept either.
            typeCache.put(type.getUid(), type);
        }
    }

    /**
     * Does this ClientMeta Model contain the LovInfo for the specified lov
     * uid.
     * 
     * @param uid The UID of the lov
     * @return boolean <code>true</code> if the LovInfo is cached.
     */
    public boolean containsLovInfo(String uid) {
        return lovCache.containsKey(uid);
    }

    /**
     * Returns the specified <code>LovInfo</code>, loading it into this
     * ClientMetaModel if needed.
     * 
     * @param uid The UID of the LovInfo.
     * @param type The <code>Type</code> to which this LovInfo is associated.
     * @param cxt The ConnectionContext
     * @return LovInfo The LovInfo, or <code>null</code> if the uid is null or
     * empty or the LovInfo is not found.
     */
    public LovInfo getLovInfo(String uid, Type type, Connection cxt) {
        // Null or empty uids return null. If loadLovInfo adds nothing, the lookup below also
        // returns null.
        if (uid == null || uid.length() == 0) return null;

        ensureLovIsLoaded(uid, type, cxt);

        return lovCache.get(uid);
    }

    /**
     * Loads the LovInfo objects into this ClientMetaModel.
     * 
     * @param uid The UID of the LovInfo to load into this ClientMetaModel.
     * @param type The <code>Type</code> to which this LovInfo is associated.
     * @param cxt The ConnectionContext
     */
    public abstract void loadLovInfo(String uid, Type type, Connection cxt);

    /**
     * Adds the specified <code>LovInfo</code> object to the
     * ClientMetaModel.
     * 
     * @param info The LovInfo object to add to the ClientMetaModel.
     */
    protected void addLovInfo(LovInfo info) {
        if (info != null) lovCache.put(info.getUid(), info);
    }

    /**
     * Synchronized so concurrent getType/getTypes calls do not build overlapping load sets. A null
     * entry throws NullPointerException at the equals test.
     */
    private synchronized void ensureTypesAreLoaded(String[] types, Connection cxt) {
        Set<String> typesToLoad = new HashSet<String>();
        for (String type : types) {
            if (!containsType(type)) {
                // Handle "Unknown" types here so that they do not
                // get added to the typesToLoad set.
                if (type.equals("UnknownModelObjectName") || type.equals("TYPE::UnknownType::UnknownClass::UnknownParent")) { //$NON-NLS-1$ //$NON-NLS-2$
                    // Unknown-type names map to the shared unknown Type without a server call.
                    addType(DefaultClientMetaModel.getUnknownType());
                }
                // Add this to the list of types to load
                else if (!type.equals("unknownType")) { //$NON-NLS-1$
                    // "unknownType" is neither loaded nor added, so it resolves only if already
                    // cached. The set removes duplicate names.
                    typesToLoad.add(type);
                }
            }
        }
        // The server load runs only when something is actually missing.
        if (typesToLoad.size() > 0) loadTypes(typesToLoad, cxt);
    }

    /**
     * Serialized so two callers do not load the same LovInfo at once.
     */
    private synchronized void ensureLovIsLoaded(String uid, Type type, Connection cxt) {
        if (containsLovInfo(uid) == false) {
            loadLovInfo(uid, type, cxt);
        }
    }
}

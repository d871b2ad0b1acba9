package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Objects contained in a DeleteObjectsResponse are identified with just Refids, so additional work needs to be done
 * to apply any filtering. This class is used to encapsulate the filtering logic.
 */
public class ListFilter {
    /**
     * Filter entries exactly as given, keys and values alike; an entry starting with "!" keeps the
     * "!" in its key.
     */
    private Map<String, String> mFilter = new HashMap<String, String>();
    /**
     * Per-type-name cache filled by resolveFilter: true means the type matches the filter and its
     * objects are kept. It lives as long as this instance, so each type is resolved once.
     */
    private Map<String, Boolean> mFilterResolved = new HashMap<String, Boolean>();
    private boolean mIsDeleteList;

    /**
     * Example filters are "Item", "BusinessObject", "Item,Dataset", "Item,!Revision"
     *
     * @param filter      the filters to apply; a leading "!" excludes a type
     * @param isDeleteList true if these filters are used on Deleted objects
     */
    public ListFilter( String[] filter, boolean isDeleteList ) {
        // A null or empty filter array becomes the single include filter "BusinessObject".
        arrayToSet(filter, mFilter);
        mIsDeleteList = isDeleteList;
    }

    public void applyFilterToList( List<RefId> list, List<RefId> filteredList, HashMap<String, String> uidsSet,
            Map<String, ModelObject> serverObjectMap, ClientMetaModel metaModel, ClientDataModel dataModel,
            Connection conn ) {
        // The output list is always rebuilt from scratch. uidsSet is only added to, never cleared.
        filteredList.clear();

        // If the filter size is 1 and the only filter is to filter out BusinessObject then early out
        if (mFilter.size() == 1 && mFilter.containsKey("!BusinessObject")) {
            // With only "!BusinessObject" no object is kept, so the type lookups are skipped and
            // filteredList stays empty.
            return;
        }

        // For each object, find the type and apply the filter
        for (RefId ref : list) {
            Type type = getType(ref, serverObjectMap, metaModel, dataModel, conn);
            if (type == null) { // Objects of unknown type are always kept
                // Unknown-type objects go into filteredList but not into uidsSet.
                filteredList.add(ref);
                continue;
            }
            //  Resolve the filter down the parental hierarchy
            resolveFilter(type);

            // If the object is to be filtered then add it to the map
            if (mFilterResolved.get(type.getName()).booleanValue()) {
                uidsSet.put(ref.getUid(), ref.getUid());
                filteredList.add(ref);
            }
        }
    }

    /**
     * Gets the Type of the passed in object.
     *
     * @param ref            the Refid that holds the uid
     * @param serverObjectMap map of the objects loaded from the server
     * @param metaModel      the meta model data
     * @param dataModel      the client data model
     * @param conn           the connection
     * @return the Type of the object. Null if it could not be found.
     */
    private Type getType( RefId ref, Map<String, ModelObject> serverObjectMap, ClientMetaModel metaModel,
            ClientDataModel dataModel, Connection conn ) {

        Type type = null;
        // The server response is checked first; the client data model is only consulted for delete
        // lists.
        ModelObject mo = serverObjectMap.get(ref.getUid());  // Check the server data map
        if (mo != null) {
            type = metaModel.getType(mo.getType(), conn);
        } else if (mIsDeleteList && dataModel != null && dataModel.containsObject(ref.getUid())) {
            // If it is a delete list then ask the client data model
            type = dataModel.getObject(ref.getUid()).getTypeObject();
        }
        return type;
    }

    /**
     * Determines whether objects of the passed in 'type' pass the filter and caches the result by type name.
     *
     * @param type the type to resolve
     */
    private void resolveFilter( Type type ) {
        boolean passesFilter = false;

        // If the type is already resolved then just return
        if (mFilterResolved.containsKey(type.getName())) {
            return;
        }

        // First create a hierarchy of the passed in type
        Stack<String> typeStack = new Stack<String>();
        // The walk starts at the given type and ends at the root, so the root is popped first.
        Type t = type;
        while (t != null) {
            typeStack.push(t.getName());
            t = t.getParent();
        }

        // Now pop each type and process
        while (!typeStack.isEmpty()) {
            // Later pops are more derived, so the most specific matching entry wins. Example: with
            // type C under B under A and filters "A,!C", A sets true, B leaves it, C sets false.
            String typeName = typeStack.pop();
            if (mFilter.containsKey(typeName)) {
                passesFilter = true;
            } else if (mFilter.containsKey("!" + typeName)) // NOT logic
            {
                passesFilter = false;
            }
        }

        // A type whose chain matches no entry is cached as false and its objects are not kept.
        mFilterResolved.put(type.getName(), new Boolean(passesFilter));
    }

    /**
     * Fills the filter set from the given array; an empty or null array yields "BusinessObject".
     *
     * @param filter the filter entries.
     * @param filterSet the filter set to build.
     */
    private static void arrayToSet(String[] filter, Map<String, String> filterSet) {
        if(filter != null && filter.length > 0) {
            for(int index = 0; index < filter.length; index++) {
                // Duplicate entries collapse into one key.
                filterSet.put(filter[index], filter[index]);
            }
        } else {
            filterSet.put("BusinessObject", "BusinessObject");
        }
    }
}

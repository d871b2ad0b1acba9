// Stand-in for the remote application server's model side (part of the stand-in server in
// AppServer): the created, updated and deleted objects a call reports, and the Core-2011-06 type
// descriptions and client cache data of appserver-data.properties.
package standin.appserver;

import com.teamcenter.schemas.core._2011_06.session.CacheTickets;
import com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo;
import com.teamcenter.schemas.core._2011_06.session.Feature;
import com.teamcenter.schemas.core._2011_06.session.GetClientCacheDataInput;
import com.teamcenter.schemas.core._2011_06.session.GetTypeDescriptionsInput;
import com.teamcenter.schemas.soa._2006_03.base.PartialErrors;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.schemas.soa._2011_06.metamodel.ModelType;
import com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema;

import java.util.List;

/**
 * The model operations of the stand-in server.
 */
class ModelService
{
    /** Adds the uid to one of the created, updated or deleted lists of a ServiceData. */
    static ServiceData report(ServiceData sd, List<RefId> list, String uid)
    {
        RefId ref = new RefId();
        ref.setUid(uid);
        list.add(ref);
        return sd;
    }

    /** The asked types with the names of their ancestors; an unknown name fails the call. */
    static TypeSchema typeDescriptions(Model model, GetTypeDescriptionsInput in) throws AppServer.Fault
    {
        TypeSchema schema = new TypeSchema();
        for (String name : in.getTypeNames())
        {
            List<Model.TypeDef> chain = model.chain(name);
            if (chain.isEmpty())
            {
                throw new AppServer.Fault(AppServer.error("InternalServerException", "No type " + name, 0));
            }
            ModelType type = new ModelType();
            type.setName(name);
            type.setUid(chain.get(0).uid());
            type.setDisplayName(name);
            type.setParentTypeName(chain.get(0).parent);
            for (Model.TypeDef parent : chain.subList(1, chain.size()))
            {
                type.getParentsTypeNames().add(parent.name);
            }
            schema.getTypes().add(type);
        }
        return schema;
    }

    /** The cache tickets of the asked features; a partial error for a feature the server has none of. */
    static ClientCacheInfo clientCacheData(Model model, GetClientCacheDataInput in)
    {
        ClientCacheInfo info = new ClientCacheInfo();
        info.setPartialErrors(new PartialErrors());
        for (String name : in.getFeatures())
        {
            List<String> tickets = Model.list(model.get("cache." + name), ",");
            if (tickets.isEmpty())
            {
                info.getPartialErrors().getErrorStacks().add(AppServer.partialError(null, name, "No client cache data for " + name));
                continue;
            }
            Feature feature = new Feature();
            feature.setName(name);
            for (String ticket : tickets)
            {
                CacheTickets wire = new CacheTickets();
                wire.setKey(ticket.substring(0, ticket.indexOf('=')).trim());
                wire.setValue(ticket.substring(ticket.indexOf('=') + 1).trim());
                feature.getCacheTickets().add(wire);
            }
            info.getFeatures().add(feature);
        }
        return info;
    }
}

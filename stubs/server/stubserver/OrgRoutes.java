/*
 * Part of the replacement backend: the service organisations (seed table orgs). Their pictures
 * are files in seed/files/, named in the seed by the path they are served under; the reply gives
 * them as full addresses on this server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class OrgRoutes {
    private final FuyouServer server;

    OrgRoutes(FuyouServer server) {
        this.server = server;
        server.api("Hygiene/AllOrgs", this::allOrgs);
    }

    /** A bare list (no CommonResponse around it). */
    private Object allOrgs(Req req) {
        JsonArray orgs = new JsonArray();
        synchronized (server.store) {
            for (JsonObject row : server.store.table("orgs")) {
                JsonObject org = row.deepCopy();
                org.addProperty("ORG_Face_Small", server.baseUrl() + Json.str(row, "ORG_Face_Small"));
                JsonArray imgs = new JsonArray();
                for (JsonElement img : row.getAsJsonArray("ORG_Imgs")) {
                    imgs.add(new JsonPrimitive(server.baseUrl() + img.getAsString()));
                }
                org.add("ORG_Imgs", imgs);
                orgs.add(org);
            }
        }
        return orgs;
    }
}

/*
 * Stand-in backend (see Server): service teams. The team list (by city, paged), joining and leaving
 * a team, my team, applications to manage a team, and proofs of membership of other organisations.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

class OrgApi {

    static void register(Server server) {
        Store store = server.store;
        // NetWorkUtilTwo pages with page/pagenum, NetWorkUtil with iDisplayStart (a page number)/iDisplayLength
        server.endpoint("getOrgList", call -> {
            String city = call.str("city").trim();
            return page(store.list("orgs"), org -> org.get("city").getAsString().contains(city),
                    call.num("page", call.num("iDisplayStart", 1)), call.num("pagenum", call.num("iDisplayLength", 20)));
        });
        // No token: the volunteer is named by vid
        server.endpoint("joinOrg", call -> {
            int vid = call.num("vid", 0);
            JsonObject user = vid > 0 ? store.find("users", "volunteerId", String.valueOf(vid)) : null;
            if (user == null) throw new Server.ApiError(600001, "您还未加入志愿者");
            JsonObject org = store.byId("orgs", call.num("id", 0));
            if (org == null) throw new Server.ApiError(5005, "该服务团队不存在");
            if (store.find("orgMembers", "vid", String.valueOf(vid)) != null) throw new Server.ApiError(5001, "您已加入服务团队，不能再申请");
            if (store.find("orgApplies", "userId", user.get("id").getAsString()) != null) {
                throw new Server.ApiError(5003, "您正在申请服务团队管理员，不能加入其他服务团队");
            }
            JsonObject own = store.find("orgs", "orgUserId", user.get("id").getAsString());
            if (own != null && own != org) throw new Server.ApiError(5004, "您只能加入自己创建的服务团队，不能加入其他服务团队");
            JsonObject member = new JsonObject();
            member.addProperty("vid", vid);
            member.addProperty("orgId", org.get("id").getAsInt());
            member.addProperty("joinTime", UserApi.now());
            store.list("orgMembers").add(member);
            org.addProperty("number", org.get("number").getAsInt() + 1);
            return "";
        });
        server.endpoint("getMyOrgData", call -> {
            JsonObject member = store.find("orgMembers", "vid", call.user().get("volunteerId").getAsString());
            JsonArray mine = new JsonArray();
            if (member != null) {
                JsonObject org = store.byId("orgs", member.get("orgId").getAsInt()).deepCopy();
                org.add("joinTime", member.get("joinTime"));
                mine.add(org);
            }
            return page(mine, org -> true, call.num("page", 1), call.num("pagenum", 20));
        });
        server.endpoint("getQuitOrg", call -> {
            JsonObject member = store.find("orgMembers", "vid", call.user().get("volunteerId").getAsString());
            if (member == null || member.get("orgId").getAsInt() != call.num("organization_id", 0)) {
                throw new Server.ApiError(5005, "您不在该服务团队");
            }
            store.list("orgMembers").remove(member);
            JsonObject org = store.byId("orgs", member.get("orgId").getAsInt());
            org.addProperty("number", org.get("number").getAsInt() - 1);
            return "";
        });
        server.endpoint("applyOrgManager", call -> {
            JsonObject user = call.user();
            if (user.get("volunteerId").getAsInt() == 0) throw new Server.ApiError(600001, "请先加入志愿者");
            if (store.find("orgMembers", "vid", user.get("volunteerId").getAsString()) != null) {
                throw new Server.ApiError(5001, "您已经申请服务团队成员，不能再次申请");
            }
            if (store.find("orgApplies", "userId", user.get("id").getAsString()) != null) {
                throw new Server.ApiError(5002, "您已申请服务团队管理员，不能再次申请");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("userId", user.get("id").getAsInt());
            apply.addProperty("content", call.str("content"));
            apply.addProperty("cardimage", store.saveUpload(call.str("cardimage")));
            apply.addProperty("orgimage", store.saveUpload(call.str("orgimage")));
            apply.addProperty("orgcode", call.str("orgcode"));
            apply.addProperty("applyTime", UserApi.now());
            store.list("orgApplies").add(apply);
            return "";
        });
        // NetWorkUtil: the user is named by userId
        server.endpoint("addMyOrgerInfo", call -> {
            JsonObject user = store.byId("users", call.num("userId", 0));
            if (user == null) throw new Server.ApiError(500201, "用户不存在");
            JsonObject proof = new JsonObject();
            proof.addProperty("userId", user.get("id").getAsInt());
            proof.addProperty("orgName", call.str("orgName"));
            proof.addProperty("card", call.str("card"));
            proof.addProperty("cardImg", store.saveUpload(call.str("cardImg")));
            proof.addProperty("time", UserApi.now());
            store.list("orgProofs").add(proof);
            return "";
        });
    }

    /** The 1-based page of the entries that pass the filter, as {"list": [...], "total": n}. */
    private static JsonObject page(JsonArray all, Predicate<JsonObject> filter, int page, int size) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            if (filter.test(e.getAsJsonObject())) found.add(e);
        }
        JsonObject reply = Server.list(Server.page(found, page, size));
        reply.addProperty("total", found.size());
        return reply;
    }
}

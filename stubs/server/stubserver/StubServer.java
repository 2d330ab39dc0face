// Stand-in for the company's business server (the HttpApiPath API) and for the Tencent Cloud IM / TRTC back ends
// that the client stand-ins in stubs/android/com/tencent talk to. A loopback program: JDK HTTP server + Gson,
// state loaded from stubs/server/data.json (system property stub.data) and kept in memory.
//
// Parameters: query parameters, a form body, or a JSON object body (merged). Methods: any.
// Business API, answers {"code":200,"msg":"ok","data":...} (other code = error):
//   GET  v1/position/getPositionList/?firmId&current&size   -> {records:[EmployModel...], total, current, size, pages}
//   GET  v1/tencent/isExist?stuId&liveId                     -> true | false (stuId on liveId's mute list)
//   GET  v1/tencent/getMuteList?liveId                       -> ["stuId", ...]
//   POST v1/tencent/addMute?stuId&liveId, DELETE v1/tencent/delMute?stuId&liveId -> true
//   POST v1/preachReservation/getLineStatus?preachId         -> {preachId, status} | null (no reservation)
//   GET  v1/preachReservation/getLaveTimeAndDelRoom?preachId -> seconds left (e.g. 2700.0); at 0 the room's group
//        (preachId chars 10..18, or the whole id when shorter than 19) is dismissed.
// IM cloud, answers {"code":0,"desc":"ok","data":...}; codes 6014 not logged in, 6017 bad parameter,
// 10010 no such group, 10021 group id used, 10007 no permission / not a member, 6208 session superseded:
//   im/ping; im/login?userId&userSig -> session; im/logout?userId; im/profile?userId -> member info
//   im/setSelfInfo {userId, nickName?, faceUrl?, role?, customInfo?:{key:"text"}}
//   im/createGroup?userId&type&groupId&name -> groupId; im/joinGroup|quitGroup|dismissGroup?userId&groupId
//   im/groupMembers?userId&groupId&nextSeq -> {members:[{userID,nickName,faceUrl,role,customInfo}], nextSeq}
//   im/sendGroupText?userId&groupId&text[&msgId]; im/sendGroupCustom?userId&groupId&data(base64)|text[&msgId]
//        -> message {msgID, seq, groupID, sender, nickName, faceUrl, timestamp(s), elemType 1|2, text | data(base64)}
//   im/history?userId&groupId&count[&beforeMsgId] -> messages newest first, older than beforeMsgId
//   im/invite?userId&invitee&data&timeout(s)[&inviteId] -> inviteID; im/accept|reject|cancel?userId&inviteId&data
//   im/poll?userId[&session][&wait=ms] -> queued events, then cleared. Event kinds: groupMsg{msg,senderInfo},
//        memberEnter{groupID,members}, memberLeave{groupID,member}, groupDismissed{groupID,opUser},
//        invite{inviteID,inviter,groupID,inviteeList,data}, inviteAccepted|inviteRejected{inviteID,invitee,data},
//        inviteCancelled{inviteID,inviter,data}, inviteTimeout{inviteID,inviteeList},
//        trtcEnter{roomId,userId}, trtcLeave{roomId,userId,reason}, trtcVideo{roomId,userId,available}
// TRTC cloud, same answer shape as IM:
//   trtc/enter?roomId&userId&role(20 anchor, 21 audience) -> [{userId, video}] anchors already in the room
//   trtc/exit?roomId&userId; trtc/role?roomId&userId&role; trtc/video?roomId&userId&available=true|false
//   trtc/publish?roomId&userId&streamId; trtc/unpublish?roomId&userId; trtc/members?roomId
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Executors;

public class StubServer {
    private final HttpServer http;
    private final ImCloud im = new ImCloud();
    private final Map<String, List<JsonObject>> positions = new HashMap<>();   // firmId -> records
    private final Map<String, JsonObject> reservations = new HashMap<>();      // preachId -> {status?, endMs}
    private final Map<String, LinkedHashSet<String>> mutes = new HashMap<>();  // liveId -> stuIds

    private StubServer(int port) throws IOException {
        load(System.getProperty("stub.data", "stubs/server/data.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        im.shutdown();
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- data file ----
    private void load(String file) throws IOException {
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> f : d.getAsJsonObject("firms").entrySet()) {
            JsonObject firm = f.getValue().getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement p : firm.getAsJsonArray("positions")) {
                JsonObject r = p.getAsJsonObject().deepCopy();
                for (String k : new String[]{"firmName", "firmScale"}) if (!r.has(k) && firm.has(k)) r.add(k, firm.get(k));
                list.add(r);
            }
            positions.put(f.getKey(), list);
        }
        for (JsonElement e : d.getAsJsonArray("reservations")) {
            JsonObject r = e.getAsJsonObject(), s = new JsonObject();
            long end;
            if (r.has("endsInSeconds")) end = now + r.get("endsInSeconds").getAsLong() * 1000;
            else if (r.get("endTime").getAsJsonPrimitive().isNumber()) end = r.get("endTime").getAsLong();
            else end = Instant.parse(r.get("endTime").getAsString()).toEpochMilli();
            s.addProperty("endMs", end);
            if (r.has("status") && !r.get("status").isJsonNull()) s.add("status", r.get("status"));
            reservations.put(r.get("preachId").getAsString(), s);
        }
        for (Map.Entry<String, JsonElement> m : d.getAsJsonObject("mutes").entrySet()) {
            LinkedHashSet<String> set = new LinkedHashSet<>();
            m.getValue().getAsJsonArray().forEach(x -> set.add(x.getAsString()));
            mutes.put(m.getKey(), set);
        }
        for (Map.Entry<String, JsonElement> u : d.getAsJsonObject("users").entrySet())
            im.profiles.put(u.getKey(), u.getValue().getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            String id = g.get("groupId").getAsString();
            im.addGroup(id, str(g, "type"), str(g, "name"), str(g, "owner"));
            if (g.has("history")) for (JsonElement h : g.getAsJsonArray("history")) {
                JsonObject m = h.getAsJsonObject();
                im.addMessage(id, m.get("sender").getAsString(), null, 1, m.get("text").getAsString(), null,
                        now / 1000 - m.get("agoSeconds").getAsLong());
            }
        }
    }

    // ---- HTTP ----
    private static String str(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject p, String k, int def) {
        try {
            String s = str(p, k);
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void form(JsonObject p, String q) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            if (k.equals("customInfo") && v.startsWith("{")) p.add(k, JsonParser.parseString(v));
            else p.addProperty(k, v);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        boolean cloud = path.startsWith("im/") || path.startsWith("trtc/");
        JsonObject p = new JsonObject(), out = new JsonObject();
        try {
            form(p, ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            else form(p, body);
            if (cloud) {
                out.add("data", cloud(path, p));
                out.addProperty("code", 0);
                out.addProperty("desc", "ok");
            } else out = business(path, p);
        } catch (ImCloud.ImError e) {
            out.addProperty("code", e.code);
            out.addProperty("desc", e.getMessage());
        } catch (RuntimeException | InterruptedException e) {      // malformed JSON, bad base64, ...
            out = cloud ? new JsonObject() : answer(400, "参数错误: " + e, null);
            if (cloud) { out.addProperty("code", 6017); out.addProperty("desc", "bad request: " + e); }
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private synchronized JsonObject business(String path, JsonObject p) {
        String liveId = str(p, "liveId"), stuId = str(p, "stuId"), preachId = str(p, "preachId");
        switch (path) {
            case "v1/position/getPositionList": {
                int current = Math.max(1, num(p, "current", 1)), size = num(p, "size", 10);
                if (size <= 0) return answer(400, "参数错误", null);
                List<JsonObject> all = positions.getOrDefault(str(p, "firmId"), Collections.emptyList());
                JsonArray records = new JsonArray();
                for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
                JsonObject page = new JsonObject();
                page.add("records", records);
                page.addProperty("total", all.size());
                page.addProperty("current", current);
                page.addProperty("size", size);
                page.addProperty("pages", (all.size() + size - 1) / size);
                return answer(200, "ok", page);
            }
            case "v1/tencent/isExist":
                if (stuId == null || liveId == null) return answer(400, "参数错误", null);
                return answer(200, "ok", new JsonPrimitive(mutes.getOrDefault(liveId, new LinkedHashSet<>()).contains(stuId)));
            case "v1/tencent/getMuteList": {
                if (liveId == null) return answer(400, "参数错误", null);
                JsonArray a = new JsonArray();
                mutes.getOrDefault(liveId, new LinkedHashSet<>()).forEach(a::add);
                return answer(200, "ok", a);
            }
            case "v1/tencent/addMute":
            case "v1/tencent/delMute":
                if (stuId == null || stuId.isEmpty() || liveId == null || liveId.isEmpty()) return answer(400, "参数错误", null);
                LinkedHashSet<String> set = mutes.computeIfAbsent(liveId, k -> new LinkedHashSet<>());
                if (path.endsWith("addMute")) set.add(stuId);
                else set.remove(stuId);
                return answer(200, "ok", new JsonPrimitive(true));
            case "v1/preachReservation/getLineStatus": {
                JsonObject r = preachId == null ? null : reservations.get(preachId);
                if (r == null) return answer(200, "ok", null);
                JsonObject s = new JsonObject();
                s.addProperty("preachId", preachId);
                if (r.has("status")) s.add("status", r.get("status"));
                return answer(200, "ok", s);
            }
            case "v1/preachReservation/getLaveTimeAndDelRoom": {
                JsonObject r = preachId == null ? null : reservations.get(preachId);
                if (r == null) return answer(404, "直播预约不存在", null);
                long left = Math.max(0, (r.get("endMs").getAsLong() - System.currentTimeMillis()) / 1000);
                if (left == 0) im.removeGroup(preachId.length() >= 19 ? preachId.substring(10, 19) : preachId, null);
                return answer(200, "ok", new JsonPrimitive((double) left));
            }
            default:
                return answer(404, "no such api: " + path, null);
        }
    }

    private JsonElement cloud(String path, JsonObject p) throws InterruptedException {
        String u = str(p, "userId"), g = str(p, "groupId"), room = str(p, "roomId");
        switch (path) {
            case "im/ping": return new JsonPrimitive("pong");
            case "im/login": return new JsonPrimitive(im.login(u, str(p, "userSig")));
            case "im/logout": im.logout(u); return JsonNull.INSTANCE;
            case "im/profile": return im.info(u);
            case "im/setSelfInfo": im.setSelfInfo(u, p); return JsonNull.INSTANCE;
            case "im/createGroup": return new JsonPrimitive(im.createGroup(u, str(p, "type"), g, str(p, "name")));
            case "im/joinGroup": im.joinGroup(u, g); return JsonNull.INSTANCE;
            case "im/quitGroup": im.quitGroup(u, g); return JsonNull.INSTANCE;
            case "im/dismissGroup": im.dismissGroup(u, g); return JsonNull.INSTANCE;
            case "im/groupMembers": return im.members(u, g, num(p, "nextSeq", 0));
            case "im/sendGroupText": return im.send(u, g, str(p, "msgId"), 1, str(p, "text"), null);
            case "im/sendGroupCustom": {
                String data = str(p, "data");
                return im.send(u, g, str(p, "msgId"), 2, null, data != null ? Base64.getDecoder().decode(data) : ImCloud.utf8(str(p, "text")));
            }
            case "im/history": return im.history(u, g, num(p, "count", 20), str(p, "beforeMsgId"));
            case "im/invite": return new JsonPrimitive(im.invite(u, str(p, "inviteId"), str(p, "invitee"), str(p, "data"), num(p, "timeout", 0)));
            case "im/accept": case "im/reject": case "im/cancel":
                im.answer(u, str(p, "inviteId"), str(p, "data"), path.substring(3)); return JsonNull.INSTANCE;
            case "im/poll": return im.poll(u, str(p, "session"), num(p, "wait", 0));
            case "trtc/enter": return im.trtcEnter(room, u, num(p, "role", 20));
            case "trtc/exit": im.trtcExit(room, u); return JsonNull.INSTANCE;
            case "trtc/role": im.trtcRole(room, u, num(p, "role", 20)); return JsonNull.INSTANCE;
            case "trtc/video": im.trtcVideo(room, u, "true".equals(str(p, "available"))); return JsonNull.INSTANCE;
            case "trtc/publish": im.trtcPublish(room, u, str(p, "streamId")); return JsonNull.INSTANCE;
            case "trtc/unpublish": im.trtcPublish(room, u, ""); return JsonNull.INSTANCE;
            case "trtc/members": return im.trtcMembers(room);
            default: throw new ImCloud.ImError(6017, "no such call: " + path);
        }
    }
}

// Stand-in for the Tencent Cloud IM and TRTC back ends: sessions, profiles, groups with members and history,
// call signalling, video rooms, and a per-user event queue that the client stand-ins poll. Used by StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class ImCloud {
    /** An IM error answered as {code, desc}. */
    static class ImError extends RuntimeException {
        final int code;
        ImError(int code, String desc) { super(desc); this.code = code; }
    }

    static class Group {
        String id, type, name, owner;
        final LinkedHashSet<String> members = new LinkedHashSet<>();
        final List<JsonObject> history = new ArrayList<>();
    }

    static class Invite {
        String id, inviter, invitee, data;
    }

    final Map<String, String> sessions = new HashMap<>();            // userId -> session token
    final Map<String, JsonObject> profiles = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Invite> invites = new HashMap<>();
    final Map<String, LinkedHashMap<String, JsonObject>> rooms = new HashMap<>(); // roomId -> userId -> {role, video, streamId}
    final Map<String, List<JsonObject>> queues = new HashMap<>();
    private long seq = 1;
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-im-timers");
        t.setDaemon(true);
        return t;
    });

    void shutdown() { timers.shutdownNow(); }

    // ---- helpers ----
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private void need(boolean ok, int code, String desc) { if (!ok) throw new ImError(code, desc); }

    private void loggedIn(String userId) {
        need(userId != null && !userId.isEmpty(), 6017, "userId missing");
        need(sessions.containsKey(userId), 6014, "not logged in");
    }

    private Group group(String groupId) {
        need(groupId != null && !groupId.isEmpty(), 6017, "groupId missing");
        Group g = groups.get(groupId);
        need(g != null, 10010, "group not found or dismissed");
        return g;
    }

    private void push(String userId, JsonObject ev) {
        queues.computeIfAbsent(userId, k -> new ArrayList<>()).add(ev);
        notifyAll();
    }

    /** IM events reach only users who are logged in. */
    private void pushIm(String userId, JsonObject ev) {
        if (sessions.containsKey(userId)) push(userId, ev);
    }

    synchronized JsonObject info(String userId) {
        JsonObject p = profiles.get(userId);
        JsonObject o = obj("userID", userId, "nickName", "", "faceUrl", "", "role", 0, "customInfo", new JsonObject());
        if (p != null) for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    // ---- sessions and profiles ----
    synchronized String login(String userId, String userSig) {
        need(userId != null && !userId.isEmpty() && userSig != null && !userSig.isEmpty(), 6017, "userId and userSig required");
        String token = UUID.randomUUID().toString();
        sessions.put(userId, token);             // a second login of the same user supersedes the first
        clearIm(userId);
        return token;
    }

    synchronized void logout(String userId) {
        loggedIn(userId);
        for (Group g : new ArrayList<>(groups.values()))
            if ("AVChatRoom".equals(g.type) && g.members.contains(userId)) quitGroup(userId, g.id);
        sessions.remove(userId);
        clearIm(userId);
    }

    private void clearIm(String userId) {
        List<JsonObject> q = queues.get(userId);
        if (q != null) q.removeIf(e -> !e.get("kind").getAsString().startsWith("trtc"));
    }

    synchronized void setSelfInfo(String userId, JsonObject p) {
        loggedIn(userId);
        JsonObject prof = profiles.computeIfAbsent(userId, k -> new JsonObject());
        for (String k : new String[]{"nickName", "faceUrl", "role"}) if (p.has(k)) prof.add(k, p.get(k));
        if (p.has("customInfo")) {
            JsonObject ci = prof.has("customInfo") ? prof.getAsJsonObject("customInfo") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("customInfo").entrySet()) ci.add(e.getKey(), e.getValue());
            prof.add("customInfo", ci);
        }
    }

    // ---- groups ----
    synchronized Group addGroup(String id, String type, String name, String owner) {
        Group g = new Group();
        g.id = id; g.type = type == null || type.isEmpty() ? "AVChatRoom" : type; g.name = name == null ? "" : name; g.owner = owner;
        groups.put(id, g);
        return g;
    }

    synchronized String createGroup(String userId, String type, String groupId, String name) {
        loggedIn(userId);
        if (groupId == null || groupId.isEmpty()) groupId = "@TGS#" + (seq++);
        need(!groups.containsKey(groupId), 10021, "group id already used");
        addGroup(groupId, type, name, userId).members.add(userId);
        return groupId;
    }

    synchronized void joinGroup(String userId, String groupId) {
        loggedIn(userId);
        Group g = group(groupId);
        if (!g.members.add(userId)) return;
        JsonArray list = new JsonArray();
        list.add(info(userId));
        for (String m : g.members) if (!m.equals(userId)) pushIm(m, obj("kind", "memberEnter", "groupID", groupId, "members", list.deepCopy()));
    }

    synchronized void quitGroup(String userId, String groupId) {
        loggedIn(userId);
        Group g = group(groupId);
        if (!g.members.remove(userId)) return;
        for (String m : g.members) pushIm(m, obj("kind", "memberLeave", "groupID", groupId, "member", info(userId)));
    }

    synchronized void dismissGroup(String userId, String groupId) {
        loggedIn(userId);
        need(userId.equals(group(groupId).owner), 10007, "only the owner can dismiss the group");
        removeGroup(groupId, userId);
    }

    /** Deletes a group (the owner's dismiss, or the business server ending a presentation); members hear of it. */
    synchronized boolean removeGroup(String groupId, String opUser) {
        Group g = groups.remove(groupId);
        if (g == null) return false;
        for (String m : g.members)
            if (!m.equals(opUser)) pushIm(m, obj("kind", "groupDismissed", "groupID", groupId, "opUser", info(opUser == null ? g.owner : opUser)));
        return true;
    }

    synchronized JsonObject members(String userId, String groupId, long nextSeq) {
        loggedIn(userId);
        List<String> all = new ArrayList<>(group(groupId).members);
        int from = (int) Math.max(0, Math.min(nextSeq, all.size())), to = Math.min(all.size(), from + 100);
        JsonArray list = new JsonArray();
        for (String m : all.subList(from, to)) list.add(info(m));
        return obj("members", list, "nextSeq", to < all.size() ? to : 0);
    }

    // ---- messages ----
    synchronized JsonObject addMessage(String groupId, String sender, String msgId, int elemType, String text, byte[] data, long time) {
        Group g = group(groupId);
        JsonObject u = info(sender);
        JsonObject m = obj("msgID", msgId == null || msgId.isEmpty() ? "m" + seq : msgId, "seq", seq++, "groupID", groupId,
                "sender", sender, "nickName", u.get("nickName"), "faceUrl", u.get("faceUrl"), "timestamp", time, "elemType", elemType);
        if (elemType == 1) m.addProperty("text", text == null ? "" : text);
        else m.addProperty("data", Base64.getEncoder().encodeToString(data == null ? new byte[0] : data));
        g.history.add(m);
        return m;
    }

    synchronized JsonObject send(String userId, String groupId, String msgId, int elemType, String text, byte[] data) {
        loggedIn(userId);
        Group g = group(groupId);
        need(g.members.contains(userId), 10007, "not a member of the group");
        need(elemType == 2 || (text != null && !text.isEmpty()), 6017, "empty text");
        JsonObject m = addMessage(groupId, userId, msgId, elemType, text, data, System.currentTimeMillis() / 1000);
        for (String mem : g.members)
            if (!mem.equals(userId)) pushIm(mem, obj("kind", "groupMsg", "msg", m.deepCopy(), "senderInfo", info(userId)));
        return m;
    }

    synchronized JsonArray history(String userId, String groupId, int count, String beforeMsgId) {
        loggedIn(userId);
        List<JsonObject> h = group(groupId).history;
        int end = h.size();
        if (beforeMsgId != null && !beforeMsgId.isEmpty())
            for (int i = 0; i < h.size(); i++) if (h.get(i).get("msgID").getAsString().equals(beforeMsgId)) end = i;
        JsonArray out = new JsonArray();
        for (int i = end - 1; i >= 0 && out.size() < Math.max(1, count); i--) out.add(h.get(i));
        return out;
    }

    // ---- signalling ----
    synchronized String invite(String inviter, String inviteId, String invitee, String data, int timeout) {
        loggedIn(inviter);
        need(invitee != null && !invitee.isEmpty() && !invitee.equals(inviter), 6017, "bad invitee");
        need(inviteId == null || !invites.containsKey(inviteId), 6017, "inviteId already used");
        Invite iv = new Invite();
        iv.id = inviteId == null || inviteId.isEmpty() ? "inv" + (seq++) : inviteId; iv.inviter = inviter; iv.invitee = invitee; iv.data = data == null ? "" : data;
        invites.put(iv.id, iv);
        JsonArray list = new JsonArray();
        list.add(invitee);
        pushIm(invitee, obj("kind", "invite", "inviteID", iv.id, "inviter", inviter, "groupID", "", "inviteeList", list, "data", iv.data));
        if (timeout > 0) timers.schedule(() -> timeout(iv.id), timeout, TimeUnit.SECONDS);
        return iv.id;
    }

    private synchronized void timeout(String id) {
        Invite iv = invites.remove(id);
        if (iv == null) return;
        JsonArray list = new JsonArray();
        list.add(iv.invitee);
        pushIm(iv.inviter, obj("kind", "inviteTimeout", "inviteID", id, "inviteeList", list));
        pushIm(iv.invitee, obj("kind", "inviteTimeout", "inviteID", id, "inviteeList", list.deepCopy()));
    }

    /** how: accept, reject (by the invitee) or cancel (by the inviter). */
    synchronized void answer(String userId, String inviteId, String data, String how) {
        loggedIn(userId);
        Invite iv = invites.get(inviteId);
        need(iv != null, 6017, "no such invitation (answered, cancelled or timed out)");
        boolean cancel = how.equals("cancel");
        need(userId.equals(cancel ? iv.inviter : iv.invitee), 6017, "not your invitation");
        invites.remove(inviteId);
        String d = data == null ? "" : data;
        if (cancel) pushIm(iv.invitee, obj("kind", "inviteCancelled", "inviteID", inviteId, "inviter", userId, "data", d));
        else pushIm(iv.inviter, obj("kind", how.equals("accept") ? "inviteAccepted" : "inviteRejected", "inviteID", inviteId, "invitee", userId, "data", d));
    }

    // ---- polling ----
    /** Returns and clears the user's queued events, waiting up to waitMs for one; 6208 if the session was superseded. */
    synchronized JsonArray poll(String userId, String session, long waitMs) throws InterruptedException {
        // Tencent IM hands these events to SDK listeners as they happen. Here a client only sees
        // them when it polls, and they wait in the per-user queue until then.
        need(userId != null && !userId.isEmpty(), 6017, "userId missing");
        long until = System.currentTimeMillis() + Math.min(waitMs, 5000);
        while (true) {
            if (session != null && !session.isEmpty() && !session.equals(sessions.get(userId)))
                throw new ImError(6208, "kicked offline: logged in elsewhere or logged out");
            List<JsonObject> q = queues.get(userId);
            long left = until - System.currentTimeMillis();
            if ((q != null && !q.isEmpty()) || left <= 0) {
                JsonArray out = new JsonArray();
                if (q != null) { q.forEach(out::add); q.clear(); }
                return out;
            }
            wait(left);
        }
    }

    // ---- TRTC rooms ----
    private LinkedHashMap<String, JsonObject> room(String roomId) {
        need(roomId != null && !roomId.isEmpty() && !roomId.equals("0"), 6017, "roomId missing");
        return rooms.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
    }

    private void toOthers(String roomId, String userId, JsonObject ev) {
        for (String u : room(roomId).keySet()) if (!u.equals(userId)) push(u, ev.deepCopy());
    }

    private static boolean anchor(JsonObject m) { return m.get("role").getAsInt() != 21; }

    /** Enters a video room; answers the anchors already in it (and whether they have video). */
    synchronized JsonArray trtcEnter(String roomId, String userId, int role) {
        need(userId != null && !userId.isEmpty(), 6017, "userId missing");
        LinkedHashMap<String, JsonObject> r = room(roomId);
        if (r.containsKey(userId)) trtcExit(roomId, userId);
        r = room(roomId);
        JsonArray present = new JsonArray();
        for (Map.Entry<String, JsonObject> e : r.entrySet())
            if (anchor(e.getValue())) present.add(obj("userId", e.getKey(), "video", e.getValue().get("video")));
        r.put(userId, obj("role", role == 0 ? 20 : role, "video", false, "streamId", ""));
        if (role != 21) toOthers(roomId, userId, obj("kind", "trtcEnter", "roomId", roomId, "userId", userId));
        return present;
    }

    synchronized void trtcExit(String roomId, String userId) {
        JsonObject m = rooms.containsKey(roomId) ? rooms.get(roomId).get(userId) : null;
        if (m == null) return;
        if (anchor(m)) {
            if (m.get("video").getAsBoolean()) toOthers(roomId, userId, obj("kind", "trtcVideo", "roomId", roomId, "userId", userId, "available", false));
            toOthers(roomId, userId, obj("kind", "trtcLeave", "roomId", roomId, "userId", userId, "reason", 0));
        }
        room(roomId).remove(userId);
        if (room(roomId).isEmpty()) rooms.remove(roomId);
    }

    private JsonObject member(String roomId, String userId) {
        JsonObject m = rooms.containsKey(roomId) ? rooms.get(roomId).get(userId) : null;
        need(m != null, 6017, "not in room " + roomId);
        return m;
    }

    synchronized void trtcRole(String roomId, String userId, int role) {
        JsonObject m = member(roomId, userId);
        boolean was = anchor(m);
        m.addProperty("role", role);
        if (was && !anchor(m)) {
            trtcVideo(roomId, userId, false);
            toOthers(roomId, userId, obj("kind", "trtcLeave", "roomId", roomId, "userId", userId, "reason", 2));
        } else if (!was && anchor(m)) toOthers(roomId, userId, obj("kind", "trtcEnter", "roomId", roomId, "userId", userId));
    }

    synchronized void trtcVideo(String roomId, String userId, boolean available) {
        JsonObject m = member(roomId, userId);
        need(!available || anchor(m), 6017, "an audience member cannot send video");
        if (m.get("video").getAsBoolean() == available) return;
        m.addProperty("video", available);
        toOthers(roomId, userId, obj("kind", "trtcVideo", "roomId", roomId, "userId", userId, "available", available));
    }

    synchronized void trtcPublish(String roomId, String userId, String streamId) {
        member(roomId, userId).addProperty("streamId", streamId == null ? "" : streamId);
    }

    synchronized JsonObject trtcMembers(String roomId) {
        JsonObject o = new JsonObject();
        LinkedHashMap<String, JsonObject> r = rooms.get(roomId);
        if (r != null) r.forEach((k, v) -> o.add(k, v.deepCopy()));
        return o;
    }

    static byte[] utf8(String s) { return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8); }
}

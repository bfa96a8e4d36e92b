/*
 * Stand-in for the RingMe app's backend server, which is not available here.
 * The JSON API: every path of gaps/api-spec.md (the code's paths, and the proposed ones where the code gives none),
 * answered from the in-memory state in Data. Parameters from the query, form fields and a JSON object body are merged
 * into one map; every answer is HTTP 200 with {code, message, data}; JSON keys are the app's bean field names.
 */
package stub.backend;

import stub.backend.Data.*;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

final class Api {
    static final Map<String, String> HELP = Map.of("1", "操作说明", "2", "内容规范", "3", "常见问题", "4", "关于我们", "5", "隐私政策", "6", "用户协议");
    static final int NOT_LOGGED_IN = 1001, BAD_PARAM = 1002, BAD_CODE = 2001, BAD_PASSWORD = 2002, UNKNOWN_PHONE = 2003,
            PHONE_TAKEN = 2004, BAD_PWD_FORMAT = 2005, BAD_PHONE = 2006, DUPLICATE = 3002, DATE_TAKEN = 3003, FORBIDDEN = 4003, NOT_FOUND = 4004;

    interface H { Object run(Req r); }

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** One call's merged parameters and the caller (null when no valid X-Token was sent). */
    static final class Req {
        final Map<String, Object> p;
        final User user;
        Req(Map<String, Object> p, User user) { this.p = p; this.user = user; }

        User me() { if (user == null) throw new ApiError(NOT_LOGGED_IN, "请先登录"); return user; }
        int meId() { return user == null ? 0 : user.id; }

        private Object raw(String k) {
            Object v = p.get(k);
            if (v instanceof List && !((List<?>) v).isEmpty() && !(((List<?>) v).get(0) instanceof Map)) v = ((List<?>) v).get(0);
            return v instanceof List || v instanceof Map ? null : v;
        }

        String s(String... keys) {
            for (String k : keys) {
                Object v = raw(k);
                if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
                if (v != null && !v.toString().trim().isEmpty()) return v.toString().trim();
            }
            return "";
        }

        int i(int def, String... keys) {
            for (String k : keys) {
                Object v = raw(k);
                if (v instanceof Number) return ((Number) v).intValue();
                if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
                if (v != null) try { return (int) Double.parseDouble(v.toString().trim()); } catch (NumberFormatException ignored) { }
            }
            return def;
        }

        String need(String key, String what) {
            String v = s(key);
            if (v.isEmpty()) throw new ApiError(BAD_PARAM, "缺少参数: " + what);
            return v;
        }

        /** A list parameter: a JSON array, repeated form keys, or one comma-separated / JSON-array string. */
        List<Object> l(String... keys) {
            for (String k : keys) {
                Object v = p.get(k);
                if (v instanceof List) return new ArrayList<>((List<?>) v);
                if (v instanceof String) {
                    String s = ((String) v).trim();
                    if (s.startsWith("[")) try { Object o = BackendStub.plain(com.google.gson.JsonParser.parseString(s)); if (o instanceof List) return new ArrayList<>((List<?>) o); } catch (RuntimeException ignored) { }
                    if (!s.isEmpty()) return new ArrayList<>(Arrays.asList((Object[]) s.split(",")));
                }
                if (v instanceof Number) return new ArrayList<>(List.of(v));
            }
            return new ArrayList<>();
        }

        List<String> strs(String... keys) { return l(keys).stream().map(o -> o instanceof Map ? String.valueOf(((Map<?, ?>) o).get("name")) : str(o)).toList(); }
        List<Integer> ints(String... keys) { return l(keys).stream().map(Api::num).filter(x -> x != 0).toList(); }
        int off() { return Math.max(0, i(0, "offset")); }
        int lim(int def) { int l = i(def, "limit", "pageSize"); return l <= 0 ? def : l; }
    }

    private final BackendStub stub;
    private final Data d = new Data();
    private final Map<String, H> routes = new HashMap<>();
    private final Random rnd = new SecureRandom();
    /** The app version the config offers (the tests publish a newer one). */
    volatile int appVersionCode = 1;

    Api(BackendStub stub) {
        this.stub = stub;
        d.seed();
        routes();
    }

    synchronized Object call(String path, Map<String, Object> params, String token, String userIdHeader) {
        H h = routes.get(path);
        if (h == null) return envelope(NOT_FOUND, "接口不存在: " + path, null);
        User u = null;
        if (token != null && !token.isEmpty()) {
            Integer id = d.tokens.get(token);
            if (id != null) u = d.users.get(id);
        }
        if (u != null && userIdHeader != null && userIdHeader.matches("\\d+") && Integer.parseInt(userIdHeader) > 0 && Integer.parseInt(userIdHeader) != u.id) u = null;
        try {
            Object data = h.run(new Req(params, u));
            return envelope(0, "ok", data == null ? new LinkedHashMap<>() : data);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) { return M("code", code, "message", message, "data", data); }

    synchronized String lastSmsCode(String phone) { return d.lastSms.get(phone); }

    /** kind "club", "event" or "" (both); id 0 = every pending one. */
    synchronized int approve(String kind, int id) {
        int n = 0;
        if (!kind.equals("event")) for (Club c : d.clubs.values()) if (c.status == 1 && (id == 0 || c.id == id)) { c.status = 2; n++; }
        if (!kind.equals("club")) for (Event e : d.events.values()) if (e.status == 0 && (id == 0 || e.id == id)) { e.status = 1; n++; }
        return n;
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> M(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : o.toString().trim();
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try { return (int) Double.parseDouble(str(o)); } catch (NumberFormatException e) { return 0; }
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(Math.max(0, offset), Math.min(all.size(), Math.max(0, offset) + limit)));
    }

    static Map<String, Object> list(List<?> items, int total) { return M("list", items, "total", total); }

    <T> Map<String, Object> paged(List<T> all, Req r, int defLimit, Function<T, Object> view) {
        return list(page(all, r.off(), r.lim(defLimit)).stream().map(view).toList(), all.size());
    }

    /** Items around the anchor (before/after counts) with currentIdx = the anchor's index in the answer. */
    <T> Map<String, Object> window(List<T> all, int anchorIdx, Req r, int defLimit, Function<T, Object> view) {
        List<T> part;
        int cur = 0;
        if (anchorIdx < 0) part = page(all, r.off(), r.lim(defLimit));
        else {
            int before = r.i(-1, "before"), after = r.i(-1, "after");
            if (before < 0 && after < 0) { before = 10; after = 10; }
            before = Math.max(0, before); after = Math.max(0, after);
            // before 0 (a cursor page after the anchor): the items behind the anchor, without it
            int from = before == 0 && after > 0 ? anchorIdx + 1 : Math.max(0, anchorIdx - before);
            part = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), anchorIdx + after + 1)));
            cur = Math.max(0, anchorIdx - from);
        }
        Map<String, Object> m = list(part.stream().map(view).toList(), all.size());
        m.put("mediaNums", all.size());
        m.put("currentIdx", cur);
        return m;
    }

    String u(String s) { return s == null || s.isEmpty() ? "" : s.startsWith("http") ? s : stub.baseUrl() + s; }
    static String fmt(long sec, String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(sec * 1000)); }
    static String fmtYmd(int ymd) { return String.format("%04d-%02d-%02d", ymd / 10000, ymd / 100 % 100, ymd % 100); }
    static <T> T need(T o, String what) { if (o == null) throw new ApiError(NOT_FOUND, what + "不存在"); return o; }

    String newToken() { byte[] b = new byte[16]; rnd.nextBytes(b); return BackendStub.hex(b); }

    /** A date parameter as yyyyMMdd: accepts yyyyMMdd, yyyy-MM-dd or unix seconds/millis; 0 if absent. */
    static int dateParam(Req r, String... keys) {
        String s = r.s(keys).replace("-", "").replace("/", "");
        if (s.isEmpty() || !s.matches("\\d+")) return 0;
        long v = Long.parseLong(s);
        if (v >= 19000101 && v <= 29991231) return (int) v;
        if (v > 100000000000L) v /= 1000;
        return v > 100000000 ? Data.ymd(v) : 0;
    }

    // ------------------------------------------------------------------ views (bean shapes)

    Map<String, Object> userInfo(int userId) {
        User x = d.users.get(userId);
        return x == null ? M("userId", userId, "nickname", "已注销用户", "avatarUrl", u("static/img/avatar-0.png"))
                : M("userId", x.id, "nickname", x.nickname, "avatarUrl", u(x.avatar));
    }

    Map<String, Object> userBean(User x) {
        String t = newToken();
        d.tokens.put(t, x.id);
        return M("userId", x.id, "userName", x.nickname, "token", t, "phoneBindStatus", x.phoneBind, "passwordSetStatus", x.pwdSet);
    }

    Map<String, Object> idolView(Idol i, Req r) {
        return M("id", i.id, "logo", u("static/img/idol-" + i.id + ".png"), "name", i.name, "rectangleLogo", u("static/img/idol-" + i.id + "-wide.png"),
                "birthday", i.birthday, "picked", r.user != null && r.user.picks.contains(i.id) ? 1 : 0);
    }

    Map<String, Object> clubView(Club c) {
        return M("id", c.id, "name", c.name, "logo", u(c.logo), "members", c.memberBase + c.members.size(), "idolId", c.idolId, "status", c.status);
    }

    Map<String, Object> categoryView(int id) {
        Category c = d.categories.getOrDefault(id, d.categories.get(6));
        return M("id", c.id, "name", c.name, "icon", u("static/img/cat-" + c.id + ".png"));
    }

    Club hostClub(int userId, int idolId) {
        return d.clubs.values().stream().filter(c -> c.status == 2 && c.hostId == userId && userId != 0 && c.idolId == idolId).findFirst().orElse(null);
    }

    boolean visible(Event e, Req r) { return e.deleteStatus == 0 && (e.status == 1 || e.userId == r.meId()); }

    boolean visible(Media m) {
        if (m.ieId == 0) return true;
        Event e = d.events.get(m.ieId);
        return e != null && e.deleteStatus == 0 && e.status == 1;
    }

    List<Event> cardEvents(Card c, Req r) {
        return d.events.values().stream().filter(e -> e.icId == c.id && visible(e, r)).sorted(Comparator.comparingLong(e -> e.eventTime)).toList();
    }

    List<Media> eventMedia(int ieId, int type) {
        return d.media.values().stream().filter(m -> m.ieId == ieId && (type == 0 || m.type == type)).toList();
    }

    Map<String, Object> cardView(Card c, Req r) {
        List<Event> evs = cardEvents(c, r).stream().filter(e -> e.status == 1).toList();
        int img = 0, vid = 0;
        for (Event e : evs) { img += eventMedia(e.id, 1).size(); vid += eventMedia(e.id, 2).size(); }
        Club club = hostClub(c.userId, c.idolId);
        return M("id", c.id, "title", c.title, "coverOrigin", u(c.cover), "date", c.date, "eventNums", evs.size(), "imageNums", img, "videoNums", vid,
                "ieIds", evs.stream().map(e -> e.id).toList(), "lockStatus", c.lockStatus, "deleteStatus", c.deleteStatus,
                "isLockUser", c.lockStatus == 1 && c.userId == r.meId() ? 1 : 0, "fanClub", club == null ? null : clubView(club), "keyWord", c.title, "idolId", c.idolId);
    }

    Map<String, Object> eventView(Event e, Req r) {
        List<Media> imgs = eventMedia(e.id, 1), vids = eventMedia(e.id, 2);
        long ops = d.opinions.values().stream().filter(o -> o.ieId == e.id && o.deleted == 0).count();
        Map<String, Object> snap = M("imgs", imgs.stream().limit(9).map(m -> u(m.url)).toList(),
                "videoSnap", vids.stream().limit(3).map(m -> u(m.cover)).toList(), "imgCount", imgs.size(), "videoCount", vids.size(),
                "likeCount", e.likes.size(), "shareCount", e.shareCount, "opinionCount", (int) ops);
        return M("id", e.id, "title", e.title, "desc", e.desc, "eventTime", (int) e.eventTime, "eventTimeFormat", fmt(e.eventTime, "yyyy-MM-dd HH:mm"),
                "category", categoryView(e.categoryId), "eventSnap", snap, "isCollect", 0, "isLike", e.likes.contains(r.meId()) ? 1 : 0,
                "owner", e.userId == r.meId() ? 1 : 0, "deleteStatus", e.deleteStatus, "timeFormat", fmt(e.eventTime, "yyyy-MM-dd"), "IcId", e.icId,
                "icId", e.icId, "idolId", e.idolId, "status", e.status);
    }

    Map<String, Object> materialView(Media m) {
        return M("id", m.id, "url", u(m.url), "cover", u(m.cover), "type", m.type, "source", m.source, "desc", m.desc, "user", userInfo(m.userId), "publishTime", (int) m.time);
    }

    Map<String, Object> mediaView(Media m, Req r) {
        Event e = d.events.get(m.ieId);
        return M("id", m.id, "type", m.type, "user", userInfo(m.userId), "event", e == null ? null : eventView(e, r),
                "tags", m.tags.stream().map(t -> M("name", t)).toList(), "urlSnap", u(m.cover), "url", u(m.url), "mode", 1,
                "time", (int) m.time, "title", m.title, "desc", m.desc, "ieId", m.ieId, "icId", m.icId, "isTop", 0, "isOwner", m.userId == r.meId() ? 1 : 0,
                "isCollected", d.collectsOf(r.meId()).contains(m.id) ? 1 : 0, "isGif", m.isGif, "height", m.height, "width", m.width, "category", m.category,
                "createTimeFormat", fmt(m.time, "yyyy-MM-dd HH:mm"), "timeFormat", fmt(m.time, "yyyy-MM-dd"), "source", m.source,
                "activityMediaCollectionId", m.ieId, "cursor", m.id);
    }

    /** Media grouped by day (ImageVideoCollectionInfo), in the order given. */
    List<Map<String, Object>> groups(List<Media> ms, String keyword, Req r) {
        Map<Integer, List<Media>> byDay = new LinkedHashMap<>();
        for (Media m : ms) byDay.computeIfAbsent(Data.ymd(m.time), k -> new ArrayList<>()).add(m);
        List<Map<String, Object>> out = new ArrayList<>();
        byDay.forEach((day, l) -> out.add(M("date", day, "formatDate", fmtYmd(day), "list", l.stream().limit(30).map(m -> mediaView(m, r)).toList(),
                "mediaNums", l.size(), "type", l.get(0).type, "keyWord", keyword)));
        return out;
    }

    Map<String, Object> commentView(Opinion o, Req r, boolean withReplies) {
        List<Opinion> replies = replies(o.id);
        Map<String, Object> to = o.toUserId == 0 ? null : userInfo(o.toUserId);
        return M("id", o.id, "ieId", o.ieId, "user", userInfo(o.userId), "fromUser", userInfo(o.userId), "toUser", to, "targetUser", to,
                "content", o.content, "createTime", (int) o.time, "owner", o.userId == r.meId() ? 1 : 0, "replyNums", replies.size(),
                "replys", withReplies ? replies.stream().limit(3).map(x -> commentView(x, r, false)).toList() : null, "parentId", o.rootId,
                "status", 0, "circleStatus", o.blogId != 0 ? 1 : 0);
    }

    Opinion circleOpinion(int id) {
        Opinion o = d.opinions.get(id);
        if (o == null || o.deleted == 1 || o.blogId == 0) throw new ApiError(NOT_FOUND, "评论已删除");
        return o;
    }

    List<Opinion> replies(int rootId) {
        return d.opinions.values().stream().filter(x -> x.rootId == rootId && x.deleted == 0 && rootId != 0).toList();
    }

    // dynamic types, in the app's numbers: 1 event, 2 materials, 5 dynamic (a topic); 4 a shared timeline
    static final String[] DYN_DESC = {"", "发布了事件", "上传了素材", "", "分享了时间线", "发布了动态"};

    Map<String, Object> dynView(Dyn y, Req r) {
        Event e = d.events.get(y.ieId);
        Topic t = d.topics.get(y.topicId);
        List<String> imgs = new ArrayList<>(), vids = new ArrayList<>();
        if (e != null && y.type <= 2) { eventMedia(e.id, 1).stream().limit(9).forEach(m -> imgs.add(u(m.url))); eventMedia(e.id, 2).stream().limit(3).forEach(m -> vids.add(u(m.cover))); }
        if (t != null) t.materials.forEach(s -> (t.type == 2 ? vids : imgs).add(u(s)));
        return M("id", y.id, "date", y.date, "type", y.type, "typeDesc", DYN_DESC[y.type], "imgSnap", imgs, "videoSnap", vids, "desc", y.content,
                "icId", y.icId, "ieId", y.ieId, "userTopicId", y.topicId, "ieCategory", e == null ? null : categoryView(e.categoryId), "objId", y.objId,
                "dynamicContent", y.content, "shareOutId", y.shareOutId, "deleteStatus", y.deleteStatus, "idolEvent", e == null ? null : eventView(e, r),
                "idolEventContent", e == null ? "" : e.desc, "createTime", (int) y.time, "user", userInfo(y.userId));
    }

    Map<String, Object> topicView(Topic t) {
        User x = d.users.get(t.userId);
        Card c = d.cards.get(t.cardId);
        return M("id", t.id, "userId", t.userId, "nickName", x == null ? "" : x.nickname, "avatarUrl", x == null ? "" : u(x.avatar), "title", t.title,
                "materials", t.materials.stream().map(this::u).toList(), "cardId", t.cardId, "cardName", c == null ? "" : c.title,
                "createTime", (int) t.time, "createTimeFormat", fmt(t.time, "yyyy-MM-dd HH:mm"), "type", t.type, "topicTime", (int) t.topicTime);
    }

    /** timeFormat: the template video's length, its slots' durations together, as the slots' durationFormat writes one. */
    Map<String, Object> templateView(Template t) {
        int seconds = 0;
        for (int k = 0; k < t.slotCount; k++) seconds += slotSeconds(k);
        return M("id", t.id, "name", t.name, "image", u("static/img/template-" + t.id + ".png"), "video", u("static/video/template-" + t.id + ".mp4"),
                "materialNums", t.slotCount, "useNums", t.useNums, "timeFormat", String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /** How long slot k shows in its template's video. */
    static int slotSeconds(int k) {
        return 2 + k % 3;
    }

    /** A template's slots, still empty (no url): the user fills each with a picture. */
    List<Object> slots(Template t) {
        List<Object> l = new ArrayList<>();
        for (int k = 0; k < t.slotCount; k++) {
            boolean series = k % 3 == 2;
            l.add(M("templateId", t.id, "idx", k, "mediaId", 0, "url", "", "urlTrim", "",
                    "thumbnailUrl", "", "type", 1, "mode", series ? 3 : 1, "seriesId", series ? k : 0,
                    "width", 720, "height", 1280, "durationFormat", String.format("00:%02d", slotSeconds(k)), "originHeight", 1280, "originWidth", 720));
        }
        return l;
    }

    Map<String, Object> recordView(Work x) {
        Idol i = d.idols.get(x.idolId);
        return M("id", x.id, "idolId", x.idolId, "idolName", i == null ? "" : i.name, "name", x.name, "templateId", x.templateId,
                "url", u("static/img/template-" + x.templateId + ".png"), "videoUrl", u(x.videoUrl), "lastUpdateFormat", fmt(x.updated, "yyyy-MM-dd HH:mm"),
                "timeFormat", fmt(x.created, "yyyy-MM-dd"), "status", x.status);
    }

    Map<String, Object> msgView(Msg m) {
        Event e = d.events.get(m.ieId);
        return M("id", m.id, "type", m.type, "content", m.content, "readStatus", m.readStatus, "deleted", m.deleted, "author", userInfo(m.fromId), "post", M("postId", m.ieId, "title", e == null ? "" : e.title, "cover", e == null || eventMedia(e.id, 1).isEmpty() ? "" : u(eventMedia(e.id, 1).get(0).url)),
                "ieId", m.ieId, "commentId", m.commentId, "replyId", m.replyId, "createTime", (int) m.time, "createTimeFormat", fmt(m.time, "yyyy-MM-dd HH:mm"));
    }

    static final String[] MSG_GROUP = {"", "评论和回复", "赞"};

    List<Object> unreadGroups(int userId) {
        List<Object> l = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            final int t = type;
            List<Msg> ms = d.msgs.values().stream().filter(m -> m.userId == userId && m.type == t && m.deleted == 0).sorted(Comparator.comparingLong((Msg m) -> -m.time)).toList();
            if (ms.isEmpty()) continue;
            int unread = (int) ms.stream().filter(m -> m.readStatus == 0).count();
            Msg last = ms.get(0);
            l.add(M("type", t, "name", MSG_GROUP[t], "icon", u("static/img/msg-" + t + ".png"), "unread", unread, "unreadNum", unread, "content", last.content,
                    "createTime", (int) last.time, "createTimeFormat", fmt(last.time, "yyyy-MM-dd HH:mm"), "latest", msgView(last)));
        }
        return l;
    }

    Map<String, Object> blogView(Blog b, Req r) {
        return M("id", b.id, "idolId", b.idolId, "blogTopicId", 0, "content", b.content, "imageSnap", b.type == 1 ? b.urls.stream().map(this::u).toList() : List.of(),
                "videoSnap", b.type == 2 ? b.urls.stream().map(this::u).toList() : List.of(), "isCollect", 0, "isLike", b.likes.contains(r.meId()) ? 1 : 0,
                "isTop", 0, "createDate", Data.ymd(b.time), "createTime", (int) b.time, "createTimeFormat", fmt(b.time, "yyyy-MM-dd HH:mm"), "user", userInfo(b.userId),
                "topic", null, "type", b.type, "idol", d.idols.containsKey(b.idolId) ? idolView(d.idols.get(b.idolId), r) : null,
                "opinionNums", (int) d.opinions.values().stream().filter(o -> o.blogId == b.id && o.deleted == 0).count(),
                "likeNums", b.likes.size(), "shareNums", 0, "owner", b.userId == r.meId() ? 1 : 0,
                "likeUser", b.likes.stream().map(this::userInfo).toList(), "deleteStatus", b.deleteStatus);
    }

    // ------------------------------------------------------------------ shared logic

    static final java.util.regex.Pattern PHONE = java.util.regex.Pattern.compile("1\\d{10}"), PWD = java.util.regex.Pattern.compile("[0-9A-Za-z]{6,20}");

    String phone(Req r) {
        String p = r.need("phone", "手机号");
        if (!PHONE.matcher(p).matches()) throw new ApiError(BAD_PHONE, "手机号格式不正确");
        return p;
    }

    String password(Req r) {
        String p = r.need("password", "密码");
        if (!PWD.matcher(p).matches()) throw new ApiError(BAD_PWD_FORMAT, "密码需为6-20位数字或字母");
        return p;
    }

    void checkCode(String phone, Req r, int scene) {
        String code = r.s("validateCode", "code", "smsCode");
        Map<Integer, String> byScene = d.smsCodes.getOrDefault(phone, Map.of());
        String want = byScene.getOrDefault(scene, d.lastSms.get(phone));
        if (code.isEmpty() || want == null || !want.equals(code)) throw new ApiError(BAD_CODE, "验证码错误");
        d.smsCodes.remove(phone);
        d.lastSms.remove(phone);
    }

    User byPhone(String phone) { return d.users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null); }

    User newUser(String phone) {
        User x = new User();
        x.id = d.next("user");
        x.phone = phone;
        x.nickname = "用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : x.id);
        x.avatar = "static/img/avatar-" + x.id + ".png";
        d.users.put(x.id, x);
        return x;
    }

    Card card(int id) { Card c = d.cards.get(id); if (c == null || c.deleteStatus == 1) throw new ApiError(NOT_FOUND, "卡片不存在"); return c; }
    Event event(int id, Req r) { Event e = d.events.get(id); if (e == null || !visible(e, r)) throw new ApiError(NOT_FOUND, "事件不存在"); return e; }

    List<Card> idolCards(int idolId) {
        return d.cards.values().stream().filter(c -> c.deleteStatus == 0 && (idolId == 0 || c.idolId == idolId))
                .sorted(Comparator.comparingInt((Card c) -> -c.date).thenComparingInt(c -> -c.id)).toList();
    }

    /** Stores media items for the given urls; hashes pair by index, else the md5 of a stored OSS object. Skips known hashes. */
    List<Media> addMedia(Req r, User me, int idolId, int ieId, int icId, int category, String title, String desc) {
        List<String> urls = r.strs("urls", "materials"), hashes = r.strs("hashes");
        int type = r.i(1, "type");
        List<String> tags = r.strs("tags");
        String source = r.s("source");
        List<Media> out = new ArrayList<>();
        for (int k = 0; k < urls.size(); k++) {
            String url = urls.get(k);
            if (url.isEmpty()) continue;
            String hash = hashes.size() == urls.size() && !hashes.get(k).isEmpty() ? hashes.get(k) : Objects.requireNonNullElse(stub.storedHash(url), "");
            if (!hash.isEmpty() && d.media.values().stream().anyMatch(m -> m.hash.equalsIgnoreCase(hash) && m.idolId == idolId)) continue;
            boolean video = type == 2 || url.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mov|3gp|m4v)$");
            Media m = new Media();
            m.id = d.next("media"); m.idolId = idolId; m.userId = me.id; m.type = video ? 2 : 1; m.ieId = ieId; m.icId = icId; m.category = category;
            m.url = url; m.cover = video ? "static/img/m" + m.id + "-cover.png" : url; m.hash = hash; m.title = title; m.desc = desc; m.source = source;
            m.tags = new ArrayList<>(tags); m.time = Data.now(); m.width = video ? 720 : 1080; m.height = video ? 1280 : 1080;
            m.isGif = url.toLowerCase(Locale.ROOT).endsWith(".gif") ? 1 : 0;
            d.media.put(m.id, m);
            out.add(m);
        }
        return out;
    }

    /** Visible media, filtered and sorted: sortType 2 = oldest first, otherwise newest first; timeType 1/2/3 = last 7/30/365 days. */
    List<Media> mediaQuery(Predicate<Media> extra, int idolId, int mediaType, int timeType, int sortType, String keyword) {
        long since = timeType == 1 ? 7 : timeType == 2 ? 30 : timeType == 3 ? 365 : 0;
        long from = since == 0 ? 0 : Data.now() - since * 86400;
        String kw = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        Comparator<Media> order = Comparator.comparingLong((Media m) -> m.time).thenComparingInt(m -> m.id);
        return d.media.values().stream().filter(extra)
                .filter(m -> (idolId == 0 || m.idolId == idolId) && (mediaType == 0 || m.type == mediaType) && m.time >= from)
                .filter(m -> kw.isEmpty() || matches(m, kw))
                .sorted(sortType == 2 ? order : order.reversed()).toList();
    }

    boolean matches(Media m, String kw) {
        Event e = d.events.get(m.ieId);
        Idol i = d.idols.get(m.idolId);
        String all = (m.title + " " + m.desc + " " + m.source + " " + String.join(" ", m.tags) + " " + (e == null ? "" : e.title + " " + e.desc) + " " + (i == null ? "" : i.name)).toLowerCase(Locale.ROOT);
        return all.contains(kw);
    }

    /** Cursor paging (last item's id) with offset as the fallback. */
    Map<String, Object> cursorList(List<Media> all, Req r, int defLimit) {
        int cursor = r.i(0, "cursor", "lastId", "cursorId", "lastMediaId");
        int limit = r.lim(defLimit);
        List<Media> part;
        if (cursor > 0) {
            int idx = indexOf(all, cursor);
            part = idx >= 0 ? page(all, idx + 1, limit) : page(all.stream().filter(m -> m.id < cursor).toList(), 0, limit);
        } else part = page(all, r.off(), limit);
        Map<String, Object> m = list(part.stream().map(x -> mediaView(x, r)).toList(), all.size());
        m.put("mediaNums", all.size());
        m.put("currentIdx", 0);
        return m;
    }

    static int indexOf(List<Media> l, int id) { for (int k = 0; k < l.size(); k++) if (l.get(k).id == id) return k; return -1; }

    List<Media> myCollected(int userId, Predicate<Media> extra) {
        List<Integer> ids = new ArrayList<>(d.collectsOf(userId));
        Collections.reverse(ids);
        return ids.stream().map(d.media::get).filter(Objects::nonNull).filter(extra).toList();
    }

    Work myWork(Req r) {
        Work x = d.records.get(r.i(0, "recordId", "id"));
        if (x == null || x.userId != r.me().id) throw new ApiError(NOT_FOUND, "作品不存在");
        return x;
    }

    Work saveRecord(Req r, int status) {
        User me = r.me();
        int rid = r.i(0, "recordId");
        Work x = rid > 0 ? d.records.get(rid) : null;
        if (rid > 0 && (x == null || x.userId != me.id)) throw new ApiError(NOT_FOUND, "作品不存在");
        int tid = r.i(x == null ? 0 : x.templateId, "templateId");
        Template t = need(d.templates.get(tid), "模板");
        if (x == null) {
            x = new Work();
            x.id = d.next("record"); x.userId = me.id; x.created = Data.now();
            x.name = t.name + "-" + x.id;
            d.records.put(x.id, x);
        }
        x.templateId = t.id;
        x.idolId = r.i(x.idolId, "idolId");
        List<Object> data = r.l("data");
        if (!data.isEmpty()) x.data = data;
        x.status = status;
        x.polls = 0;
        x.updated = Data.now();
        if (status == 2) t.useNums++;
        return x;
    }

    // ------------------------------------------------------------------ routes

    private void on(String path, H h) { routes.put(path, h); }

    private void routes() {
        // ---- user / login
        on("/v2/user/sms/send", r -> {
            String phone = phone(r);
            int scene = r.i(0, "scene", "type");
            String code = String.format("%06d", rnd.nextInt(1_000_000));
            d.smsCodes.computeIfAbsent(phone, k -> new HashMap<>()).put(scene, code);
            d.lastSms.put(phone, code);
            System.out.println("[sms-gateway] to " + phone + " (scene " + scene + "): 【RingMe】您的验证码是 " + code + "，5分钟内有效。");
            System.out.flush();
            return M("phone", phone, "scene", scene);
        });
        on("/v2/user/login/phone/password", r -> {
            String phone = phone(r);
            User x = byPhone(phone);
            if (x == null) throw new ApiError(UNKNOWN_PHONE, "该手机号未注册");
            if (x.pwdSet != 1 || !x.password.equals(r.s("password"))) throw new ApiError(BAD_PASSWORD, "账号或密码错误");
            return userBean(x);
        });
        on("/v2/user/login/phone/code", r -> {
            String phone = phone(r);
            checkCode(phone, r, 102);
            User x = byPhone(phone);
            if (x == null) { x = newUser(phone); x.phoneBind = 1; }
            return userBean(x);
        });
        on("/v2/user/login/app/wx", r -> {
            String code = r.need("code", "微信授权码");
            String openId = "wx_" + BackendStub.hex(BackendStub.md5(code.getBytes(java.nio.charset.StandardCharsets.UTF_8))).substring(0, 20);
            User x = d.users.values().stream().filter(y -> openId.equals(y.wxOpenId)).findFirst().orElse(null);
            if (x == null) { x = newUser(""); x.wxOpenId = openId; x.nickname = "微信用户" + x.id; }
            return userBean(x);
        });
        on("/v2/user/phone/signup", r -> {
            String phone = phone(r);
            String pwd = password(r);
            if (byPhone(phone) != null) throw new ApiError(PHONE_TAKEN, "该手机号已注册");
            checkCode(phone, r, 103);
            User x = newUser(phone);
            x.password = pwd; x.pwdSet = 1; x.phoneBind = 1;
            return userBean(x);
        });
        on("/v2/user/password/reset", r -> {
            String phone = phone(r);
            String pwd = password(r);
            User x = byPhone(phone);
            if (x == null) throw new ApiError(UNKNOWN_PHONE, "该手机号未注册");
            checkCode(phone, r, 100);
            x.password = pwd; x.pwdSet = 1;
            return M();
        });
        on("/v2/user/password/supply", r -> {
            User me = r.me();
            me.password = password(r); me.pwdSet = 1;
            return M();
        });
        on("/v2/user/phone/bind", r -> {
            User me = r.me();
            String phone = phone(r);
            String pwd = password(r);
            User other = byPhone(phone);
            if (other != null && other != me) throw new ApiError(PHONE_TAKEN, "该手机号已绑定其他账号");
            checkCode(phone, r, 101);
            me.phone = phone; me.password = pwd; me.phoneBind = 1; me.pwdSet = 1;
            return M("userId", me.id, "userName", me.nickname, "phoneBindStatus", 1, "passwordSetStatus", 1);
        });
        on("/user/info", r -> M("user", userInfo(r.me().id)));
        on("/user/mediaLibInfo", r -> {
            User me = r.me();
            List<Media> mine = d.media.values().stream().filter(m -> m.userId == me.id).toList();
            return M("uploadNums", mine.size(), "imageNums", (int) mine.stream().filter(m -> m.type == 1).count(), "videoNums", (int) mine.stream().filter(m -> m.type == 2).count(),
                    "collectNums", d.collectsOf(me.id).size(), "recordNums", (int) d.records.values().stream().filter(x -> x.userId == me.id).count(),
                    "publishNum", mine.size(), "collectNum", d.collectsOf(me.id).size());
        });
        on("/user/role", r -> {
            Club c = hostClub(r.me().id, r.i(0, "idolId"));
            return c == null ? M() : M("roleHost", clubView(c));
        });
        on("/user/updateInfo", r -> {
            User me = r.me();
            String nick = r.s("nickname"), avatar = r.s("avatar", "avatarUrl");
            if (nick.length() > 20) throw new ApiError(BAD_PARAM, "昵称不能超过20个字");
            if (!nick.isEmpty()) me.nickname = nick;
            if (!avatar.isEmpty()) me.avatar = avatar;
            return M("user", userInfo(me.id));
        });

        // ---- idol
        on("/idol/mine", r -> {
            User me = r.me();
            List<?> l = me.picks.stream().map(d.idols::get).filter(Objects::nonNull).map(i -> idolView(i, r)).toList();
            return list(l, l.size());
        });
        on("/idol/list", r -> {
            String kw = r.s("keyWord", "keyword");
            List<Idol> all = d.idols.values().stream().filter(i -> kw.isEmpty() || i.name.contains(kw)).toList();
            return paged(all, r, 21, i -> idolView(i, r));
        });
        on("/idol/pick", r -> {
            User me = r.me();
            Idol i = need(d.idols.get(r.i(0, "id", "idolId")), "偶像");
            if (r.i(1, "pick") == 2) me.picks.remove(i.id); else me.picks.add(i.id);
            return M("id", i.id, "picked", me.picks.contains(i.id) ? 1 : 0);
        });
        on("/idol/info", r -> M("idol", idolView(need(d.idols.get(r.i(0, "id", "idolId")), "偶像"), r)));
        on("/idol/dynamic", r -> {
            int idolId = r.i(0, "idolId", "id");
            List<Object> l = d.shares.values().stream().filter(s -> s.idolId == idolId).sorted(Comparator.comparingLong((Share s) -> -s.time))
                    .map(s -> (Object) M("id", s.ieIds.isEmpty() ? 0 : s.ieIds.get(0), "name", s.name, "desc", s.desc, "isOfficial", hostClub(s.userId, idolId) != null ? 1 : 0, "shareOutId", s.outId))
                    .toList();
            return paged(l, r, 10, x -> x);
        });
        on("/idolCard/images", r -> M("list", idolCards(r.i(0, "idolId")).stream().limit(4).map(c -> u(c.cover)).toList()));

        // ---- fan club
        on("/idol/fanClubs", r -> {
            int idolId = r.i(0, "id", "idolId");
            List<Club> all = d.clubs.values().stream().filter(c -> c.status == 2 && c.idolId == idolId)
                    .sorted(Comparator.comparingInt((Club c) -> -(c.memberBase + c.members.size()))).toList();
            return paged(all, r, 10, this::clubView);
        });
        on("/idol/fanClub/canAuth", r -> {
            User me = r.me();
            int idolId = r.i(0, "idolId");
            Club c = d.clubs.values().stream().filter(x -> x.hostId == me.id && x.idolId == idolId).reduce((a, b) -> b).orElse(null);
            int status = c == null ? 4 : c.status;
            return M("authStatus", status, "canAuth", status == 4 || status == 3 ? 1 : 0);
        });
        on("/idol/fanClubAuth", r -> {
            User me = r.me();
            Idol i = need(d.idols.get(r.i(0, "idolId")), "偶像");
            String name = r.need("name", "粉丝团名称");
            if (d.clubs.values().stream().anyMatch(c -> c.hostId == me.id && c.idolId == i.id && c.status != 3)) throw new ApiError(DUPLICATE, "已提交过认证申请");
            Club c = new Club();
            c.id = d.next("club"); c.idolId = i.id; c.hostId = me.id; c.status = 1; c.name = name;
            c.logo = r.s("logo", "logoImg").isEmpty() ? "static/img/club-" + c.id + ".png" : r.s("logo", "logoImg");
            c.form.putAll(r.p);
            c.members.add(me.id);
            d.clubs.put(c.id, c);
            return M("id", c.id, "authStatus", 1);
        });
        on("/idol/fanClub/join", r -> {
            User me = r.me();
            Club c = d.clubs.get(r.i(0, "clubId", "fanClubId", "id"));
            if (c == null || c.status != 2) throw new ApiError(NOT_FOUND, "粉丝团不存在");
            r.need("name", "姓名");
            if (!c.members.add(me.id)) throw new ApiError(DUPLICATE, "已加入该粉丝团");
            return M("clubId", c.id, "members", c.memberBase + c.members.size());
        });

        // ---- idol card
        on("/idolCard/list", r -> {
            String kw = r.s("keyword", "keyWord");
            int type = r.i(0, "type"), status = r.i(-1, "status");
            List<Card> all = idolCards(r.i(0, "idolId")).stream().filter(c -> (kw.isEmpty() || c.title.contains(kw)) && (type == 0 || c.type == type) && (status < 0 || c.lockStatus == status))
                    .toList();
            return paged(all, r, 10, c -> { Map<String, Object> m = cardView(c, r); if (!kw.isEmpty()) m.put("keyWord", kw); return m; });
        });
        on("/idolCard/info", r -> {
            Card c = need(d.cards.get(r.i(0, "id", "cardId")), "卡片");
            return M("card", cardView(c, r));
        });
        on("/idolCard/publish", r -> {
            User me = r.me();
            Idol i = need(d.idols.get(r.i(0, "idolId")), "偶像");
            String title = r.need("title", "标题");
            int date = dateParam(r, "date", "cardTime", "time");
            if (date == 0 && r.i(0, "type") >= 19000101) date = r.i(0, "type");
            if (date == 0) date = Data.ymd(Data.now());
            final int day = date;
            if (d.cards.values().stream().anyMatch(c -> c.idolId == i.id && c.date == day && c.deleteStatus == 0)) throw new ApiError(DATE_TAKEN, "该日期已有卡片");
            Card c = new Card();
            c.id = d.next("card"); c.idolId = i.id; c.userId = me.id; c.title = title; c.date = date; c.created = Data.now();
            c.cover = r.s("content", "cover").isEmpty() ? "static/img/card-" + c.id + ".png" : r.s("content", "cover");
            c.lockStatus = r.i(0, "status", "lockStatus") == 1 ? 1 : 0; c.type = r.i(1, "type") >= 19000101 ? 1 : r.i(1, "type");
            d.cards.put(c.id, c);
            return M("id", c.id, "card", cardView(c, r));
        });
        on("/idolCard/edit", r -> {
            User me = r.me();
            Card c = card(r.i(0, "id", "cardId"));
            if (c.lockStatus == 1 && c.userId != me.id) throw new ApiError(FORBIDDEN, "卡片已锁定，只有锁定者可以编辑");
            if (!r.s("title").isEmpty()) c.title = r.s("title");
            if (!r.s("content", "cover").isEmpty()) c.cover = r.s("content", "cover");
            if (!r.s("status", "lockStatus").isEmpty()) c.lockStatus = r.i(0, "status", "lockStatus") == 1 ? 1 : 0;
            return M("card", cardView(c, r));
        });
        on("/idolCard/delete", r -> {
            User me = r.me();
            Card c = card(r.i(0, "id", "cardId"));
            if (c.userId != me.id && hostClub(me.id, c.idolId) == null) throw new ApiError(FORBIDDEN, "没有删除该卡片的权限");
            c.deleteStatus = 1;
            return M("id", c.id);
        });
        on("/idolCard/calendar", r -> {
            int idolId = r.i(0, "idolId");
            String raw = r.s("date").replace("-", "");
            List<Card> all = idolCards(idolId);
            List<Card> out;
            if (raw.length() == 6) {
                int ym = Integer.parseInt(raw);
                out = all.stream().filter(c -> c.date / 100 == ym).sorted(Comparator.comparingInt(c -> c.date)).toList();
            } else {
                int anchor = raw.length() == 8 ? Integer.parseInt(raw) : 99991231, limit = r.lim(10);
                String dir = r.s("direction", "loadType");
                if (dir.equals("1") || dir.equalsIgnoreCase("newer")) {
                    List<Card> newer = all.stream().filter(c -> c.date > anchor).toList();
                    out = newer.subList(Math.max(0, newer.size() - limit), newer.size());
                } else {
                    boolean older = dir.equals("2") || dir.equalsIgnoreCase("older");
                    out = all.stream().filter(c -> older ? c.date < anchor : c.date <= anchor).limit(limit).toList();
                }
            }
            List<?> l = out.stream().map(c -> cardView(c, r)).toList();
            return list(l, l.size());
        });
        on("/idolCard/dateCheck", r -> {
            int date = dateParam(r, "date");
            Card c = idolCards(r.i(0, "idolId")).stream().filter(x -> x.date == date).findFirst().orElse(null);
            return M("exist", c == null ? 0 : 1, "cardId", c == null ? 0 : c.id, "date", date);
        });
        on("/idolCard/manage/list", r -> {
            List<Card> cards = idolCards(r.i(0, "idolId"));
            int year = r.i(0, "year"), month = r.i(0, "month"), thisYear = Data.ymd(Data.now()) / 10000;
            List<Card> all = cards.stream().filter(c -> (year == 0 || c.date / 10000 == year) && (month == 0 || c.date / 100 % 100 == month)).toList();
            Map<String, Object> m = paged(all, r, 10, c -> cardView(c, r));
            m.put("firstYear", cards.stream().mapToInt(c -> c.date / 10000).min().orElse(thisYear));
            m.put("lastYear", cards.stream().mapToInt(c -> c.date / 10000).max().orElse(thisYear));
            return m;
        });

        // ---- idol event + comments
        on("/idolEvent/list", r -> paged(cardEvents(card(r.i(0, "icId", "cardId", "id")), r), r, 10, e -> eventView(e, r)));
        on("/idolEvent/published/list", r -> paged(cardEvents(card(r.i(0, "icId", "cardId", "id")), r).stream().filter(e -> e.status == 1).toList(), r, 10, e -> eventView(e, r)));
        on("/idolEvent/info", r -> M("event", eventView(event(r.i(0, "id", "eventId", "ieId"), r), r)));
        on("/idolEvent/date/list", r -> {
            List<Card> all = idolCards(r.i(0, "idolId")).stream().filter(c -> cardEvents(c, r).stream().anyMatch(e -> e.status == 1)).toList();
            return paged(all, r, 10, c -> cardView(c, r));
        });
        on("/idolEvent/materials", r -> {
            Event e = event(r.i(0, "ieId", "eventId", "id"), r);
            return paged(eventMedia(e.id, r.i(0, "type")), r, 10, this::materialView);
        });
        on("/idolEvent/opinion/list", r -> {
            Event e = event(r.i(0, "ieId", "eventId", "id"), r);
            Comparator<Opinion> order = Comparator.comparingInt(o -> o.id);
            List<Opinion> all = d.opinions.values().stream().filter(o -> o.ieId == e.id && o.rootId == 0 && o.deleted == 0)
                    .sorted(r.s("sort").equalsIgnoreCase("asc") ? order : order.reversed()).toList();
            return paged(all, r, 10, o -> commentView(o, r, true));
        });
        on("/idolEvent/opinion/info", r -> {
            Opinion o = d.opinions.get(r.i(0, "id", "opinionId", "commentId"));
            if (o == null || o.deleted == 1) throw new ApiError(NOT_FOUND, "评论已删除");
            Map<String, Object> m = paged(replies(o.rootId == 0 ? o.id : o.rootId), r, 10, x -> commentView(x, r, false));
            m.put("info", commentView(o, r, false));
            return m;
        });
        on("/idolEvent/opinion/add", r -> {
            User me = r.me();
            String content = r.need("content", "评论内容");
            if (content.length() > 500) throw new ApiError(BAD_PARAM, "评论不能超过500字");
            int replyId = r.i(0, "replyId", "replyid");
            Opinion o;
            if (replyId > 0) {
                Opinion target = d.opinions.get(replyId);
                if (target == null || target.deleted == 1) throw new ApiError(NOT_FOUND, "评论已删除");
                event(target.ieId, r);
                o = d.addOpinion(target.ieId, me.id, target.rootId == 0 ? target.id : target.rootId, target.userId, content, Data.now());
                d.addMsg(target.userId, me.id, 1, o.ieId, o.rootId, o.id, content, Data.now());
            } else {
                Event e = event(r.i(0, "ieId", "eventId"), r);
                o = d.addOpinion(e.id, me.id, 0, 0, content, Data.now());
                d.addMsg(e.userId, me.id, 1, e.id, o.id, 0, content, Data.now());
            }
            return M("opinion", commentView(o, r, true));
        });
        on("/idolEvent/opinion/delete", r -> {
            User me = r.me();
            Opinion o = d.opinions.get(r.i(0, "opinionId", "id"));
            if (o == null || o.deleted == 1) throw new ApiError(NOT_FOUND, "评论已删除");
            Event e = d.events.get(o.ieId);
            if (o.userId != me.id && (e == null || e.userId != me.id)) throw new ApiError(FORBIDDEN, "只能删除自己的评论");
            o.deleted = 1;
            return M("id", o.id);
        });
        on("/idolEvent/publish", r -> {
            User me = r.me();
            String title = r.need("title", "标题");
            long eventTime = r.s("eventTime").matches("\\d+") ? Long.parseLong(r.s("eventTime")) : 0;
            if (eventTime > 100000000000L) eventTime /= 1000;
            Card c = d.cards.get(r.i(0, "icId", "cardId"));
            if (c == null || c.deleteStatus == 1) {
                Idol i = need(d.idols.get(r.i(0, "idolId")), "卡片");
                int day = Data.ymd(eventTime > 0 ? eventTime : Data.now());
                c = idolCards(i.id).stream().filter(x -> x.date == day).findFirst().orElse(null);
                if (c == null) {
                    c = new Card(); c.id = d.next("card"); c.idolId = i.id; c.userId = me.id; c.title = title; c.date = day; c.type = 1;
                    c.cover = "static/img/card-" + c.id + ".png"; c.created = Data.now(); d.cards.put(c.id, c);
                }
            }
            Event e = new Event();
            e.id = d.next("event"); e.icId = c.id; e.idolId = c.idolId; e.userId = me.id; e.title = title; e.desc = r.s("desc");
            e.categoryId = d.categories.containsKey(r.i(0, "category")) ? r.i(0, "category") : 6; e.source = r.s("source");
            e.eventTime = eventTime > 0 ? eventTime : Data.dayStart(c.date) + 12 * 3600; e.created = Data.now();
            e.status = hostClub(me.id, c.idolId) != null ? 1 : 0;
            d.events.put(e.id, e);
            List<Media> added = addMedia(r, me, e.idolId, e.id, c.id, e.categoryId, e.title, e.desc);
            d.addDyn(me.id, e.idolId, c.date, 1, c.id, e.id, 0, e.title, "", Data.now());
            return M("id", e.id, "status", e.status, "icId", c.id, "mediaNums", added.size());
        });
        on("/idolEvent/materials/add", r -> {
            User me = r.me();
            Event e = event(r.i(0, "ieId", "eventId", "id"), r);
            List<Media> added = addMedia(r, me, e.idolId, e.id, e.icId, e.categoryId, e.title, e.desc);
            Card c = d.cards.get(e.icId);
            d.addDyn(me.id, e.idolId, c == null ? Data.ymd(Data.now()) : c.date, 2, e.icId, e.id, 0, e.title, "", Data.now());
            return M("id", e.id, "mediaNums", added.size());
        });
        on("/idolEvent/like", r -> {
            User me = r.me();
            Event e = event(r.i(0, "id", "ieId", "eventId"), r);
            if (r.i(1, "action") == 2) e.likes.remove(me.id);
            else if (e.likes.add(me.id)) d.addMsg(e.userId, me.id, 2, e.id, 0, 0, "赞了你的事件", Data.now());
            return M("id", e.id, "isLike", e.likes.contains(me.id) ? 1 : 0, "likeCount", e.likes.size());
        });
        on("/idolEvent/share/report", r -> {
            Event e = event(r.i(0, "id", "ieId", "eventId"), r);
            e.shareCount++;
            return M("id", e.id, "shareCount", e.shareCount);
        });
        on("/idolEvent/filter", r -> {
            int type = r.i(0, "type"), year = r.i(0, "year"), idolId = r.i(0, "idolId"), date = r.i(0, "date");
            String kw = r.s("keyWord", "keyword");
            List<Event> all = d.events.values().stream().filter(e -> e.status == 1 && e.deleteStatus == 0 && (type == 0 || e.categoryId == type)
                    && (idolId == 0 || e.idolId == idolId) && (date == 0 || Data.ymd(e.eventTime) == date)
                    && (year == 0 || Data.ymd(e.eventTime) / 10000 == year) && (kw.isEmpty() || e.title.contains(kw) || e.desc.contains(kw)))
                    .sorted(Comparator.comparingLong((Event e) -> -e.eventTime)).toList();
            return paged(all, r, 10, e -> eventView(e, r));
        });
        on("/share/add", r -> {
            User me = r.me();
            Share s = new Share();
            s.outId = r.s("shareOutId").isEmpty() ? newToken().substring(0, 16) : r.s("shareOutId");
            s.userId = me.id; s.idolId = r.i(0, "idolId"); s.name = r.s("name"); s.desc = r.s("desc"); s.type = r.i(0, "type");
            s.ieIds = r.ints("ieIds"); s.dynamicIds = r.ints("dynamicIds"); s.time = Data.now();
            for (int id : s.ieIds) if (d.events.containsKey(id)) d.events.get(id).shareCount++;
            d.shares.put(s.outId, s);
            d.addDyn(me.id, s.idolId, Data.ymd(s.time), 4, 0, 0, 0, s.name, s.outId, Data.now());
            return M("shareOutId", s.outId);
        });

        // ---- user dynamics / topics
        on("/userDynamic/list", r -> {
            int idolId = r.i(0, "idolId"), date = dateParam(r, "date"), range = Math.max(1, r.i(5, "dateRange")), type = r.i(0, "type");
            int from = date == 0 ? 0 : Data.ymd(Data.dayStart(date) - (range - 1) * 86400L);
            Predicate<Dyn> base = y -> y.deleteStatus == 0 && (idolId == 0 || y.idolId == idolId) && (type != 1 || y.userId == r.meId());
            List<Dyn> all = d.dyns.values().stream().filter(base).filter(y -> date == 0 || (y.date >= from && y.date <= date))
                    .sorted(Comparator.comparingInt((Dyn y) -> -y.date).thenComparingLong(y -> -y.time)).toList();
            Map<String, Object> m = paged(all, r, 10, y -> dynView(y, r));
            m.put("moreContent", date != 0 && d.dyns.values().stream().filter(base).anyMatch(y -> y.date < from));
            return m;
        });
        on("/userDynamic/date/list", r -> {
            int idolId = r.i(0, "idolId");
            TreeMap<Integer, TreeSet<Integer>> byMonth = new TreeMap<>(Comparator.reverseOrder());
            d.dyns.values().stream().filter(y -> y.deleteStatus == 0 && (idolId == 0 || y.idolId == idolId))
                    .forEach(y -> byMonth.computeIfAbsent(y.date / 100, k -> new TreeSet<>(Comparator.reverseOrder())).add(y.date));
            Map<String, Object> m = new LinkedHashMap<>();
            page(new ArrayList<>(byMonth.keySet()), r.off(), r.lim(10)).forEach(k -> m.put(String.valueOf(k), new ArrayList<>(byMonth.get(k))));
            return m;
        });
        on("/userDynamic/delete", r -> {
            User me = r.me();
            Dyn y = d.dyns.get(r.i(0, "dynamicId", "id"));
            if (y == null || y.deleteStatus == 1) throw new ApiError(NOT_FOUND, "动态不存在");
            if (y.userId != me.id) throw new ApiError(FORBIDDEN, "只能删除自己的动态");
            y.deleteStatus = 1;
            Topic t = d.topics.get(y.topicId);
            if (t != null) t.deleteStatus = 1;
            return M("id", y.id);
        });
        on("/userDynamic/topic/detail", r -> {
            Topic t = d.topics.get(r.i(0, "topicId", "id"));
            if (t == null || t.deleteStatus == 1) throw new ApiError(NOT_FOUND, "动态不存在");
            List<Topic> others = d.topics.values().stream().filter(x -> x.deleteStatus == 0 && x.id != t.id && x.idolId == t.idolId && (t.cardId == 0 || x.cardId == t.cardId))
                    .sorted(Comparator.comparingLong((Topic x) -> -x.time)).toList();
            Map<String, Object> m = paged(others, r, 10, this::topicView);
            m.put("info", topicView(t));
            return m;
        });
        on("/userDynamic/topic/publish", r -> {
            User me = r.me();
            Idol i = need(d.idols.get(r.i(0, "idolId")), "偶像");
            Topic t = new Topic();
            t.id = d.next("topic"); t.userId = me.id; t.idolId = i.id; t.cardId = r.i(0, "cardId"); t.type = r.i(1, "type");
            t.title = r.need("title", "内容"); t.materials = r.strs("materials", "urls"); t.time = Data.now();
            Card c = d.cards.get(t.cardId);
            int date = dateParam(r, "time");
            if (date == 0) date = c != null ? c.date : Data.ymd(t.time);
            t.topicTime = Data.dayStart(date);
            d.topics.put(t.id, t);
            Dyn y = d.addDyn(me.id, i.id, date, 5, t.cardId, 0, t.id, t.title, "", Data.now());
            return M("id", t.id, "dynamicId", y.id);
        });

        // ---- media library
        on("/mediaLib/category/list", r -> {
            int idolId = r.i(0, "idolId");
            List<Object> l = d.categories.values().stream().map(c -> (Object) M("type", c.id, "image", u("static/img/cat-" + c.id + ".png"), "color", c.color, "typeName", c.name,
                    "mediaNums", mediaQuery(m -> visible(m) && m.category == c.id, idolId, 0, 0, 0, "").size())).toList();
            return list(l, l.size());
        });
        on("/mediaLib/category/detail", r -> {
            int lib = r.i(0, "libId", "cateId", "typeId");
            return cursorList(mediaQuery(m -> visible(m) && (lib == 0 || m.category == lib), r.i(0, "idolId"), r.i(0, "mediaType"), r.i(0, "timeType"), r.i(0, "sortType"), ""), r, 15);
        });
        on("/mediaLib/lastUpload/collection", r -> paged(groups(mediaQuery(this::visible, r.i(0, "idolId"), r.i(0, "typeId", "mediaType"), r.i(0, "timeType"), 0, ""), "", r), r, 10, x -> x));
        on("/mediaLib/mine/collect", r -> {
            User me = r.me();
            int idolId = r.i(0, "idolId"), type = r.i(0, "collectType", "mediaType");
            return cursorList(myCollected(me.id, m -> (idolId == 0 || m.idolId == idolId) && (type == 0 || m.type == type)), r, 32);
        });
        on("/mediaLib/mine/upload", r -> {
            User me = r.me();
            int idolId = r.i(0, "idolId"), type = r.i(0, "typeId", "mediaType");
            long lastTime = r.i(0, "lastTime");
            Predicate<Media> f = m -> (idolId == 0 || m.idolId == idolId) && (type == 0 || m.type == type) && (lastTime <= 0 || m.time < lastTime);
            List<Media> ms = r.i(1, "tabType", "tab") == 2 ? myCollected(me.id, f)
                    : d.media.values().stream().filter(m -> m.userId == me.id).filter(f).sorted(Comparator.comparingLong((Media m) -> -m.time).thenComparingInt(m -> -m.id)).toList();
            // a page of day groups; the total, which the app shows as "全部 N", counts the media
            return list(page(groups(ms, "", r), r.off(), r.lim(10)), ms.size());
        });
        on("/mediaLib/search", r -> {
            String kw = r.s("keyword", "keyWord");
            return paged(groups(mediaQuery(this::visible, r.i(0, "idolId"), r.i(0, "typeId", "mediaType"), r.i(0, "timeType"), r.i(0, "sortType"), kw), kw, r), r, 10, x -> x);
        });
        on("/mediaLib/timeline", r -> paged(groups(mediaQuery(this::visible, r.i(0, "idolId"), r.i(0, "mediaType"), 0, r.i(0, "sortType"), ""), "", r), r, 10, x -> x));
        on("/mediaLib/lastUpload", r -> cursorList(mediaQuery(this::visible, r.i(0, "idolId"), r.i(0, "mediaType"), r.i(0, "timeType"), r.i(0, "sortType"), ""), r, 32));
        on("/mediaLib/media/list", r -> {
            int from = r.i(1, "fromType"), lib = r.i(0, "libId"), idolId = r.i(0, "idolId"), type = r.i(0, "mediaType"), time = r.i(0, "timeType"), sort = r.i(0, "sortType");
            String kw = r.s("keyword", "keyWord");
            List<Media> all;
            // the app's lists: 0 latest uploads, 1 timeline, 2 search, 3 my uploads, 4 my collection, 5 a category (libId)
            switch (from) {
                case 2: all = mediaQuery(this::visible, idolId, type, time, sort, kw); break;
                case 3: all = mediaQuery(m -> m.userId == r.me().id, idolId, type, time, sort, ""); break;
                case 4: all = myCollected(r.me().id, m -> (idolId == 0 || m.idolId == idolId) && (type == 0 || m.type == type)); break;
                case 5: all = mediaQuery(m -> visible(m) && (lib == 0 || m.category == lib), idolId, type, time, sort, ""); break;
                case 6: all = mediaQuery(m -> visible(m) && m.ieId == lib, 0, type, 0, 2, ""); break;
                default: all = mediaQuery(this::visible, idolId, type, time, sort, kw);
            }
            return window(all, indexOf(all, r.i(0, "mediaId")), r, 20, m -> mediaView(m, r));
        });
        on("/mediaLib/idolEvent/dateList", r -> {
            // year/endType: a year, or a day (yyyyMMdd, the select-event screen's date filter)
            int idolId = r.i(0, "idolId"), year = r.i(0, "year", "endType");
            String kw = r.s("keyword", "startDate");
            List<String> days = d.events.values().stream().filter(e -> e.status == 1 && e.deleteStatus == 0 && (idolId == 0 || e.idolId == idolId)
                            && (year < 1900 || Data.ymd(e.eventTime) / (year > 9999 ? 1 : 10000) == year) && (kw.isEmpty() || kw.matches("[\\d-]+") || e.title.contains(kw) || e.desc.contains(kw)))
                    .map(e -> Data.ymd(e.eventTime)).distinct().sorted(Comparator.reverseOrder()).map(Api::fmtYmd).toList();
            // the app reads this answer as Map<String, List<String>> (GalleryRepository.getIdolEventDateList): no "total"
            return M("list", page(days, r.off(), r.lim(20)));
        });
        on("/mediaLib/hotPicture/list", r -> {
            int idolId = r.i(0, "idolId");
            List<Event> all = d.events.values().stream().filter(e -> e.status == 1 && e.deleteStatus == 0 && (idolId == 0 || e.idolId == idolId) && !eventMedia(e.id, 1).isEmpty())
                    .sorted(Comparator.comparingInt((Event e) -> -(e.likes.size() + e.shareCount)).thenComparingLong(e -> -e.eventTime)).toList();
            Map<String, Object> m = paged(all, r, 10, e -> { int n = eventMedia(e.id, 0).size();
                return M("id", e.id, "name", e.title, "dateFormat", fmt(e.eventTime, "yyyy-MM-dd"), "coverImage", u(eventMedia(e.id, 1).get(0).url), "mediaNum", n, "formatedMediaNum", n + "张"); });
            m.put("mediaNums", all.size());
            m.put("currentIdx", 0);
            return m;
        });
        on("/mediaLib/delete", r -> {
            User me = r.me();
            Media m = need(d.media.get(r.i(0, "mediaId", "id")), "素材");
            if (m.userId != me.id && hostClub(me.id, m.idolId) == null) throw new ApiError(FORBIDDEN, "只能删除自己上传的素材");
            d.media.remove(m.id);
            d.collects.values().forEach(s -> s.remove(m.id));
            return M("mediaId", m.id);
        });
        on("/mediaLib/collect", r -> {
            User me = r.me();
            Media m = need(d.media.get(r.i(0, "mediaId", "id")), "素材");
            if (r.i(1, "action") == 2) d.collectsOf(me.id).remove(m.id); else d.collectsOf(me.id).add(m.id);
            return M("mediaId", m.id, "isCollected", d.collectsOf(me.id).contains(m.id) ? 1 : 0);
        });
        H verify = r -> {
            r.me();
            int idolId = r.i(0, "idolId");
            boolean accurate = r.p.containsKey("__accurate");
            Set<String> seen = new HashSet<>();
            List<Object> ok = new ArrayList<>();
            for (Object o : r.l("data")) {
                if (!(o instanceof Map)) continue;
                String url = str(((Map<?, ?>) o).get("url")), hash = str(((Map<?, ?>) o).get("hash"));
                String h = hash.isEmpty() ? Objects.requireNonNullElse(stub.storedHash(url), "") : hash;
                boolean dup = !h.isEmpty() && (!seen.add(h.toLowerCase(Locale.ROOT)) || d.media.values().stream().anyMatch(m -> m.hash.equalsIgnoreCase(h) && (idolId == 0 || m.idolId == idolId)));
                if (accurate && !url.isEmpty()) dup |= d.media.values().stream().anyMatch(m -> m.url.equals(url));
                if (!dup) ok.add(M("url", url, "hash", hash));
            }
            return ok;
        };
        on("/mediaLib/upload/verify/fast", verify);
        on("/mediaLib/upload/verify/accurate", r -> { r.p.put("__accurate", true); return verify.run(r); });
        on("/mediaLib/upload", r -> {
            User me = r.me();
            Idol i = need(d.idols.get(r.i(0, "idolId")), "偶像");
            int cat = d.categories.containsKey(r.i(0, "category")) ? r.i(0, "category") : 6;
            List<Media> added = addMedia(r, me, i.id, 0, 0, cat, r.s("title"), r.s("desc"));
            if (added.isEmpty() && !r.strs("urls").isEmpty()) throw new ApiError(DUPLICATE, "素材重复，已存在于图库中");
            d.addDyn(me.id, i.id, Data.ymd(Data.now()), 2, 0, 0, 0, r.s("title"), "", Data.now());
            return M("mediaNums", added.size(), "ids", added.stream().map(m -> m.id).toList());
        });

        // ---- cloud edit: templates, drafts, compositions, records
        List<Template> tpls = new ArrayList<>(d.templates.values());
        on("/videoClip/template/list", r -> paged(tpls, r, 10, this::templateView));
        on("/videoClip/template/window", r -> {
            int id = r.i(0, "templateId", "id");
            int idx = -1;
            for (int k = 0; k < tpls.size(); k++) if (tpls.get(k).id == id) idx = k;
            return window(tpls, idx, r, 10, this::templateView);
        });
        on("/videoClip/template/materials", r -> {
            List<Object> l = slots(need(d.templates.get(r.i(0, "templateId", "id")), "模板"));
            return list(l, l.size());
        });
        on("/videoClip/draft", r -> {
            Work x = myWork(r);
            List<Object> l = x.data.isEmpty() ? slots(d.templates.get(x.templateId)) : x.data;
            return list(l, l.size());
        });
        on("/videoClip/draft/save", r -> M("id", saveRecord(r, 1).id));
        // Rendering a template video is a renderer's work: the stand-in only marks the record done
        // (on the second poll of record/info) and points it at a placeholder video served by itself.
        on("/videoClip/compose", r -> M("id", saveRecord(r, 2).id));
        on("/videoClip/record/info", r -> {
            Work x = myWork(r);
            if (x.status == 2 && ++x.polls >= 2) {
                x.status = 3;
                x.videoUrl = "static/video/record-" + x.id + ".mp4";
                x.updated = Data.now();
            }
            return recordView(x);
        });
        on("/videoClip/record/mine", r -> {
            User me = r.me();
            List<Work> all = d.records.values().stream().filter(x -> x.userId == me.id).sorted(Comparator.comparingLong((Work x) -> -x.updated)).toList();
            return paged(all, r, 10, this::recordView);
        });
        on("/videoClip/record/delete", r -> {
            Work x = myWork(r);
            d.records.remove(x.id);
            return M("id", x.id);
        });
        on("/videoClip/record/rename", r -> {
            Work x = myWork(r);
            x.name = r.need("name", "名称");
            x.updated = Data.now();
            return recordView(x);
        });
        on("/videoClip/record/export", r -> {
            Work x = myWork(r);
            if (x.status != 3) throw new ApiError(BAD_PARAM, "视频尚未生成");
            return M("id", x.id, "status", x.status, "videoUrl", u(x.videoUrl));
        });
        on("/videoClip/mine/collection", r -> {
            int idolId = r.i(0, "idolId"), type = r.i(0, "mediaType");
            List<Media> all = myCollected(r.me().id, m -> (idolId == 0 || m.idolId == idolId) && (type == 0 || m.type == type));
            return window(all, indexOf(all, r.i(0, "mediaId")), r, 20, m -> mediaView(m, r));
        });

        // ---- messages
        on("/message/group/latest", r -> {
            List<Object> g = unreadGroups(r.me().id);
            return paged(g, r, 10, x -> x);
        });
        on("/message/list", r -> {
            User me = r.me();
            int type = r.i(1, "type");
            List<Msg> all = d.msgs.values().stream().filter(m -> m.userId == me.id && m.type == type).sorted(Comparator.comparingLong((Msg m) -> -m.time).thenComparingInt(m -> -m.id))
                    .toList();
            Map<String, Object> m = paged(all, r, 10, this::msgView);
            m.put("unread", unreadGroups(me.id));
            return m;
        });
        on("/message/readAll", r -> {
            User me = r.me();
            int type = r.i(0, "type");
            int n = 0;
            for (Msg m : d.msgs.values()) if (m.userId == me.id && (type == 0 || m.type == type) && m.readStatus == 0) { m.readStatus = 1; n++; }
            return M("count", n);
        });

        // ---- circle (idol blog)
        on("/circle/info", r -> {
            Idol i = need(d.idols.get(r.i(0, "idolId")), "偶像");
            List<Blog> l = d.blogs.values().stream().filter(b -> b.idolId == i.id && b.deleteStatus == 0).toList();
            return M("circle", M("idol", idolView(i, r), "cover", u("static/img/idol-" + i.id + "-wide.png"), "contentNums", l.size(), "readNums", l.stream().mapToInt(b -> b.reads).sum()));
        });
        on("/circle/list", r -> {
            int idolId = r.i(0, "idolId");
            List<Blog> all = d.blogs.values().stream().filter(b -> b.deleteStatus == 0 && (idolId == 0 || b.idolId == idolId))
                    .sorted(Comparator.comparingLong((Blog b) -> -b.time)).toList();
            return paged(all, r, 10, b -> blogView(b, r));
        });
        on("/circle/publish", r -> {
            User me = r.me();
            Idol i = need(d.idols.get(r.i(0, "idolId")), "偶像");
            Blog b = new Blog();
            b.id = d.next("blog"); b.idolId = i.id; b.userId = me.id; b.type = r.i(1, "type"); b.content = r.need("content", "内容");
            b.urls = r.strs("urls"); b.time = Data.now();
            d.blogs.put(b.id, b);
            return M("id", b.id);
        });
        on("/circle/opinion/list", r -> {
            int idolId = r.i(0, "idolId");
            List<Opinion> all = d.opinions.values().stream().filter(o -> o.rootId == 0 && o.deleted == 0 && d.blogs.containsKey(o.blogId)
                    && d.blogs.get(o.blogId).idolId == idolId).sorted(Comparator.comparingInt((Opinion o) -> -o.id)).toList();
            return paged(all, r, 10, o -> commentView(o, r, true));
        });
        on("/circle/opinion/info", r -> {
            Opinion o = circleOpinion(r.i(0, "id", "opinionId"));
            Map<String, Object> m = paged(replies(o.rootId == 0 ? o.id : o.rootId), r, 10, x -> commentView(x, r, false));
            m.put("info", commentView(o, r, false));
            return m;
        });
        on("/circle/opinion/add", r -> {
            User me = r.me();
            String content = r.need("content", "评论内容");
            if (content.length() > 500) throw new ApiError(BAD_PARAM, "评论不能超过500字");
            Opinion o;
            if (r.i(0, "replyId") > 0) {
                Opinion target = circleOpinion(r.i(0, "replyId"));
                o = d.addOpinion(0, me.id, target.rootId == 0 ? target.id : target.rootId, target.userId, content, Data.now());
                o.blogId = target.blogId;
            } else {
                Blog b = d.blogs.get(r.i(0, "blogId"));
                if (b == null || b.deleteStatus == 1) throw new ApiError(NOT_FOUND, "内容不存在");
                o = d.addOpinion(0, me.id, 0, 0, content, Data.now());
                o.blogId = b.id;
            }
            return M("opinion", commentView(o, r, true));
        });
        on("/circle/opinion/delete", r -> {
            User me = r.me();
            Opinion o = circleOpinion(r.i(0, "opinionId", "id"));
            if (o.userId != me.id) throw new ApiError(FORBIDDEN, "只能删除自己的评论");
            o.deleted = 1;
            return M("id", o.id);
        });

        // ---- config
        on("/config", r -> {
            List<?> cats = d.categories.keySet().stream().map(this::categoryView).toList();
            List<Object> help = HELP.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .map(e -> (Object) M("id", Integer.parseInt(e.getKey()), "link", u("pages/help/" + e.getKey() + ".html"), "name", e.getValue(), "open", true)).toList();
            return M("idolEventCategory", cats, "personHelp", M("list", help),
                    "appUpdate", M("apkUrl", u("static/app/ringme.apk"), "currentVersion", "1.0." + (appVersionCode - 1), "currentVersionCode", appVersionCode,
                            "description", appVersionCode == 1 ? "当前已是最新版本" : "修复已知问题", "needUpgrade", false));
        });
        on("/config/oss", r -> {
            r.me();
            String base = stub.baseUrl();
            return M("accessKeyId", "STS.stubAccessKeyId", "accessKeySecret", "stubAccessKeySecret", "securityToken", "stub-security-token-" + r.meId(),
                    "expiration", (int) (Data.now() + 3600), "bucketName", BackendStub.BUCKET, "cdnDomain", base + BackendStub.BUCKET,
                    "endPoint", base.substring(0, base.length() - 1));
        });

        // ---- stand-in helpers (not part of the app's API): read the last SMS code, play the reviewer
        on("/stub/sms", r -> M("phone", r.s("phone"), "code", d.lastSms.get(r.s("phone"))));
        on("/stub/approve", r -> M("approved", approve(r.s("kind"), r.i(0, "id"))));
    }
}

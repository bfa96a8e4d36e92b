/*
 * Stand-in for the RingMe app's backend server, which is not available here.
 * In-memory state of the stand-in (entities, id counters) and the small seed data set.
 */
package stub.backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

final class Data {
    static final class User { int id, phoneBind, pwdSet; String phone = "", password = "", wxOpenId = "", nickname, avatar; final Set<Integer> picks = new LinkedHashSet<>(); }
    static final class Idol { int id; String name, birthday; }
    static final class Category { int id; String name, color; }
    /** status: 1 pending review, 2 approved, 3 rejected. */
    static final class Club { int id, idolId, hostId, status, memberBase; String name, logo; Map<String, Object> form = new LinkedHashMap<>(); final Set<Integer> members = new LinkedHashSet<>(); }
    static final class Card { int id, idolId, userId, date, lockStatus, deleteStatus, type; String title, cover; long created; }
    /** status: 0 pending review, 1 published. */
    static final class Event { int id, icId, idolId, userId, categoryId, status, deleteStatus, shareCount; String title, desc, source = ""; long eventTime, created; final Set<Integer> likes = new LinkedHashSet<>(); }
    static final class Media { int id, idolId, userId, type, ieId, icId, category, width, height, isGif; String url, cover, hash = "", title = "", desc = "", source = ""; List<String> tags = new ArrayList<>(); long time; }
    /** A comment on an event (ieId) or on a circle post (blogId). */
    static final class Opinion { int id, ieId, blogId, userId, rootId, toUserId, deleted; String content; long time; }
    /** type: 1 published an event, 2 uploaded materials, 3 published a topic, 4 shared a timeline. */
    static final class Dyn { int id, userId, idolId, date, type, icId, ieId, topicId, objId, deleteStatus; String shareOutId = "", content = ""; long time; }
    static final class Topic { int id, userId, idolId, cardId, type, deleteStatus; String title; List<String> materials = new ArrayList<>(); long time, topicTime; }
    static final class Share { String outId, name, desc; int userId, idolId, type; List<Integer> ieIds = new ArrayList<>(), dynamicIds = new ArrayList<>(); long time; }
    static final class Template { int id, useNums, slotCount; String name; long time; }
    /** status: 1 draft, 2 rendering, 3 done. */
    static final class Work { int id, userId, idolId, templateId, status, polls; String name, videoUrl = ""; List<Object> data = new ArrayList<>(); long created, updated; }
    /** type: 1 comment or reply, 2 like. */
    static final class Msg { int id, userId, fromId, type, ieId, commentId, replyId, readStatus, deleted; String content; long time; }
    static final class Blog { int id, idolId, userId, type, deleteStatus, reads; String content; List<String> urls = new ArrayList<>(); long time; final Set<Integer> likes = new HashSet<>(); }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Map<Integer, String>> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<Integer, Idol> idols = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Club> clubs = new LinkedHashMap<>();
    final Map<Integer, Card> cards = new LinkedHashMap<>();
    final Map<Integer, Event> events = new LinkedHashMap<>();
    final Map<Integer, Media> media = new LinkedHashMap<>();
    final Map<Integer, Opinion> opinions = new LinkedHashMap<>();
    final Map<Integer, Dyn> dyns = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<Integer, Template> templates = new LinkedHashMap<>();
    final Map<Integer, Work> records = new LinkedHashMap<>();
    final Map<Integer, Msg> msgs = new LinkedHashMap<>();
    final Map<Integer, Blog> blogs = new LinkedHashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> collects = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();

    int next(String kind) { return seq.merge(kind, 1, Integer::sum); }

    static final ZoneId ZONE = ZoneId.systemDefault();
    static long now() { return System.currentTimeMillis() / 1000; }
    static int ymd(long sec) { LocalDate d = LocalDate.ofInstant(java.time.Instant.ofEpochSecond(sec), ZONE); return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth(); }
    static long dayStart(int ymd) { return LocalDate.of(ymd / 10000, ymd / 100 % 100, Math.max(1, ymd % 100)).atStartOfDay(ZONE).toEpochSecond(); }

    Set<Integer> collectsOf(int userId) { return collects.computeIfAbsent(userId, k -> new LinkedHashSet<>()); }

    // ---- seed ----
    void seed() {
        long now = now();
        String[][] idolSeed = {{"林夏", "1998-03-12"}, {"周屿", "1996-07-25"}, {"陈星野", "2000-11-02"}, {"苏沐", "1999-01-18"}, {"江一白", "1997-05-30"}, {"许晚晴", "2001-09-09"}};
        for (String[] s : idolSeed) { Idol i = new Idol(); i.id = next("idol"); i.name = s[0]; i.birthday = s[1]; idols.put(i.id, i); }
        String[][] catSeed = {{"舞台", "#FF7A8A"}, {"综艺", "#FFB14E"}, {"动图", "#5BC0EB"}, {"杂志", "#9B5DE5"}, {"直播", "#00BB77"}, {"日常", "#F15BB5"}};
        for (String[] s : catSeed) { Category c = new Category(); c.id = next("category"); c.name = s[0]; c.color = s[1]; categories.put(c.id, c); }

        String[] names = {"铃语小助手", "星光收藏家", "追光者"};
        for (int k = 0; k < names.length; k++) {
            User u = new User(); u.id = next("user"); u.phone = "1380013800" + k; u.password = "ringme123";
            u.nickname = names[k]; u.avatar = "static/img/avatar-" + u.id + ".png"; u.phoneBind = 1; u.pwdSet = 1; users.put(u.id, u);
        }
        users.get(1).picks.addAll(List.of(1, 2)); users.get(2).picks.addAll(List.of(1, 3)); users.get(3).picks.add(2);

        Object[][] clubSeed = {{1, 1, "林夏全球后援会", 12580}, {1, 3, "夏日晴空站", 3460}, {2, 2, "周屿官方粉丝团", 8820}, {3, 3, "星野守护团", 2310}};
        for (Object[] s : clubSeed) {
            Club c = new Club(); c.id = next("club"); c.idolId = (int) s[0]; c.hostId = (int) s[1]; c.name = (String) s[2]; c.memberBase = (int) s[3];
            c.logo = "static/img/club-" + c.id + ".png"; c.status = 2; c.members.add(c.hostId); clubs.put(c.id, c);
        }

        String[][] cardTitles = {{"夏日巡演·上海站", "综艺录制路透", "机场街拍", "杂志封面发布", "生日直播"},
                {"新专辑发布会", "音乐节舞台", "品牌活动", "剧组探班", "粉丝见面会"},
                {"首次个人演唱会", "综艺首秀", "街拍合集", "时尚杂志内页", "直播回顾"}};
        int[] daysAgo = {2, 9, 20, 35, 50};
        String[][] eventTitles = {{"开场舞台", "谢幕感言"}, {"录制花絮"}, {"出发造型"}, {"封面大片"}, {"生日祝福"}};
        LocalDate today = LocalDate.now(ZONE);
        for (int idol = 1; idol <= 3; idol++) {
            int host = idol == 1 ? 1 : idol == 2 ? 2 : 3;
            for (int k = 0; k < daysAgo.length; k++) {
                LocalDate d = today.minusDays(daysAgo[k]);
                Card c = new Card(); c.id = next("card"); c.idolId = idol; c.userId = host; c.title = cardTitles[idol - 1][k];
                c.date = d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth(); c.cover = "static/img/card-" + c.id + ".png";
                c.lockStatus = k == 3 ? 1 : 0; c.type = 1; c.created = dayStart(c.date) + 3600; cards.put(c.id, c);
                for (String et : eventTitles[k]) {
                    Event e = new Event(); e.id = next("event"); e.icId = c.id; e.idolId = idol; e.userId = host; e.categoryId = k % 6 + 1;
                    e.status = 1; e.title = et; e.desc = idols.get(idol).name + "·" + c.title + "·" + et; e.source = "官方微博";
                    e.eventTime = dayStart(c.date) + 12 * 3600 + e.id * 600L; e.created = e.eventTime + 1800; events.put(e.id, e);
                    for (int m = 0; m < 3 + (e.id % 2); m++) {
                        Media x = new Media(); x.id = next("media"); x.idolId = idol; x.userId = host; x.ieId = e.id; x.icId = c.id;
                        x.type = m == 3 ? 2 : 1; x.category = e.categoryId; x.time = e.created + m * 60L; x.title = et; x.desc = e.desc; x.source = e.source;
                        x.url = x.type == 1 ? "static/img/m" + x.id + ".png" : "static/video/m" + x.id + ".mp4";
                        x.cover = "static/img/m" + x.id + (x.type == 1 ? "" : "-cover") + ".png";
                        x.width = x.type == 1 ? 96 : 720; x.height = x.type == 1 ? 96 : 1280; x.hash = String.format("%032x", 0x5eed0000L + x.id);
                        // category 3 is the GIF category (the app opens type 3 as its GIF grid): its pictures are GIFs
                        if (x.category == 3 && x.type == 1) { x.url = x.cover = "static/img/m" + x.id + ".gif"; x.isGif = 1; }
                        x.tags.add(idols.get(idol).name); media.put(x.id, x);
                    }
                    addDyn(host, idol, c.date, 1, c.id, e.id, 0, e.title, "", e.created);
                }
            }
        }
        events.get(1).likes.addAll(List.of(2, 3));
        collectsOf(1).addAll(List.of(2, 5));
        addOpinion(1, 2, 0, 0, "舞台太燃了！", now - 7200);
        addOpinion(1, 1, 1, 2, "谢谢支持～", now - 3600);
        addOpinion(1, 3, 0, 0, "蹲一个高清直拍", now - 1800);
        addMsg(1, 2, 1, 1, 1, 0, "舞台太燃了！", now - 7200);
        addMsg(1, 3, 1, 1, 3, 0, "蹲一个高清直拍", now - 1800);
        addMsg(1, 2, 2, 1, 0, 0, "赞了你的事件", now - 900);

        Topic t = new Topic(); t.id = next("topic"); t.userId = 2; t.idolId = 1; t.cardId = 1; t.type = 1; t.title = "现场视角分享";
        t.materials.add("static/img/topic-1.png"); t.time = now - 5000; t.topicTime = cards.get(1).created; topics.put(t.id, t);
        addDyn(2, 1, cards.get(1).date, 5, 1, 0, t.id, t.title, "", t.time);

        Share s = new Share(); s.outId = "5eed5eed5eed0001"; s.userId = 1; s.idolId = 1; s.name = "林夏的夏天"; s.desc = "近期行程时间线"; s.ieIds.addAll(List.of(1, 2)); s.time = now - 86400; shares.put(s.outId, s);

        Object[][] tplSeed = {{"卡点混剪", 4}, {"生日应援", 6}, {"舞台高光", 5}, {"日常vlog", 3}};
        for (Object[] o : tplSeed) { Template p = new Template(); p.id = next("template"); p.name = (String) o[0]; p.slotCount = (int) o[1]; p.useNums = 100 * p.id + 28; p.time = now - 86400L * 30 * p.id; templates.put(p.id, p); }

        Work r = new Work(); r.id = next("record"); r.userId = 1; r.idolId = 1; r.templateId = 1; r.status = 3; r.name = "卡点混剪-林夏";
        r.videoUrl = "static/video/record-" + r.id + ".mp4"; r.created = now - 86400 * 3; r.updated = r.created + 120; records.put(r.id, r);

        String[] blogSeed = {"今天的直播也太可爱了吧", "新造型好适合！"};
        for (int k = 0; k < blogSeed.length; k++) {
            Blog b = new Blog(); b.id = next("blog"); b.idolId = 1; b.userId = k + 2; b.type = 1; b.content = blogSeed[k];
            b.urls.add("static/img/blog-" + b.id + ".png"); b.time = now - 4000 * (k + 1); b.reads = 66 + k; blogs.put(b.id, b);
        }
        Opinion c = addOpinion(0, 3, 0, 0, "求高清原图！", now - 3000); c.blogId = 1;
        addOpinion(0, 2, c.id, 3, "晚点发～", now - 2000).blogId = 1;
    }

    Opinion addOpinion(int ieId, int userId, int rootId, int toUserId, String content, long time) {
        Opinion o = new Opinion(); o.id = next("opinion"); o.ieId = ieId; o.userId = userId; o.rootId = rootId; o.toUserId = toUserId; o.content = content; o.time = time;
        opinions.put(o.id, o);
        return o;
    }

    Dyn addDyn(int userId, int idolId, int date, int type, int icId, int ieId, int topicId, String content, String shareOutId, long time) {
        Dyn y = new Dyn();
        y.id = next("dyn"); y.userId = userId; y.idolId = idolId; y.date = date; y.type = type; y.icId = icId; y.ieId = ieId; y.topicId = topicId;
        y.objId = ieId != 0 ? ieId : topicId; y.content = content; y.shareOutId = shareOutId; y.time = time;
        dyns.put(y.id, y);
        return y;
    }

    void addMsg(int to, int from, int type, int ieId, int commentId, int replyId, String content, long time) {
        if (to == 0 || to == from) return;
        Msg m = new Msg();
        m.id = next("msg"); m.userId = to; m.fromId = from; m.type = type; m.ieId = ieId; m.commentId = commentId; m.replyId = replyId; m.content = content; m.time = time;
        msgs.put(m.id, m);
    }
}

/* Stand-in server (see ShopServer): the forum — channels, posts, comments and replies, likes, bookmarks,
 * follows, footprints, reports, daily sign-ins and the lottery. */
package server;

import static server.Store.page;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ForumApi {
    static final int SIGN_SCORE = 10, DRAW_COST = 10;
    private static final Random random = new Random();

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("forum/getPostCats", r -> {
            r.member();
            return Res.ok(st.t("postCats"));
        });
        s.on("forum/getMemberPostCat", r -> {
            Map<String, Object> m = r.member();
            List<Object> l = new ArrayList<>();
            for (String c : String.valueOf(m.getOrDefault("postCatIds", "")).split(",")) {
                Map<String, Object> cat = st.row("postCats", "postCatId", c);
                if (cat != null) l.add(cat);
            }
            return Res.ok(l);
        });
        s.on("forum/updateMemberPostCat", r -> {
            Map<String, Object> m = r.member();
            for (String c : r.p("postCatIds", "").split(",")) {
                if (!c.isEmpty() && st.row("postCats", "postCatId", c) == null) throw new Fail("类别不存在");
            }
            m.put("postCatIds", r.p("postCatIds", ""));
            return Res.ok();
        });
        s.on("forum/postlist", r -> {
            Map<String, Object> m = r.member();
            String id = r.p("id"), postId = r.p("postId"), owner = r.p("memberId"), cat = r.p("postCatId", "");
            String type = r.p("postType"), keywords = r.p("keywords"), city = r.p("city");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : st.t("posts")) {
                if (postId != null && !Store.same(p.get("postId"), postId)) continue;
                if (owner != null && !owner.isEmpty() && !Store.same(p.get("postOwnerId"), owner)) continue;
                if (type != null && !type.isEmpty() && !Store.same(p.get("postType"), type)) continue;
                if (keywords != null && !(p.get("postTitle") + " " + p.get("postContent")).contains(keywords)) continue;
                if (cat.equals("-1") && !follows(st, id, p.get("postOwnerId"))) continue;
                if (cat.equals("-2") && (city == null || !String.valueOf(p.get("postAddr")).contains(city))) continue;
                if (!cat.isEmpty() && !cat.startsWith("-") && !cat.equals("0") && !Store.same(p.get("postCatId"), cat)) continue;
                l.add(post(s, p, id, r.p("memberLocation")));
            }
            Collections.reverse(l);
            if (postId != null && !l.isEmpty()) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("memberId", id);
                h.put("postId", postId);
                h.put("wacthTime", now());
                st.t("footprints").removeIf(f -> Store.same(f.get("memberId"), id) && Store.same(f.get("postId"), postId));
                st.insert("footprints", h);
            }
            return Res.ok(page(l, r.i("page", 1), 10));
        });
        s.on("forum/getPostComments", r -> {
            String id = r.member().get("id").toString();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("comments", "postId", r.p("postId"))) {
                if (!"".equals(c.get("upcommentId"))) continue;
                Map<String, Object> a = comment(st, c);
                a.put("commentReplyNum", String.valueOf(st.rows("comments", "upcommentId", c.get("commentId")).size()));
                a.put("zanNum", String.valueOf(st.rows("commentZans", "commentId", c.get("commentId")).size()));
                a.put("isZaned", has(st, "commentZans", "commentId", c.get("commentId"), id) ? "1" : "0");
                l.add(a);
            }
            return Res.ok(page(l, r.i("page", 1), 10));
        });
        s.on("forum/getPostCommentsReply", r -> {
            r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("comments", "upcommentId", r.p("upcommentId"))) l.add(comment(st, c));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("replyNum", String.valueOf(l.size()));
            d.put("replys", page(l, r.i("page", 1), 10));
            return Res.ok(d);
        });
        s.on("forum/memberCommentPost", r -> {
            Map<String, Object> m = r.member();
            if (st.row("posts", "postId", r.p("postId")) == null) throw new Fail("帖子不存在");
            if (r.p("comment", "").trim().isEmpty()) throw new Fail("评论内容不能为空");
            String up = r.p("commentId", "");
            if (!up.isEmpty() && st.row("comments", "commentId", up) == null) throw new Fail("评论不存在");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("commentId", next(st, "comments", "commentId"));
            c.put("postId", r.p("postId"));
            c.put("upcommentId", up);
            c.put("commenterId", m.get("id"));
            c.put("commentContent", r.p("comment").trim());
            c.put("commentTime", now());
            st.insert("comments", c);
            return Res.ok();
        });
        toggle(s, "forum/memberZanPostComment", "forum/memberCancleZanPostComment", "commentZans", "commentId", "postCommentId",
                "comments", "已点赞", "未点赞");
        toggle(s, "forum/memberZanPost", "forum/memberCancleZanPost", "postZans", "postId", "postId", "posts", "已点赞", "未点赞");
        toggle(s, "forum/memberCollectPost", "forum/memberCancleCollect", "collects", "postId", "postId", "posts", "已收藏", "未收藏");
        s.on("forum/memberFollowOtherOne", r -> {
            Map<String, Object> m = r.member();
            String other = r.p("memberId", "");
            if (st.row("members", "id", other) == null) throw new Fail("用户不存在");
            if (Store.same(m.get("id"), other)) throw new Fail("不能关注自己");
            if (follows(st, m.get("id"), other)) throw new Fail("已关注");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("memberId", m.get("id"));
            f.put("friendId", other);
            st.insert("follows", f);
            return Res.ok();
        });
        s.on("forum/memberCancleFollow", r -> {
            Object id = r.member().get("id");
            if (!st.t("follows").removeIf(f -> Store.same(f.get("memberId"), id) && Store.same(f.get("friendId"), r.p("friendId"))))
                throw new Fail("未关注");
            return Res.ok();
        });
        s.on("forum/getFriends", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> f : st.rows("follows", "memberId", r.member().get("id"))) {
                Map<String, Object> o = st.row("members", "id", f.get("friendId"));
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("friendId", o.get("id"));
                a.put("friendName", o.get("name"));
                a.put("friendCity", o.getOrDefault("city", ""));
                a.put("friendQianming", o.getOrDefault("qianming", ""));
                a.put("friendPhoto", o.getOrDefault("photoUrl", ""));
                l.add(a);
            }
            return Res.ok(page(l, r.i("page", 1), 20));
        });
        s.on("forum/getForumerInfo", r -> {
            Object id = r.member().get("id");
            Map<String, Object> o = st.row("members", "id", r.p("memberId"));
            if (o == null) throw new Fail("用户不存在");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("memberId", o.get("id"));
            a.put("memberName", o.get("name"));
            a.put("memberPhoto", o.getOrDefault("photoUrl", ""));
            a.put("memberSex", o.getOrDefault("sex", "1"));
            a.put("memberFansNum", String.valueOf(st.rows("follows", "friendId", o.get("id")).size()));
            a.put("memberFollowNum", String.valueOf(st.rows("follows", "memberId", o.get("id")).size()));
            a.put("memberQianming", o.getOrDefault("qianming", ""));
            a.put("isFollowed", follows(st, id, o.get("id")) ? "1" : "0");
            return Res.ok(a);
        });
        s.on("forum/deletePost", r -> {
            Object id = r.member().get("id");
            Map<String, Object> p = st.row("posts", "postId", r.p("postId"));
            if (p == null) throw new Fail("帖子不存在");
            if (!Store.same(p.get("postOwnerId"), id)) throw new Fail("只能删除自己的帖子");
            st.t("posts").remove(p);
            return Res.ok();
        });
        s.on("forum/reportForum", r -> {
            Map<String, Object> m = r.member();
            if (st.row("posts", "postId", r.p("forumId")) == null) throw new Fail("帖子不存在");
            Map<String, Object> rep = new LinkedHashMap<>();
            rep.put("memberId", m.get("id"));
            rep.put("postId", r.p("forumId"));
            rep.put("reason", r.p("reason", ""));
            st.insert("reports", rep);
            return Res.ok();
        });
        s.on("forum/uploadPostPic", r -> {
            r.member();
            List<String> l = new ArrayList<>();
            for (Req.Upload u : r.files("pic")) l.add(s.saveUpload(u));
            return Res.ok(String.join(",", l));
        });
        s.on("forum/uploadPostVideo", r -> {
            r.member();
            List<Req.Upload> v = r.files("video");
            if (v.isEmpty() || v.get(0).bytes.length == 0) throw new Fail("请选择视频");
            return Res.ok(s.saveUpload(v.get(0)));
        });
        s.on("forum/publishPost", r -> {
            Map<String, Object> m = r.member();
            if (r.p("postTitle", "").trim().isEmpty()) throw new Fail("请输入标题");
            if (st.row("postCats", "postCatId", r.p("postCatId")) == null) throw new Fail("请选择类别");
            String video = r.p("postVideo", "");
            List<Req.Upload> vp = r.files("videoPic");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("postId", next(st, "posts", "postId"));
            p.put("postCatId", r.p("postCatId"));
            p.put("postType", video.isEmpty() ? "1" : "2");
            p.put("postTitle", r.p("postTitle").trim());
            p.put("postContent", r.p("postContent", ""));
            p.put("postPic", r.p("postPic", ""));
            p.put("postVideo", video);
            p.put("postVideoPic", vp.isEmpty() ? "" : s.saveUpload(vp.get(0)));
            p.put("postOwnerId", m.get("id"));
            p.put("postTime", now());
            p.put("postLocation", r.p("postLocation", ""));
            p.put("postAddr", r.p("memberAddress", ""));
            p.put("isRecommend", "0");
            st.insert("posts", p);
            return Res.ok();
        });
        s.on("forum/getMyShuju", r -> {
            Object id = r.member().get("id");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("publishedNum", String.valueOf(st.rows("posts", "postOwnerId", id).size()));
            d.put("replyNum", String.valueOf(st.rows("comments", "commenterId", id).size()));
            d.put("hisNum", String.valueOf(st.rows("footprints", "memberId", id).size()));
            d.put("collectNum", String.valueOf(st.rows("collects", "memberId", id).size()));
            return Res.ok(d);
        });
        s.on("forum/myPostComment", r -> {
            Map<String, Object> m = r.member();
            Map<Object, Map<String, Object>> byPost = new LinkedHashMap<>();
            for (Map<String, Object> c : st.rows("comments", "commenterId", m.get("id"))) {
                Map<String, Object> p = st.row("posts", "postId", c.get("postId"));
                if (p == null) continue;
                Map<String, Object> a = byPost.computeIfAbsent(p.get("postId"), k -> {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("postId", p.get("postId"));
                    n.put("postTitle", p.get("postTitle"));
                    n.put("postCommentNum", String.valueOf(st.rows("comments", "postId", p.get("postId")).size()));
                    n.put("comments", new ArrayList<>());
                    return n;
                });
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("comment", c.get("commentContent"));
                mine.put("commentTime", c.get("commentTime"));
                mine.put("memberPhoto", m.getOrDefault("photoUrl", ""));
                ((List<Object>) a.get("comments")).add(mine);
            }
            return Res.ok(page(new ArrayList<>(byPost.values()), r.i("page", 1), 10));
        });
        s.on("forum/myPostHis", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : st.rows("footprints", "memberId", r.member().get("id"))) {
                Map<String, Object> p = st.row("posts", "postId", f.get("postId"));
                if (p == null) continue;
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("postId", p.get("postId"));
                a.put("postTitle", p.get("postTitle"));
                a.put("postOwnerName", name(st, p.get("postOwnerId")));
                a.put("wacthTime", f.get("wacthTime"));
                l.add(a);
            }
            Collections.reverse(l);
            return Res.ok(page(l, r.i("page", 1), 10));
        });
        s.on("forum/clearPostHis", r -> {
            Object id = r.member().get("id");
            st.t("footprints").removeIf(f -> Store.same(f.get("memberId"), id));
            return Res.ok();
        });
        s.on("forum/myCollectedPost", r -> {
            String id = r.member().get("id").toString();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("collects", "memberId", id)) {
                Map<String, Object> p = st.row("posts", "postId", c.get("postId"));
                if (p != null) l.add(post(s, p, id, r.p("memberLocation")));
            }
            return Res.ok(page(l, r.i("page", 1), 10));
        });
        s.on("forum/getMemberSignInfo", r -> {
            Map<String, Object> m = r.member();
            List<Object> days = new ArrayList<>();
            for (int i = -3; i <= 3; i++) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("date", day(i).substring(5));
                d.put("isSigned", signed(st, m, day(i)) ? "1" : "0");
                days.add(d);
            }
            int n = 0;
            for (int i = signed(st, m, day(0)) ? 0 : -1; signed(st, m, day(i)); i--) n++;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("signNum", String.valueOf(n));
            d.put("forumScore", String.valueOf(score(m)));
            d.put("signInfo", days);
            return Res.ok(d);
        });
        s.on("forum/memberDailySign", r -> {
            Map<String, Object> m = r.member();
            if (signed(st, m, day(0))) throw new Fail("今天已签到");
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("memberId", m.get("id"));
            sign.put("date", day(0));
            st.insert("signs", sign);
            m.put("forumScore", score(m) + SIGN_SCORE);
            return Res.ok();
        });
        s.on("forum/getLotteryInfo", r -> {
            r.member();
            return Res.ok(st.t("prizes"));
        });
        s.on("forum/drawLottery", r -> {
            Map<String, Object> m = r.member();
            if (score(m) < DRAW_COST) throw new Fail("积分不足，每次抽奖需" + DRAW_COST + "积分");
            List<Map<String, Object>> prizes = st.t("prizes");
            Map<String, Object> prize = prizes.get(random.nextInt(prizes.size()));
            m.put("forumScore", score(m) - DRAW_COST);
            boolean none = prize == prizes.get(prizes.size() - 1);
            Map<String, Object> draw = new LinkedHashMap<>();
            draw.put("memberId", m.get("id"));
            draw.put("prizeId", prize.get("prizeId"));
            draw.put("prizeName", prize.get("prizeName"));
            draw.put("prizeLevel", none ? "" : "一二三四五六七".charAt(prizes.indexOf(prize)) + "等奖");
            draw.put("prizeTime", now());
            draw.put("prizeState", 0);
            st.insert("memberPrizes", draw);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("prizeId", Integer.parseInt(prize.get("prizeId").toString()));
            d.put("jifen", String.valueOf(score(m)));
            return Res.ok(d).with("message", none ? "谢谢参与" : "恭喜你抽到了：" + prize.get("prizeName"));
        });
        s.on("forum/getLotteryRecord", r -> {
            r.member();
            List<Map<String, Object>> prizes = st.t("prizes");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : st.t("memberPrizes")) {
                if (Store.same(d.get("prizeId"), prizes.get(prizes.size() - 1).get("prizeId"))) continue;
                String phone = String.valueOf(st.row("members", "id", d.get("memberId")).get("loginname"));
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("telephone", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                a.put("prizeName", d.get("prizeName"));
                l.add(a);
            }
            Collections.reverse(l);
            return Res.ok(l);
        });
    }

    /** a like or bookmark and its undo: rows {memberId, field}; the like answers the new count */
    private static void toggle(ShopServer s, String on, String off, String table, String field, String param, String target,
                               String twice, String none) {
        Store st = s.store;
        s.on(on, r -> {
            Object id = r.member().get("id");
            if (st.row(target, field, r.p(param)) == null) throw new Fail("不存在");
            if (has(st, table, field, r.p(param), id)) throw new Fail(twice);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberId", id);
            row.put(field, r.p(param));
            st.insert(table, row);
            return Res.ok(String.valueOf(st.rows(table, field, r.p(param)).size()));
        });
        s.on(off, r -> {
            Object id = r.member().get("id");
            if (!st.t(table).removeIf(x -> Store.same(x.get("memberId"), id) && Store.same(x.get(field), r.p(param))))
                throw new Fail(none);
            return Res.ok(String.valueOf(st.rows(table, field, r.p(param)).size()));
        });
    }

    /** a post as the lists read it, with the counts and the asking member's marks */
    private static Map<String, Object> post(ShopServer s, Map<String, Object> p, String me, String location) {
        Store st = s.store;
        Map<String, Object> a = new LinkedHashMap<>(p);
        Map<String, Object> o = st.row("members", "id", p.get("postOwnerId"));
        a.put("postOwnerName", o == null ? "" : o.get("name"));
        a.put("postOwnerPhoto", o == null ? "" : o.getOrDefault("photoUrl", ""));
        a.put("zanNum", String.valueOf(st.rows("postZans", "postId", p.get("postId")).size()));
        a.put("isZaned", has(st, "postZans", "postId", p.get("postId"), me) ? "1" : "0");
        a.put("commentNum", String.valueOf(st.rows("comments", "postId", p.get("postId")).size()));
        a.put("isCollected", has(st, "collects", "postId", p.get("postId"), me) ? "1" : "0");
        a.put("isFollowedPostOwner", follows(st, me, p.get("postOwnerId")) ? "1" : "0");
        a.put("postJuli", juli(p.get("postLocation"), location));
        // pictures and videos are kept as paths on this server
        for (String k : new String[]{"postPic", "postVideo", "postVideoPic"}) {
            a.put(k, String.valueOf(p.getOrDefault(k, "")).replaceAll("(^|,)/", "$1" + s.url() + "/"));
        }
        return a;
    }

    /** metres between the post's and the member's "lng,lat"; "" when either is unknown */
    private static String juli(Object post, String member) {
        try {
            String[] a = String.valueOf(post).split(","), b = member.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(a[1])), lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double dLng = Math.toRadians(Double.parseDouble(a[0]) - Double.parseDouble(b[0]));
            return String.valueOf(Math.round(6371000 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)))));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String next(Store st, String table, String field) {
        long max = 0;
        for (Map<String, Object> x : st.t(table)) max = Math.max(max, Long.parseLong(String.valueOf(x.get(field))));
        return String.valueOf(max + 1);
    }

    private static Map<String, Object> comment(Store st, Map<String, Object> c) {
        Map<String, Object> a = new LinkedHashMap<>(c);
        Map<String, Object> o = st.row("members", "id", c.get("commenterId"));
        a.put("commenterName", o.get("name"));
        a.put("commenterPhoto", o.getOrDefault("photoUrl", ""));
        return a;
    }

    private static boolean has(Store st, String table, String field, Object value, Object member) {
        for (Map<String, Object> x : st.rows(table, field, value)) if (Store.same(x.get("memberId"), member)) return true;
        return false;
    }

    private static boolean follows(Store st, Object member, Object other) {
        for (Map<String, Object> f : st.rows("follows", "memberId", member)) if (Store.same(f.get("friendId"), other)) return true;
        return false;
    }

    private static Object name(Store st, Object member) {
        Map<String, Object> o = st.row("members", "id", member);
        return o == null ? "" : o.get("name");
    }

    private static boolean signed(Store st, Map<String, Object> m, String date) {
        for (Map<String, Object> x : st.rows("signs", "memberId", m.get("id"))) if (date.equals(x.get("date"))) return true;
        return false;
    }

    private static int score(Map<String, Object> m) {
        return Integer.parseInt(String.valueOf(m.getOrDefault("forumScore", "0")).replaceFirst("\\.0$", ""));
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}

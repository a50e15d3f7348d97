package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The URLs of points, videos and the class picker (module/integral, module/newVideo, view/classpicker):
 * the user's points (the sum of the "integralRecords" rows) and records by page, the tasks (done when
 * a record of the task's operation stands for today, or ever for a one-time task), the recharge
 * packages ("rechargeItems"), the video play positions, and the exam classes a user keeps
 * ("labels" of seed.json, at most ten).
 */
public final class IntegralRoutes {

    /** Classes a user may keep. */
    static final int MAX_CLASSES = 10;

    private IntegralRoutes() {
    }

    static void register(StubServer s) {
        // getIntegralBalance: the sum of the user's records.
        s.route("integralBalance", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            return StubServer.ok(new JSONObject().put("integral", balance(s, user)));
        });

        // getIntegralRecords(type 0 all, 1 income, 2 spending): newest first, by page.
        s.route("integralRecords", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            int type = call.getInt("type", 0);
            List<JSONObject> rows = new ArrayList<>();
            JSONArray mine = StubServer.where(s.table("integralRecords"), "userId", user);
            for (int i = 0; i < mine.length(); i++) {
                JSONObject row = mine.getJSONObject(i);
                int value = row.optInt("value");
                if (type == 0 || type == 1 && value > 0 || type == 2 && value < 0) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.optString("addDate").compareTo(a.optString("addDate")));
            return StubServer.page(new JSONArray(rows), call.getInt("pageIndex", 1), call.getInt("pageSize", 10));
        });

        // getIntegralTasks: the task groups, each task with what the user has done of it.
        s.route("integralTasks", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            String today = LocalDate.now().toString();
            JSONArray records = StubServer.where(s.table("integralRecords"), "userId", user);
            JSONArray groups = new JSONArray(s.table("integralTasks").toString());
            for (int g = 0; g < groups.length(); g++) {
                JSONArray tasks = groups.getJSONObject(g).getJSONArray("taskModels");
                for (int t = 0; t < tasks.length(); t++) {
                    JSONObject task = tasks.getJSONObject(t);
                    int done = 0;
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject r = records.getJSONObject(i);
                        if (r.optInt("operationId") == task.optInt("operationId")
                                && (task.optInt("cycle") == 0 || r.optString("addDate").startsWith(today))) {
                            done++;
                        }
                    }
                    task.put("finishCount", done);
                    task.put("isDo", done > 0);
                }
            }
            return StubServer.ok(groups);
        });

        // getRechargeItems: the points packages on sale.
        s.route("rechargeItems", call -> StubServer.ok(StubServer.where(s.table("rechargeItems"), "status", "1")));

        // uploadPlayPosition(videoId, position): where the user stopped the video.
        s.route("playPosition", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (call.get("videoId").isEmpty() || call.getInt("position", -1) < 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "参数错误");
            }
            JSONObject row = first(s.table("playPositions"), user, "videoId", call.get("videoId"));
            if (row == null) {
                row = new JSONObject().put("userId", user).put("videoId", call.get("videoId"));
                s.table("playPositions").put(row);
            }
            row.put("position", call.getInt("position", 0));
            return StubServer.reply(StubServer.OK, "已记录", "");
        });

        // loadVouchers: the user's course vouchers, each with whether it is past its date.
        s.route("vouchers", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = new JSONArray(StubServer.where(s.table("vouchers"), "userId", user).toString());
            String today = LocalDate.now().toString();
            for (int i = 0; i < mine.length(); i++) {
                mine.getJSONObject(i).put("isOverdue", mine.getJSONObject(i).optString("expiresDate").compareTo(today) < 0 ? 1 : 0);
            }
            return mine.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无代金券", mine) : StubServer.ok(mine);
        });

        // getAllClasses: the exam classes under their categories.
        s.route("hotTags", call -> StubServer.ok(s.table("classes")));

        // addUserTag(classId): the user keeps one more class, at most ten.
        s.route("addUserTag", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray labels = s.table("labels");
            if (first(labels, user, "classId", call.get("classId")) != null) {
                return StubServer.reply(StubServer.OK, "已添加", "");
            }
            if (!isClass(s, call.get("classId"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "没有该考试分类");
            }
            if (StubServer.where(labels, "userId", user).length() >= MAX_CLASSES) {
                return StubServer.fail(StubServer.DATA_ERROR, "最多选择" + MAX_CLASSES + "个考试分类");
            }
            labels.put(new JSONObject().put("userId", user).put("classId", call.get("classId")).put("isDefault", false));
            return StubServer.reply(StubServer.OK, "已添加", "");
        });

        // deleteUserTag(classId): the user no longer keeps the class.
        s.route("deleteUserTag", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray labels = s.table("labels");
            for (int i = labels.length() - 1; i >= 0; i--) {
                JSONObject row = labels.getJSONObject(i);
                if (user.equals(row.optString("userId")) && call.get("classId").equals(row.optString("classId"))) {
                    labels.remove(i);
                }
            }
            return StubServer.reply(StubServer.OK, "已删除", "");
        });

        // setDefaultTag(classId): the user's current class, one of the kept ones.
        s.route("setDefaultTag", call -> {
            String user = ReviewRoutes.userId(call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = StubServer.where(s.table("labels"), "userId", user);
            if (first(mine, user, "classId", call.get("classId")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "请先添加该考试分类");
            }
            for (int i = 0; i < mine.length(); i++) {
                mine.getJSONObject(i).put("isDefault", call.get("classId").equals(mine.getJSONObject(i).optString("classId")));
            }
            return StubServer.reply(StubServer.OK, "设置成功", "");
        });
    }

    /**
     * For the cart's order of type 3 (a points recharge): the recharge package of the id, or null.
     */
    static JSONObject rechargeItem(StubServer s, String id) {
        return StubServer.first(s.table("rechargeItems"), "id", id);
    }

    /** The user's points: the sum of their records (for the balance and the cart's orders). */
    static int balance(StubServer s, String userId) {
        int sum = 0;
        JSONArray rows = StubServer.where(s.table("integralRecords"), "userId", userId);
        for (int i = 0; i < rows.length(); i++) {
            sum += rows.optJSONObject(i).optInt("value");
        }
        return sum;
    }

    /**
     * For the cart, once an order is paid: a record of the user's points, gained (a recharge
     * package's) or spent (the order's deduction), of the kind and with the note.
     */
    static void credit(StubServer s, String userId, String kind, String note, int value) {
        JSONArray records = s.table("integralRecords");
        try {
            records.put(new JSONObject().put("id", "ir" + (records.length() + 1)).put("userId", userId)
                    .put("addDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                    .put("typeFlagsName", kind).put("beizhu", note)
                    .put("value", value).put("status", true).put("operationId", 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests: where the user stopped the video, in ms, or -1. */
    public static long playPosition(String userId, String videoId) throws java.io.IOException {
        StubServer s = StubServer.start();
        synchronized (s) {
            JSONObject row = first(s.table("playPositions"), userId, "videoId", videoId);
            return row == null ? -1 : row.optLong("position");
        }
    }

    private static JSONObject first(JSONArray rows, String userId, String field, String value) {
        return StubServer.first(StubServer.where(rows, "userId", userId), field, value);
    }

    private static boolean isClass(StubServer s, String classId) {
        JSONArray categories = s.table("classes");
        for (int i = 0; i < categories.length(); i++) {
            JSONArray children = categories.optJSONObject(i).optJSONArray("childList");
            for (int j = 0; children != null && j < children.length(); j++) {
                if (classId.equals(children.optJSONObject(j).optString("classId"))) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Walks a response's category list, rebuilds the local class store from the child classes, keeps
 * the current class in line with the cached selection, and then returns the response unchanged.
 * The store is cleared before any saves. Each child class either becomes the current class, when
 * its id equals defautAppId, or is saved to the store. If the current class id then matches none
 * of the selected classes, the first selected class becomes current and a ClassSwitchThread
 * fetches its summary in the background.
 */
package com.example.examda.api;

import android.content.Context;

import com.example.examda.db.ClassRecordStore;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.GetMarks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 解析分类列表 — 保存班级数据、切换默认班级，返回原始响应 JSON */
class CategoryListParser implements ResponseParser {
    private final Context context;
    final ExamRequest owner;

    /** @param owner 外部类 ExamRequest 的实例引用 */
    CategoryListParser(ExamRequest owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object parse(JSONObject data) {
        List<GetMarks> marksList = new ArrayList<>();
        JSONObject listObj = data.optJSONObject("list");
        JSONArray cateList = listObj.optJSONArray("cateList");
        if (cateList != null && cateList.length() > 0) {
            // Clearing happens only when the new list has entries, so an empty or missing cateList
            // leaves the stored classes as they were.
            ClassRecordStore.getInstance(context).clear();
            for (int i = 0; i < cateList.length(); i++) {

                GetMarks marks = GetMarks.getExamMarks(context, (JSONObject) cateList.opt(i));

                marksList.add(marks);

                for (GetMarks exammarks : marks.getChildList()) {

                    // The default class goes to AppConfig and is not written to the store.
                    if (listObj.optString("defautAppId").equals(
                            exammarks.getClassId())) {

                        AppConfig.getInstance().setCurrentClass(context, exammarks);

                    } else {

                        ClassRecordStore.getInstance(context).save(exammarks);
                    }

                }

            }

            List<GetMarks> cacheMarksList = AppConfig.getInstance().getSelectedClasses(context);

            boolean flag = false;

            for (int i = 0; i < cacheMarksList.size(); i++) {

                if (AppConfig.getInstance().getCurrentClass(context).getClassId()
                        .equals(cacheMarksList.get(i).getClassId())) {

                    flag = true;
                }

            }

            /**
             * 切换默认班级
             */
            if (!flag && cacheMarksList.size() > 0) {

                // The thread reads element 0 of this same list, so the background summary request
                // and the setCurrentClass call below both target the same class.
                new ClassSwitchThread(this, context, cacheMarksList).start();

                AppConfig.getInstance().setCurrentClass(context, cacheMarksList.get(0));

            }

            return data;
        }

        return data;
    }
}

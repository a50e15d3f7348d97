/*
 * Builds a PageResult in one of two modes fixed at construction. The owner constructor leaves
 * sheet false and reads "list" as an array of QuestionEntity items. The request constructor sets
 * sheet true and reads "list" as one answer-sheet object. Both modes set count, but only sheet
 * mode copies pgIndex and pgSize.
 */
package com.example.examda.api;

import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PaperPageParser implements ResponseParser {
    PaperPageParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    /** ExamRequest.getPaperPage: 答题卡分页, data is the AnswerSheetData; isVIP is not read. */
    PaperPageParser(final ExamRequest request, final boolean isVIP, final boolean isRedo) {
        // Instances built this way keep no builder, so owner is null for them.
        this.owner = null;
        this.sheet = true;
        this.isRedo = isRedo;
    }

    final ExamRequestBuilder owner;
    /**
     * Under the owner constructor both flags stay false; isRedo is read only in sheet mode.
     */
    private boolean sheet;
    private boolean isRedo;

    @Override
    public Object parse(final JSONObject jsonObject) {
        PageResult pr = new PageResult();
        pr.setCount(jsonObject.optInt("count"));
        if (sheet) {
            pr.setPageIndex(jsonObject.optInt("pgIndex"));
            pr.setPageSize(jsonObject.optInt("pgSize"));
            JSONObject sheetObj = jsonObject.optJSONObject("list");
            // isRedo is passed on to AnswerSheetData.fromJson; a missing list object leaves the
            // list slot null rather than empty.
            pr.setList(sheetObj != null ? AnswerSheetData.fromJson(sheetObj, isRedo) : null);
            return pr;
        }
        JSONArray listArray = jsonObject.optJSONArray("list");
        // The raw List takes the QuestionEntity items; an absent or empty array yields an empty
        // list, not null.
        List list = new ArrayList<>();
        if (listArray != null && listArray.length() > 0) {
            int i;
            for (i = 0; i < listArray.length(); i++) {
                list.add(QuestionEntity.fromJson(listArray.optJSONObject(i), false));
            }
        }
        pr.setList(list);
        return pr;
    }
}

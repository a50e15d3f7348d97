/*
 * Builds a PageResult whose list slot holds one FilterOptions object rather than a list. Paging
 * fields come from the top level. Then four arrays under "list" are read in a fixed order:
 * examClass, years, areas and paperList, each feeding its own add method on the same
 * FilterOptions.
 */
package com.example.examda.api;

import com.example.examda.entitys.Areas;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;
import com.example.examda.module.newQuesBank.entitys.FilterOptions;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses the "list" JSON object into a FilterOptions: exam classes, years, areas and papers,
// wrapped in a PageResult
class FilterOptionsPageParser implements ResponseParser {
    FilterOptionsPageParser(final ExamRequestBuilder owner) {
        this.owner = owner;
    }

    final ExamRequestBuilder owner;

    @Override
    public Object parse(final JSONObject jsonObject) {
        PageResult pr = new PageResult();
        // optInt yields 0 for a missing or non-numeric field, so a response without paging data
        // still gives count 0.
        pr.setCount(jsonObject.optInt("count"));
        pr.setPageIndex(jsonObject.optInt("pgIndex"));
        pr.setPageSize(jsonObject.optInt("pgSize"));
        FilterOptions fm = new FilterOptions();

        JSONObject listObj = jsonObject.optJSONObject("list");
        // i and length are shared by all four loops; length is recomputed from each array before
        // its loop runs.
        int i;
        // A missing "list" object makes all four arrays null, so every loop runs zero times and an
        // empty FilterOptions is still returned.
        JSONArray classArray = listObj != null ? listObj.optJSONArray("examClass") : null;
        int length = classArray != null && classArray.length() > 0 ? classArray.length() : 0;
        for (i = 0; i < length; i++) {
            // optJSONObject returns null for a non-object element, and that null is passed on to
            // ChapterNode.fromJson as is.
            fm.addExamClass(ChapterNode.fromJson(classArray.optJSONObject(i)));
        }
        JSONArray yearArray = listObj != null ? listObj.optJSONArray("years") : null;
        length = yearArray != null && yearArray.length() > 0 ? yearArray.length() : 0;
        for (i = 0; i < length; i++) {
            // Years are read as ints, so a non-numeric entry becomes 0.
            fm.addYear(yearArray.optInt(i));
        }
        JSONArray areaArray = listObj != null ? listObj.optJSONArray("areas") : null;
        length = areaArray != null && areaArray.length() > 0 ? areaArray.length() : 0;
        for (i = 0; i < length; i++) {
            fm.addArea(Areas.getAreas(areaArray.optJSONObject(i)));
        }
        JSONArray paperArray = listObj != null ? listObj.optJSONArray("paperList") : null;
        length = paperArray != null && paperArray.length() > 0 ? paperArray.length() : 0;
        for (i = 0; i < length; i++) {
            // false is passed as the second argument, the same value PaperPageParser passes for
            // its question list.
            fm.addPaper(QuestionEntity.fromJson(paperArray.optJSONObject(i), false));
        }
        pr.setList(fm);
        return pr;
    }

}

/*
 * Turns answer-sheet data into a JSON string by converting the paper's questions one by one into
 * objects and wrapping the resulting list. toJson calls questionListToJson, which calls
 * questionDetailToJson for each question. questionDetailToJson calls itself for linked
 * sub-questions and hands nested values (question arrangement, options, score rules) to their own
 * static converters. Every method catches JSONException and returns whatever it had built so far.
 * Because values go through putOpt, null fields are left out rather than written as JSON null.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts answer sheet data (paper questions and score rules) into JSON.
 */
public class AnswerSheetJsonBuilder {

    /**
     * For a paper with two questions and a total of 2, the result is
     * {"list":{"dealList":{"questionList":[{...},{...}],"questionNum":2}}}. sheetData and its
     * paper info must be non-null, since only JSONException is caught here.
     */
    public String toJson(AnswerSheetData sheetData) {
        JSONObject json = new JSONObject();
        JSONObject list = new JSONObject();
        JSONObject rules = new JSONObject();
        try {
            // questionListToJson catches its own JSONException, so this call always yields an
            // object, even a partly filled one.
            JSONObject questionList = this.questionListToJson(sheetData.getPaperInfo());
            // The rules object is filled but is not part of the returned JSON.
            rules.putOpt("rulesList", this.rulesListToJson(sheetData.getRulesList()));
            list.putOpt("dealList", questionList);
            json.putOpt("list", list);
            return json.toString();
        } catch (JSONException ignored) {}
        return json.toString();
    }

    /**
     * Builds one object per score rule with five keys, in list order. A null list gives an empty
     * array. A JSONException ends the loop and returns the rules added before it.
     */
    private JSONArray rulesListToJson(List<ScoreRuleItem> rulesList) {
        JSONArray rulesArray = new JSONArray();
        try {
            int rulesSize = (rulesList != null) ? rulesList.size() : 0;
            for (int rulesIndex = 0; rulesIndex < rulesSize; ++rulesIndex) {
                ScoreRuleItem rqe = rulesList.get(rulesIndex);
                JSONObject rule = new JSONObject();
                rule.putOpt("rulesId", rqe.getRulesId());
                rule.putOpt("score", rqe.getScore());
                rule.putOpt("title",rqe.getTitle());
                rule.putOpt("examNum",rqe.getExamNum());
                rule.putOpt("beginNo",rqe.getBeginNo());
                rulesArray.put(rule);
            }
        } catch (JSONException e) {
            return rulesArray;
        }
        return rulesArray;
    }

    //题目列表
    private JSONObject questionListToJson(PaperInfo pinfo) {
        JSONObject questionListJson = new JSONObject();
        try {
            JSONArray questionListArray = new JSONArray();
            // The cast needs getQuestions to return an ArrayList or null. Any other List type
            // throws a ClassCastException, which is not caught.
            List<QuestionDetailEntity> questionList = (ArrayList<QuestionDetailEntity>) pinfo.getQuestions();
            // A null question list is treated as empty, giving "questionList":[].
            int questionSize = (questionList != null) ? questionList.size() : 0;
            for (int questionIndex = 0; questionIndex < questionSize; ++questionIndex) {
                QuestionDetailEntity questionDetail = questionList.get(questionIndex);
                JSONObject singleQuestion = questionDetailToJson(questionDetail);
                questionListArray.put(singleQuestion);
            }
            questionListJson.putOpt("questionList", questionListArray);
            // questionNum is copied from getTotal, not counted from the array, so the two can
            // differ.
            questionListJson.putOpt("questionNum", pinfo.getTotal());
            return questionListJson;
        } catch (JSONException e) {}
        return questionListJson;
    }

    //小题
    private JSONObject questionDetailToJson(QuestionDetailEntity detailEntity) {
        // Builds one question object: plain fields first, then the nested arrangement, options,
        // score rules and linked sub-questions. The nested values are attached only at the end.
        JSONObject questionDetailJson = new JSONObject();
        try {
            questionDetailJson.putOpt("addDate", detailEntity.getAddDate());
            questionDetailJson.putOpt("analysis", detailEntity.getAnalysis());
            questionDetailJson.putOpt("analysisNum", detailEntity.getAnalysisNum());
            questionDetailJson.putOpt("answer", detailEntity.getAnswer());
            questionDetailJson.putOpt("classId", detailEntity.getClassId());
            questionDetailJson.putOpt("content", detailEntity.getContent());
            questionDetailJson.putOpt("diggDown", detailEntity.getDiggDown());
            questionDetailJson.putOpt("deNum", detailEntity.getDeNum());
            questionDetailJson.putOpt("diggUp", detailEntity.getDiggUp());
            questionDetailJson.putOpt("examDoNum", detailEntity.getExamDoNum());
            questionDetailJson.putOpt("examRightNum"
                    , detailEntity.getExamRightNum());
            questionDetailJson.putOpt("videoAnalysis", detailEntity.getVideoAnalysis());
            questionDetailJson.putOpt("userScore", detailEntity.getUserScore());
            questionDetailJson.putOpt("userAnswer", detailEntity.getUserAnswer());
            questionDetailJson.putOpt("selectNum", detailEntity.getSelectNum());
            questionDetailJson.putOpt("rightOrWrong", detailEntity.getRightOrWrong());
            questionDetailJson.putOpt("score", detailEntity.getScore());
            questionDetailJson.putOpt("paperId", detailEntity.getPaperId());
            questionDetailJson.putOpt("orderId", detailEntity.getOrderId());
            questionDetailJson.putOpt("examId", detailEntity.getExamId());
            questionDetailJson.putOpt("examType", detailEntity.getExamType());
            questionDetailJson.putOpt("orderId", detailEntity.getOrderId());
            questionDetailJson.putOpt("isFav", detailEntity.isFav());
            QuestionArrEntity questionarr = detailEntity.getQuestionArr();
            JSONObject questionArrJson = QuestionArrEntity.questionArrToJson(questionarr);

            // Options are added in list order, and a null option list gives an empty array.
            JSONArray optionsArray = new JSONArray();
            List<QuesOptionsEntity> options = (ArrayList<QuesOptionsEntity>) detailEntity.getOptions();
            int optionsNum = (options != null) ? options.size() : 0;
            for(int optionsIndex = 0; optionsIndex < optionsNum; ++optionsIndex) {
                QuesOptionsEntity quesopt = options.get(optionsIndex);
                JSONObject optJson = QuesOptionsEntity.quesoptToJson(quesopt);
                optionsArray.put(optJson);
            }

            JSONArray linkSubJsonArray = new JSONArray();
            // Each linked sub-question is converted by calling this method again, so links nest to
            // any depth. The linked questions must therefore form a tree.
            List<QuestionDetailEntity> linkSub = (ArrayList<QuestionDetailEntity>) detailEntity.getLinkSubQuestion();
            int linkSubNum = linkSub != null ? linkSub.size() : 0;
            for(int linkSubIndex = 0; linkSubIndex < linkSubNum; ++linkSubIndex) {
                QuestionDetailEntity quesLinkSub = linkSub.get(linkSubIndex);
                JSONObject quesLinkSubJson = questionDetailToJson(quesLinkSub);
                linkSubJsonArray.put(quesLinkSubJson);
            }
            // The nested objects are attached only after both loops finish. A JSONException thrown
            // earlier skips them, and only the plain fields set so far are returned.
            JSONObject scoreRulesJson = ScoreRules.entity2Json(detailEntity.getScoreRules());
            questionDetailJson.putOpt("scoreRules", scoreRulesJson);
            questionDetailJson.putOpt("questionArr", questionArrJson);
            questionDetailJson.putOpt("options", optionsArray);
            questionDetailJson.putOpt("linkQuestions", linkSubJsonArray);
            return questionDetailJson;
        } catch (JSONException e) {}
        return questionDetailJson;
    }


}

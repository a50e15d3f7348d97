/*
 * Builds an in-memory question set from a server JSON object, turning each question entry into an
 * ExamDtoListBean and flattening one level of sub-questions into a single list. getEntity drives
 * the parse: it reads the header values, then hands each array element to getExamDtoListEntity.
 * That method fills a bean field by field, delegates nested objects to small Gson-backed beans and
 * recurses into sub-questions. While parsing, HTML fragments are passed through Html.fromHtml with
 * the shared static imageGetter, so its callback sees each img tag. The isMocTest flag clears
 * stored user answers on parents and their direct sub-questions.
 */
package com.example.examda.module.newQuesBank.newDto;

import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one fetched question set: header values plus the flattened question list, built by
 * getNQuestionDetailEntity.
 */
public class NQuestionDetailEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible field
     * changes; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -4932802469467977488L;

    @SerializedName("class")
    private String classId;
    private String objectId;
    private int count;
    private int examTime;
    private int mode;
    private String md5;
    /**
     * A parent with sub-questions is followed by them, and those same sub-question objects also
     * stay in the parent's own subQuestion list.
     */
    private List<NQuestionDetailEntity.ExamDtoListBean> examDtoList;
    /**
     * Shared by every Html.fromHtml call in the parsers below; Gson skips static fields, so it
     * never appears in getJsonStr output.
     */
    static Html.ImageGetter imageGetter = new ImageDownloadGetter();

    /**
     * When isMocTest is true, each parent question and each of its direct sub-questions gets
     * userAnswer reset to an empty string.
     */
    public static NQuestionDetailEntity getNQuestionDetailEntity(JSONObject json, boolean isMocTest) {
        return getEntity(json, isMocTest);
    }

    /**
     * Same as the two-argument form with isMocTest false, so stored userAnswer values are kept.
     */
    public static NQuestionDetailEntity getNQuestionDetailEntity(JSONObject json) {
        return getEntity(json, false);
    }

    /**
     * Missing keys fall back to opt* defaults: empty string for text and 0 for numbers. Example:
     * an examDtoList of Q1 with sub-questions S1, S2, S3, followed by Q2, yields the flat list Q1,
     * S1, S2, S3, Q2 of size 5. Only one level is flattened; sub-questions of S1 remain only
     * inside S1's own subQuestion list.
     */
    private static NQuestionDetailEntity getEntity(JSONObject json, boolean isMocTest) {
        NQuestionDetailEntity entity = new NQuestionDetailEntity();
        entity.setClassId(json.optString("class"));
        entity.setObjectId(json.optString("objectId"));
        entity.setCount(json.optInt("count"));
        entity.setExamTime(json.optInt("examTime"));
        entity.setMd5(json.optString("md5"));
        entity.setMode(json.optInt("mode"));
        List<NQuestionDetailEntity.ExamDtoListBean> examDtoList = new ArrayList<>();
        JSONArray examDtoListD = json.optJSONArray("examDtoList");
        // When the array is absent or empty, the method returns without calling setExamDtoList, so
        // getExamDtoList gives null rather than an empty list.
        if (examDtoListD != null && examDtoListD.length() > 0) {
            for (int i = 0; i < examDtoListD.length(); i++) {
                // Each element must be a JSON object, since getExamDtoListBean reads its keys
                // directly.
                ExamDtoListBean bean = ExamDtoListBean.getExamDtoListBean(examDtoListD.optJSONObject(i), isMocTest);
                // Clears the parent's answer; its sub-questions were already cleared inside
                // getExamDtoListBean, because isMocTest was passed on.
                if (isMocTest) {
                    bean.setUserAnswer("");
                }
                // sub-questions follow their parent question in the flat list
                List<ExamDtoListBean> subQuestion = bean.getSubQuestion();
                examDtoList.add(bean);
                if (subQuestion != null && subQuestion.size() > 0) {
                    // addAll keeps the source order of the sub-questions and adds the same
                    // objects, not copies, so a change made through either list shows in both.
                    examDtoList.addAll(subQuestion);
                }
            }
            entity.setExamDtoList(examDtoList);
            return entity;
        }
        return entity;
    }


    /**
     * Serializes the argument, not this instance. Gson writes fields by name, so classId comes out
     * under the key "class" and each sub-question appears twice: in the flat list and in its
     * parent's subQuestion.
     */
    public String getJsonStr(NQuestionDetailEntity bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }


    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NQuestionDetailEntity.ExamDtoListBean> getExamDtoList() {
        return examDtoList;
    }

    public void setExamDtoList(List<NQuestionDetailEntity.ExamDtoListBean> examDtoList) {
        this.examDtoList = examDtoList;
    }

    /**
     * One question, built either by getExamDtoListEntity from a JSONObject or by Gson from a JSON
     * string.
     */
    public static class ExamDtoListBean implements Serializable {
        private static final long serialVersionUID = 2220815243833011143L;

        private String answer;
        private String analysis;
        private String examId;
        /**
         * Holds the question and material text; for a sub-question, returnMaterial is replaced by
         * the parent's.
         */
        private NQuestionDetailEntity.ExamDtoListBean.QuestionArrBean questionArr;
        private int examType;
        private int linkExam;
        private int selectNum;
        private String rulesId;
        private int weight;
        private int deNums;
        private int userDeNum;
        private int discussCount;
        private int myDiscussCount;
        private String expandPercent;
        /**
         * Gson matches the JSON key isFavorites to this field name; the accessor isIsFavorites
         * follows bean naming for a boolean named isFavorites.
         */
        private boolean isFavorites;
        private int rightOrWrong;
        private String userScore;
        private int questionCount;
        private TeacherBean teacher;
        private ScoreRulesBean scoreRules;
        private List<Integer> userDeNumStats;
        /**
         * Set to an empty string for mock tests by both parse paths.
         */
        private String userAnswer;
        private ExamNewStatsBean examNewStats;
        private String content;
        private String material;
        private String videoAnalysis;
        private String videoCoverUrl;
        private List<String> optionList;
        /**
         * Filled by recursive parsing; each entry's questionArr carries this question's material.
         */
        private List<NQuestionDetailEntity.ExamDtoListBean> subQuestion;
        private List<NQuestionDetailEntity.ExamDtoListBean.ExamKnowLedge> knowledge;
        private int diggUp;
        private int diggDown;
        private String orderId;

        /**
         * The Gson path fills fields straight from a JSON string, with no imageGetter pass and no
         * material sharing, unlike the JSONObject overloads.
         */
        public static ExamDtoListBean getExamDtoListBean(String e) {
            Gson gson = new Gson();
            return gson.fromJson(e, ExamDtoListBean.class);
        }

        /**
         * Used for sub-question recursion; it passes isMocTest false, so the caller clears
         * userAnswer itself when needed.
         */
        public static ExamDtoListBean getExamDtoListBean(JSONObject json) {
            return getExamDtoListEntity(json, false);
        }

        public static ExamDtoListBean getExamDtoListBean(JSONObject json, boolean isMocTest) {
            return getExamDtoListEntity(json, isMocTest);
        }

        /**
         * Reads each field with opt* defaults and runs HTML text through Html.fromHtml for the
         * image callback. It then parses the knowledge, optionList, userDeNumStats and subQuestion
         * arrays, each treated as empty when its key is missing.
         */
        private static ExamDtoListBean getExamDtoListEntity(JSONObject json, boolean isMocTest) {
            ExamDtoListBean bean = new ExamDtoListBean();
            bean.setAnalysis(json.optString("analysis"));
            // Html.fromHtml calls imageGetter.getDrawable for each img tag in the text; the
            // returned Spanned is discarded, so the call is made for that callback alone. The same
            // pattern repeats for content, material, options and question text.
            Html.fromHtml(json.optString("analysis"), imageGetter, null);
            bean.setAnswer(json.optString("answer"));
            bean.setContent(json.optString("content"));
            Html.fromHtml(json.optString("content"), imageGetter, null);
            bean.setDeNums(json.optInt("deNums"));
            bean.setDiggDown(json.optInt("diggDown"));
            bean.setDiggUp(json.optInt("diggUp"));
            bean.setDiscussCount(json.optInt("discussCount"));
            bean.setExamId(json.optString("examId"));
            // Requires examNewStats to be a JSON object, because optJSONObject gives null
            // otherwise and toString is called on its result directly; questionArr and scoreRules
            // below carry the same requirement.
            bean.setExamNewStats(ExamDtoListBean.ExamNewStatsBean.getExamNewStatsBean(json.optJSONObject("examNewStats").toString()));
            bean.setExamType(json.optInt("examType"));
            bean.setExpandPercent(json.optString("expandPercent"));
            // optBoolean gives false when the key is absent or not a boolean.
            bean.setIsFavorites(json.optBoolean("isFavorites"));
            JSONArray kj = json.optJSONArray("knowledge");
            List<ExamDtoListBean.ExamKnowLedge> kl = new ArrayList<>();

            // kjl stays 0 when the key is absent, so the loop is skipped and knowledge becomes an
            // empty list rather than null.
            int kjl = 0;
            if (kj != null) {
                kjl = kj.length();
            }
            for (int i = 0; i < kjl; i++) {
                // Each element must be a JSON object; it is turned back into a string so Gson can
                // map name and id.
                kl.add(ExamDtoListBean.ExamKnowLedge.getExamKnowLedge(kj.optJSONObject(i).toString()));
            }
            bean.setKnowledge(kl);
            bean.setLinkExam(json.optInt("linkExam"));
            bean.setMaterial(json.optString("material"));
            Html.fromHtml(json.optString("material"), imageGetter, null);
            bean.setMyDiscussCount(json.optInt("myDiscussCount"));
            JSONArray ops = json.optJSONArray("optionList");
            List<String> options = new ArrayList<>();
            int l = 0;
            if (ops != null) {
                l = ops.length();
            }
            // Options are stored as the raw HTML strings, and fromHtml runs only for the image
            // callback; a non-string element is stored in its string form.
            for (int i = 0; i < l; i++) {
                String s = ops.optString(i);
                Html.fromHtml(s, imageGetter, null);
                options.add(s);
            }
            bean.setOptionList(options);
            bean.setOrderId(json.optString("orderId"));
            // Question and material text come from questionArr's returnQuestion and
            // returnMaterial, defaulting to empty when absent. This material, not the top-level
            // material key, is what the sub-questions receive.
            QuestionArrBean questionArr = QuestionArrBean.getQuestionArrBean(json.optJSONObject("questionArr").toString());
            String question = "";
            if (questionArr != null && questionArr.getReturnQuestion() != null) {
                question = questionArr.getReturnQuestion();
            }
            String material = "";
            if (questionArr != null && questionArr.getReturnMaterial() != null) {
                material = questionArr.getReturnMaterial();
            }
            Html.fromHtml(question, imageGetter, null);
            Html.fromHtml(material, imageGetter, null);
            bean.setQuestionArr(questionArr);
            bean.setQuestionCount(json.optInt("questionCount"));
            bean.setRightOrWrong(json.optInt("rightOrWrong"));
            bean.setRulesId(json.optString("rulesId"));
            bean.setWeight(json.optInt("weight"));
            bean.setVideoCoverUrl(json.optString("videoCoverUrl"));
            bean.setVideoAnalysis(json.optString("videoAnalysis"));
            bean.setUserScore(json.optString("userScore"));
            // optInt yields 0 for entries that are not numbers, so the stats list keeps one entry
            // per array slot.
            JSONArray ql = json.optJSONArray("userDeNumStats");
            List<Integer> stats = new ArrayList<>();
            int ql1 = 0;
            if (ql != null) {
                ql1 = ql.length();
            }
            for (int i = 0; i < ql1; i++) {
                stats.add(ql.optInt(i));
            }
            bean.setUserDeNumStats(stats);
            bean.setUserDeNum(json.optInt("userDeNum"));
            // Read as sent; the mock-test clearing happens afterwards in the callers.
            bean.setUserAnswer(json.optString("userAnswer"));
            // teacher is optional: when it is absent or not an object, the field stays null.
            JSONObject teacherBean = json.optJSONObject("teacher");
            if (teacherBean != null) {
                bean.setTeacher(TeacherBean.getTeacherBean(teacherBean.toString()));
            }
            bean.setSelectNum(json.optInt("selectNum"));
            bean.setScoreRules(ScoreRulesBean.getScoreRulesBean(json.optJSONObject("scoreRules").toString()));


            // Sub-questions go through the one-argument overload, which recurses into their own
            // subQuestion arrays with isMocTest false, so answer clearing for this level is done
            // in the loop.
            JSONArray sq = json.optJSONArray("subQuestion");
            List<ExamDtoListBean> sqList = new ArrayList<>();
            int sql = 0;
            if (sq != null) {
                sql = sq.length();
            }
            for (int i = 0; i < sql; i++) {
                ExamDtoListBean subBean = getExamDtoListBean(sq.optJSONObject(i));
                if (isMocTest) {
                    subBean.setUserAnswer("");
                }
                // sub-questions share the parent's material
                NQuestionDetailEntity.ExamDtoListBean.QuestionArrBean questionArr1 = subBean.getQuestionArr();
                String questionString = "";
                if (questionArr1 != null && questionArr1.getReturnQuestion() != null) {
                    questionString = questionArr1.getReturnQuestion();
                }
                // When the parent has no returnMaterial, material is the empty string, so each
                // sub-question's own material is replaced by empty text; a sub-question with no
                // questionArr is left as is.
                if (questionArr1 != null) {
                    questionArr1.setReturnMaterial(material);
                }
                subBean.setQuestionArr(questionArr1);
                Html.fromHtml(questionString, imageGetter, null);
                sqList.add(subBean);
            }
            // Always a non-null list, empty when the key is missing.
            bean.setSubQuestion(sqList);
            return bean;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public NQuestionDetailEntity.ExamDtoListBean.QuestionArrBean getQuestionArr() {
            return questionArr;
        }

        public void setQuestionArr(NQuestionDetailEntity.ExamDtoListBean.QuestionArrBean questionArr) {
            this.questionArr = questionArr;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public int getLinkExam() {
            return linkExam;
        }

        public void setLinkExam(int linkExam) {
            this.linkExam = linkExam;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRulesId() {
            return rulesId;
        }

        public void setRulesId(String rulesId) {
            this.rulesId = rulesId;
        }

        public int getDiggUp() {
            return diggUp;
        }

        public void setDiggUp(int diggUp) {
            this.diggUp = diggUp;
        }

        public int getDiggDown() {
            return diggDown;
        }

        public void setDiggDown(int diggDown) {
            this.diggDown = diggDown;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getDeNums() {
            return deNums;
        }

        public void setDeNums(int deNums) {
            this.deNums = deNums;
        }

        public int getUserDeNum() {
            return userDeNum;
        }

        public void setUserDeNum(int userDeNum) {
            this.userDeNum = userDeNum;
        }

        public int getDiscussCount() {
            return discussCount;
        }

        public void setDiscussCount(int discussCount) {
            this.discussCount = discussCount;
        }

        public int getMyDiscussCount() {
            return myDiscussCount;
        }

        public void setMyDiscussCount(int myDiscussCount) {
            this.myDiscussCount = myDiscussCount;
        }

        public String getExpandPercent() {
            return expandPercent;
        }

        public void setExpandPercent(String expandPercent) {
            this.expandPercent = expandPercent;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(boolean isFavorites) {
            this.isFavorites = isFavorites;
        }

        public NQuestionDetailEntity.ExamDtoListBean.ExamNewStatsBean getExamNewStats() {
            return examNewStats;
        }

        public void setExamNewStats(NQuestionDetailEntity.ExamDtoListBean.ExamNewStatsBean examNewStats) {
            this.examNewStats = examNewStats;
        }

        public String getVideoAnalysis() {
            return videoAnalysis;
        }

        public void setVideoAnalysis(String videoAnalysis) {
            this.videoAnalysis = videoAnalysis;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }

        public int getRightOrWrong() {
            return rightOrWrong;
        }

        public void setRightOrWrong(int rightOrWrong) {
            this.rightOrWrong = rightOrWrong;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public ScoreRulesBean getScoreRules() {
            return scoreRules;
        }

        public void setScoreRules(ScoreRulesBean scoreRules) {
            this.scoreRules = scoreRules;
        }

        public List<Integer> getUserDeNumStats() {
            return userDeNumStats;
        }

        public void setUserDeNumStats(List<Integer> userDeNumStats) {
            this.userDeNumStats = userDeNumStats;
        }

        public List<String> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<String> optionList) {
            this.optionList = optionList;
        }

        public List<NQuestionDetailEntity.ExamDtoListBean> getSubQuestion() {
            return subQuestion;
        }

        public void setSubQuestion(List<NQuestionDetailEntity.ExamDtoListBean> subQuestion) {
            this.subQuestion = subQuestion;
        }

        public List<NQuestionDetailEntity.ExamDtoListBean.ExamKnowLedge> getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(List<NQuestionDetailEntity.ExamDtoListBean.ExamKnowLedge> knowledge) {
            this.knowledge = knowledge;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        /**
         * Gson-mapped holder for the question body and its material, both kept as HTML strings.
         */
        public static class QuestionArrBean implements Serializable {
            private String returnQuestion;
            private String returnMaterial;

            /**
             * Gson returns null for a null or empty input string, so callers check the result for
             * null before reading it.
             */
            public static QuestionArrBean getQuestionArrBean(String questionArr) {
                Gson gson = new Gson();
                return gson.fromJson(questionArr, QuestionArrBean.class);
            }


            public String getReturnQuestion() {
                return returnQuestion;
            }

            public void setReturnQuestion(String returnQuestion) {
                this.returnQuestion = returnQuestion;
            }

            public String getReturnMaterial() {
                return returnMaterial;
            }

            public void setReturnMaterial(String returnMaterial) {
                this.returnMaterial = returnMaterial;
            }
        }

        /**
         * Per-question statistics mapped by Gson by key name: errorRate as a float, headCount as
         * an int and examId as a string.
         */
        public static class ExamNewStatsBean implements Serializable {
            public static ExamNewStatsBean getExamNewStatsBean(String examNewStats) {
                Gson gson = new Gson();
                return gson.fromJson(examNewStats, ExamNewStatsBean.class);
            }

            private float errorRate;
            private int headCount;
            private String examId;

            public float getErrorRate() {
                return errorRate;
            }

            public void setErrorRate(float errorRate) {
                this.errorRate = errorRate;
            }

            public int getHeadCount() {
                return headCount;
            }

            public void setHeadCount(int headCount) {
                this.headCount = headCount;
            }

            public String getExamId() {
                return examId;
            }

            public void setExamId(String examId) {
                this.examId = examId;
            }
        }

        /**
         * A knowledge tag with a name and a numeric id, mapped by Gson from one element of the
         * knowledge array.
         */
        public static class ExamKnowLedge implements Serializable {
            public static ExamKnowLedge getExamKnowLedge(String knowledge) {
                Gson gson = new Gson();
                return gson.fromJson(knowledge, ExamKnowLedge.class);
            }

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * 讲师 of the video analysis, parsed by Gson from the teacher object. No present screen
         * reads its fields yet.
         */
        public static class TeacherBean implements Serializable {
            /**
             * Builds a new Gson on each call; because the class declares no fields, any JSON
             * object yields a non-null, empty instance.
             */
            public static TeacherBean getTeacherBean(String teacher) {
                Gson gson = new Gson();
                return gson.fromJson(teacher, TeacherBean.class);
            }
        }

        /**
         * 评分规则, parsed by Gson from the scoreRules object. No present screen reads its fields
         * yet.
         */
        public static class ScoreRulesBean implements Serializable {
            /**
             * Called for every question; as with getTeacherBean, any JSON object gives a non-null
             * instance, since no fields are declared.
             */
            public static ScoreRulesBean getScoreRulesBean(String scoreRules) {
                Gson gson = new Gson();
                return gson.fromJson(scoreRules, ScoreRulesBean.class);
            }
        }
    }
}

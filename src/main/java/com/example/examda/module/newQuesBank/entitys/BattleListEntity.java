/*
 * Holds one challenge level read from a JSON object, with its star level, question counts, pass
 * threshold, reward, time limit and how often it has been tried and passed. fromJson builds a
 * fresh instance field by field, and the getters only read it back, so an instance does not change
 * after it is built.
 */
package com.example.examda.module.newQuesBank.entitys;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 闯关挑战 (challengeListUrl): one battle of the class with the user's record in it.
 */
public class BattleListEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deNum;
    private String challengeName;
    /** 星级 1..5. */
    private int level;
    private int examCount;
    private int doneExamCount;
    /** 过关正确率, in percent. */
    private int passRightRate;
    private int rewardsCoin;
    /** 限时, in minutes. */
    private int examTime;
    private int challengedCount;
    private int passChallengedCount;

    /**
     * Any key that is missing becomes "" for the two strings and 0 for every int, so a battle with
     * no data reads as level 0 and an examTime of 0. Nothing checks a value against its range, for
     * example level 1..5 or passRightRate 0..100, and a null json throws on the first optString
     * call.
     */
    public static BattleListEntity fromJson(JSONObject json) {
        BattleListEntity battle = new BattleListEntity();
        battle.deNum = json.optString("deNum");
        battle.challengeName = json.optString("challengeName");
        battle.level = json.optInt("level");
        battle.examCount = json.optInt("examCount");
        battle.doneExamCount = json.optInt("doneExamCount");
        battle.passRightRate = json.optInt("passRightRate");
        battle.rewardsCoin = json.optInt("rewardsCoin");
        battle.examTime = json.optInt("examTime");
        battle.challengedCount = json.optInt("challengedCount");
        battle.passChallengedCount = json.optInt("passChallengedCount");
        return battle;
    }

    public String getDeNum() {
        return deNum;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public int getLevel() {
        return level;
    }

    public int getExamCount() {
        return examCount;
    }

    /**
     * Read as sent and not worked out from examCount; for example, 10 questions with 4 done gives
     * 10 and 4 here.
     */
    public int getDoneExamCount() {
        return doneExamCount;
    }

    public int getPassRightRate() {
        return passRightRate;
    }

    public int getRewardsCoin() {
        return rewardsCoin;
    }

    public int getExamTime() {
        return examTime;
    }

    public int getChallengedCount() {
        return challengedCount;
    }

    /**
     * Read on its own and not checked against getChallengedCount, so it may be larger if the data
     * says so.
     */
    public int getPassChallengedCount() {
        return passChallengedCount;
    }
}

/*
 * Collects the mock-exam filter data: the exam class tree, years, areas and the papers found. Each
 * list is created on its first add, so a getter returns null for a kind that never got an entry.
 * Adds keep their order and accept duplicates, and the getters return the live lists.
 */
package com.example.examda.module.newQuesBank.entitys;

import com.example.examda.entitys.Areas;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试筛选: the exam class tree, the years and areas to filter by, and the papers found. The
 * list getters return null until something has been added.
 */
public class FilterOptions {

    private List<ChapterNode> examClass;
    private List<Integer> years;
    private List<Areas> areas;
    private List<QuestionEntity> papers;

    /**
     * Creates the list on the first call; later calls append, with no null or duplicate check.
     */
    public void addExamClass(ChapterNode node) {
        if (examClass == null) {
            examClass = new ArrayList<ChapterNode>();
        }
        examClass.add(node);
    }

    /**
     * Boxed on add; the same year added twice appears twice.
     */
    public void addYear(int year) {
        if (years == null) {
            years = new ArrayList<Integer>();
        }
        years.add(year);
    }

    public void addArea(Areas area) {
        if (areas == null) {
            areas = new ArrayList<Areas>();
        }
        areas.add(area);
    }

    public void addPaper(QuestionEntity paper) {
        if (papers == null) {
            papers = new ArrayList<QuestionEntity>();
        }
        papers.add(paper);
    }

    /** 考试分类树. */
    public List<ChapterNode> getGroups() {
        // Returns null, not an empty list, when addExamClass was never called, so a caller must
        // check before iterating.
        return examClass;
    }

    /** 年份. */
    public List<Integer> getTypeIds() {
        return years;
    }

    public List<Areas> getAreas() {
        return areas;
    }

    /** 试卷. */
    public List<QuestionEntity> getQuestions() {
        // Same null rule: null until addPaper runs once.
        return papers;
    }
}

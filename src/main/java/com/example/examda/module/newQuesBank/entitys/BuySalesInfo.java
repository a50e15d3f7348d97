/*
 * Carries two lists of SalesClassGroup, the bought and the not-bought class groups, from whoever
 * fills it through the two setters.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.util.List;

/**
 * 促销班级: the class groups the user has bought and those not bought yet. Only setters are shown
 * here: no present screen reads it back yet.
 */
public class BuySalesInfo {

    private List<SalesClassGroup> boughtClasses;
    private List<SalesClassGroup> unboughtClasses;

    /**
     * Stores the list reference as given, with no copy; null is accepted.
     */
    public void setBoughtClasses(List<SalesClassGroup> boughtClasses) {
        this.boughtClasses = boughtClasses;
    }

    public void setUnboughtClasses(List<SalesClassGroup> unboughtClasses) {
        this.unboughtClasses = unboughtClasses;
    }
}

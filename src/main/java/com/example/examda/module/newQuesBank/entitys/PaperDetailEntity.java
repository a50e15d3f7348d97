/*
 * Carries a paper's detail between screens as a Serializable object whose paper list holds the
 * basic info. fromReply turns a stored JSON reply into that list by reading its "list" object with
 * Gson.
 */
package com.example.examda.module.newQuesBank.entitys;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 试卷详情 handed from the exam screen to the answer sheet and the report (extra "paperDetail"):
 * the paper's basic information, first entry = this paper.
 */
public class PaperDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Its element type is also Serializable, which the whole object needs in order to be
     * serialized.
     */
    private List<PaperBasicInfoEntity> paper;

    public List<PaperBasicInfoEntity> getPaper() {
        return paper;
    }

    /** The detail a downloaded paper keeps (DownloadDao.queryPaper: the reply whose list is the paper); null when none is kept. */
    public static PaperDetailEntity fromReply(String reply) {
        // A null reply gives null rather than an empty detail.
        if (reply == null) {
            return null;
        }
        PaperDetailEntity detail = new PaperDetailEntity();
        // Only the single "list" object is read, and it is wrapped in an immutable one-element
        // list, so getPaper().get(0) is this paper and adding to the list throws. Text that does
        // not parse, or that is not a JSON object, makes the Gson parser throw.
        detail.paper = Collections.singletonList(new Gson().fromJson(
                JsonParser.parseString(reply).getAsJsonObject().get("list"), PaperBasicInfoEntity.class));
        return detail;
    }
}

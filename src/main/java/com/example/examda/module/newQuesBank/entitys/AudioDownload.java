/*
 * Record of one question's audio download, identified by paper id and question id. Only those two
 * ids take part in equals and hashCode, so the address, file path, state and progress fields do
 * not affect matching.
 */
package com.example.examda.module.newQuesBank.entitys;

/**
 * 听力音频的下载: one question's audio of a paper, its address on the server, the file on the
 * device once downloaded and the state (4 waiting, 100 downloaded, -1 failed).
 */
public class AudioDownload {

    private String paperId;
    private String examId;
    private String netAddress;
    private String downlocalUrl;
    /**
     * Holds one of AudioDownloadManager's WAITING, DOWNLOADED or FAILED values; the default 0 is
     * none of them.
     */
    private int downloadState;
    private int currentProgress;
    private int progressCount;
    private String percentage;
    private boolean selected;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getNetAddress() {
        return netAddress;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    /** @return the downloaded file on the device, or null */
    public String getDownlocalUrl() {
        return downlocalUrl;
    }

    public void setDownlocalUrl(String downlocalUrl) {
        this.downlocalUrl = downlocalUrl;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setProgressCount(int progressCount) {
        this.progressCount = progressCount;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The same question's audio of the same paper (the download queue holds each once). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioDownload)) {
            return false;
        }
        AudioDownload other = (AudioDownload) o;
        // String.valueOf lets null ids compare as the text "null", so two records with null ids
        // count as equal instead of failing.
        return String.valueOf(paperId).equals(String.valueOf(other.paperId))
                && String.valueOf(examId).equals(String.valueOf(other.examId));
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, joined with "_", so equal records hash alike;
        // e.g. paper "p1" and question "q2" hash as "p1_q2".
        return (paperId + "_" + examId).hashCode();
    }
}

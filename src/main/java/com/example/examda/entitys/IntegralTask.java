/*
 * Parses an integral task from JSON into a tree of the same type: scalar keys fill the fields, and
 * each element of "integralContentModels" and "taskModels" is parsed by the same fromJson and
 * appended to contentItems or taskItems. Children in both lists therefore carry every field, with
 * "", 0 or false for the keys they lack. The two lists start empty and grow only through
 * addContentItem and addTaskItem.
 */
package com.example.examda.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralTask {
  public static IntegralTask fromJson (JSONObject obj) {
    IntegralTask integralTask = new IntegralTask();
    integralTask.setTypeName(obj.optString("typeName"));
    integralTask.setContent(obj.optString("content"));
    integralTask.setRemark(obj.optString("remark"));
    integralTask.setName(obj.optString("name"));
    // The picture path comes from the lowercase key "picpath".
    integralTask.setPicPath(obj.optString("picpath"));
    integralTask.setUrl(obj.optString("url"));
    integralTask.setFinishCount(obj.optInt("finishCount"));
    integralTask.setCycle(obj.optInt("cycle"));
    integralTask.setOperationId(obj.optInt("operationId"));
    integralTask.setIntegralId(obj.optInt("integralId"));
    integralTask.setReward(obj.optInt("reward"));
    // isDo is false when the key is missing.
    integralTask.setIsDo(obj.optBoolean("isDo"));
    JSONArray integralContentModels = obj.optJSONArray("integralContentModels");
    JSONArray taskModels = obj.optJSONArray("taskModels");
    // Both arrays are optional; a missing or empty one leaves its list empty, and content items
    // are parsed before task items.
    if (integralContentModels != null && integralContentModels.length() > 0) {
      for (int i=0; i<integralContentModels.length(); i++) {
        // The unqualified fromJson is this class's own, so nesting can go as deep as the JSON
        // does; each element must be a JSON object for the cast.
        integralTask.addContentItem(fromJson((JSONObject) integralContentModels.opt(i)));
      }
    }
    if (taskModels != null && taskModels.length() > 0) {
      for (int i=0; i<taskModels.length(); i++) {
        integralTask.addTaskItem(fromJson((JSONObject) taskModels.opt(i)));
      }
    }
    return integralTask;
  }
  private String typeName;
  private String content;
  private String remark;
  private String name;
  private String picPath;
  private String url;
  private int finishCount;
  private int cycle;
  private int reward;
  private boolean isDo;
  /**
   * Never null; getContentItems and getTaskItems return these live lists, so edits by callers
   * change this task.
   */
  private List<IntegralTask> contentItems = new ArrayList<IntegralTask>();
  private List<IntegralTask> taskItems = new ArrayList<IntegralTask>();
  /**
   * integralId and operationId are ints read with optInt, 0 when absent.
   */
  private int integralId;

  public int getOperationId() {
    return operationId;
  }

  public void setOperationId(int operationId) {
    this.operationId = operationId;
  }

  private int operationId;
  public String getTypeName() {
    return typeName;
  }
  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getPicPath() {
    return picPath;
  }
  public void setPicPath(String picPath) {
    this.picPath = picPath;
  }
  public void setUrl(String url) {
    this.url = url;
  }
  public void setFinishCount(int finishCount) {
    this.finishCount = finishCount;
  }
  public void setCycle(int cycle) {
    this.cycle = cycle;
  }
  public int getReward() {
    return reward;
  }
  public void setReward(int reward) {
    this.reward = reward;
  }
  public boolean isDo() {
    return isDo;
  }
  public void setIsDo(boolean isDo) {
    this.isDo = isDo;
  }
  public List<IntegralTask> getContentItems() {
    return contentItems;
  }
  public void addContentItem(IntegralTask integralTaskItem) {
    this.contentItems.add(integralTaskItem);
  }

  public int getIntegralId() {
    return integralId;
  }

  public void setIntegralId(int integralId) {
    this.integralId = integralId;
  }

  public List<IntegralTask> getTaskItems() {
    return taskItems;
  }
  public void addTaskItem(IntegralTask integralTaskItem) {
    this.taskItems.add(integralTaskItem);
  }
}

/*
 * Holds a span given by start and end time strings plus three lists of news items. fromJson fills
 * only newsItems, one NewsItem per element of "newsList", while pinnedItems and otherItems stay
 * empty until a caller adds to them.
 */
package com.example.examda.entitys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsPeriod {
  public static NewsPeriod fromJson (JSONObject obj) {
    NewsPeriod np = new NewsPeriod();
    np.setStartTime(obj.optString("startTime"));
    np.setEndTime(obj.optString("endTime"));
    JSONArray newsList = obj.optJSONArray("newsList");
    // A missing "newsList" leaves newsItems empty; each element that is present is cast to
    // JSONObject before NewsItem.fromJson.
    if (newsList != null) {
      for (int i=0; i<newsList.length(); i++) {
        np.addNewsItem(NewsItem.fromJson((JSONObject) newsList.opt(i)));
      }
    }
    return np;
  }
  private String startTime;
  private String endTime;
  private List<NewsItem> newsItems = new ArrayList<NewsItem>();
  /**
   * These two lists are filled only through addPinnedItem and addOtherItem.
   */
  private List<NewsItem> pinnedItems = new ArrayList<NewsItem>();
  private List<NewsItem> otherItems = new ArrayList<NewsItem>();
  public String getStartTime() {
    return startTime;
  }
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
  public String getEndTime() {
    return endTime;
  }
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }
  public List<NewsItem> getNewsItems() {
    return newsItems;
  }
  public void addNewsItem(NewsItem newsItem) {
    this.newsItems.add(newsItem);
  }
  public List<NewsItem> getPinnedItems() {
    return pinnedItems;
  }
  public void addPinnedItem(NewsItem newsItem) {
    this.pinnedItems.add(newsItem);
  }
  public List<NewsItem> getOtherItems() {
    return otherItems;
  }
  public void addOtherItem(NewsItem newsItem) {
    this.otherItems.add(newsItem);
  }
}

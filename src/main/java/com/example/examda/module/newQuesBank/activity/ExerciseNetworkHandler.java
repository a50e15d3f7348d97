/*
 * Drives the chapter screen's requests through the activity's eventRegistry. doRequest builds the
 * call for the current request type, and the other hooks report start, errors and results for that
 * same type. Types 1 and 3 call ExamRequest.getClassInfo. On success they fill classList and
 * yearList, resolve the selected category and sub-category, and then issue a type 2 request. Type
 * 2 loads the chapter list into activity.chapterList and refreshes the expandable adapter. Every
 * error display retries through activity.requestCallback.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;
import com.example.examda.module.newQuesBank.entitys.ObjectPair;
import com.example.examda.module.newQuesBank.newDto.ChapterConditionEntity;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ExerciseNetworkHandler extends NetworkCallback {
    ExerciseNetworkHandler(NQ02_ChapterExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only type 1 uses showLoading; types 2 and 3 use showListLoading.
        if(activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        } else {
            activity.showListLoading();
        }
    }

    @Override
    public void onNoNetwork(Message message) {
        if(activity.eventRegistry.getRequestType() == 1) {
            // Type 1 reports through showStatus and the other types through showListError. Network
            // and server errors pass true as the last argument, while the no-data cases in
            // onSuccess pass false.
            activity.showStatus(Integer.valueOf(R.drawable.icon_no_network), activity.getString(R.string.network_error), activity.requestCallback, true);
        } else {
            activity.showListError(Integer.valueOf(R.drawable.icon_no_network), activity.getString(R.string.network_error), activity.requestCallback, true);
        }
    }

    @Override
    public void onTimeout(Message message) {
        if(activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(Integer.valueOf(R.drawable.icon_no_network), activity.getString(R.string.network_error), activity.requestCallback, true);
            return;
        } else {
            activity.showListError(Integer.valueOf(R.drawable.icon_no_network), activity.getString(R.string.network_error), activity.requestCallback, true);
            return;
        }
    }

    @Override
    public void onServerError(Message message) {
        if(activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(Integer.valueOf(R.drawable.icon_server_error), activity.getString(R.string.server_error), activity.requestCallback, true);
            return;
        } else {
            activity.showListError(Integer.valueOf(R.drawable.icon_server_error), activity.getString(R.string.server_error), activity.requestCallback, true);
            return;
        }
    }

    @Override
    public void onFailure(Message message) {
        // 10001: the user has to log in first
        if(message.arg2 == 10001) {
            ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, activity.getString(R.string.nq_login_for_chapter), R.string.nq_login_now, R.string.nq_not_now, new NoOpClickListener(this), new LoginClickListener(this));
        } else {
            // Other failure codes: type 1, and code 10007 for any type, use showStatus; everything
            // else uses showListError.
            if(activity.eventRegistry.getRequestType() == 1) {
                activity.showStatus(Integer.valueOf(R.drawable.icon_load_failure), activity.getString(R.string.load_failure), activity.requestCallback, true);
                return;
            }
            if(message.arg2 == 10007) {
                activity.showStatus(Integer.valueOf(R.drawable.icon_load_failure), activity.getString(R.string.load_failure), activity.requestCallback, true);
                return;
            } else {
                activity.showListError(Integer.valueOf(R.drawable.icon_load_failure), activity.getString(R.string.load_failure), activity.requestCallback, true);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Message message) {
        // A null result object is ignored completely: no loading state is hidden and nothing is
        // shown.
        if(message.obj != null) {
            switch(activity.eventRegistry.getRequestType()) {
            default:
                break;

            case 2:
                activity.hideListLoading();
                // Type 2 expects code 10006 with an ObjectPair whose second element is the chapter
                // list. That list replaces activity.chapterList even when it is null or empty. The
                // adapter is refreshed only for a non-empty list; otherwise the no-data list error
                // is shown.
                if(message.arg2 == 10006 && (message.obj instanceof ObjectPair)) {
                    com.example.examda.module.newQuesBank.entitys.ObjectPair pair1 = (com.example.examda.module.newQuesBank.entitys.ObjectPair)message.obj;
                    activity.chapterList = (java.util.List)pair1.getSecond();
                    if(activity.chapterList != null && activity.chapterList.size() != 0) {
                        activity.chapterAdapter.refreshData();
                    } else {
                        activity.showListError(Integer.valueOf(R.drawable.icon_no_data), activity.getString(R.string.no_data), activity.requestCallback, false);
                    }
                } else {
                    activity.showListError(Integer.valueOf(R.drawable.icon_no_data), activity.getString(R.string.no_data), activity.requestCallback, false);
                }
                break;

            case 1:
            case 3:
                activity.hideLoading();
                // Types 1 and 3 expect code 10006 with a ChapterConditionEntity. Any other result
                // shows the no-data status.
                if(message.arg2 == 10006 && (message.obj instanceof ChapterConditionEntity)) {
                    ChapterConditionEntity chapterconditionentity = (ChapterConditionEntity)message.obj;
                    // classList is filled only once, so later type 3 responses keep the first
                    // class list while still rebuilding the years.
                    if(activity.classList == null) {
                        java.util.List list;
                        if(chapterconditionentity != null) {
                            list = chapterconditionentity.getClasses();
                        } else {
                            list = null;
                        }
                        activity.classList = list;
                    }
                    // With an empty class list nothing more happens: the years, the selection and
                    // the type 2 request are all skipped.
                    if(activity.classList != null && activity.classList.size() != 0) {
                        String s;
                        // A preselected categoryId other than null, "" or "0" is searched for
                        // among the classes and their children. Otherwise the first class is
                        // chosen, with its first child as the sub-category when it has children.
                        if(activity.categoryId != null && !activity.categoryId.equals("") && !activity.categoryId.equals("0")) {
                            // Find the preselected class among the top-level classes and their sub classes
                            int i = 0;
                            Iterator iterator = activity.classList.iterator();
                            s = "";
                            // If a top-level node matches, its first child's id, or "" when it has
                            // none, becomes the sub-category and the scan stops. If a child
                            // matches, the parent becomes the category and the child the
                            // sub-category, and categoryIndex is set to the parent's position; for
                            // example, a child of the second class gives 1. The inner break leaves
                            // only the child loop, so the scan goes on with categoryId now holding
                            // the parent's id. With no match at all, s stays "" and the label is
                            // cleared.
                            do {
                                if(!iterator.hasNext()) {
                                    break;
                                }
                                ChapterNode chapternode5 = (ChapterNode)iterator.next();
                                List<ChapterNode> children;
                                if(chapternode5.getChildren() != null && chapternode5.getChildren().size() > 0) {
                                    children = chapternode5.getChildren();
                                } else {
                                    children = null;
                                }
                                boolean flag1 = chapternode5.getId().equals(activity.categoryId);
                                if(flag1) {
                                    activity.subCategoryId = children != null ? children.get(0).getId() : "";
                                    String s3 = chapternode5.getName();
                                    activity.categoryName = s3;
                                    s = s3;
                                    break;
                                }
                                if(children != null) {
                                    Iterator iterator1 = children.iterator();
                                    while(iterator1.hasNext())  {
                                        ChapterNode chapternode6 = (ChapterNode)iterator1.next();
                                        boolean flag = chapternode6.getId().equals(activity.categoryId);
                                        if(flag) {
                                            activity.categoryId = chapternode5.getId();
                                            activity.categoryName = chapternode5.getName();
                                            activity.subCategoryId = chapternode6.getId();
                                            String s2 = chapternode6.getName();
                                            activity.subCategoryName = s2;
                                            s = s2;
                                            activity.categoryIndex = i;
                                            activity.subCategoryPosition = -1;
                                            break;
                                        }
                                    }
                                }
                                i++;
                            } while(true);
                        } else {
                            // With no preselection, categoryName is not set. The label shows the
                            // first child's name when the class has children, otherwise the class
                            // name.
                            ChapterNode chapternode = (ChapterNode)activity.classList.get(0);
                            s = chapternode.getName();
                            activity.categoryId = chapternode.getId();
                            if(chapternode.getChildren() != null && chapternode.getChildren().size() > 0) {
                                s = ((ChapterNode)chapternode.getChildren().get(0)).getName();
                                activity.subCategoryId = ((ChapterNode)chapternode.getChildren().get(0)).getId();
                            }
                        }
                        // yearList is reused across responses and rebuilt from getYearArr; the
                        // instanceof check also skips a null array. The first year becomes both
                        // the label and activity.year. With no years, the previous year value and
                        // label stay.
                        if(activity.yearList == null) {
                            activity.yearList = new ArrayList();
                        } else {
                            activity.yearList.clear();
                        }
                        if(chapterconditionentity.getYearArr() instanceof java.util.List) {
                            activity.yearList.addAll(chapterconditionentity.getYearArr());
                        }
                        if(activity.yearList.size() > 0) {
                            activity.yearText.setText((new StringBuilder()).append("").append(activity.yearList.get(0)).toString());
                            activity.year = (Integer)activity.yearList.get(0);
                        }
                        activity.classNameText.setText(s);
                        // Chains the type 2 request so the chapter list loads for the resolved
                        // selection and year.
                        activity.eventRegistry.request(2, activity.requestCallback);
                    }
                    break;
                } else {
                    activity.showStatus(Integer.valueOf(R.drawable.icon_no_data), activity.getString(R.string.no_data), activity.requestCallback, false);
                }
                break;
            }
        }
    }

    @Override
    public Message doRequest() {
        // Returns the request message for the current type, or null for any type other than 1, 2
        // and 3.
        switch(activity.eventRegistry.getRequestType()) {
        case 1:
        case 3:
            // classId falls back to the app's current class only when it is null or empty, so a
            // value set earlier persists.
            activity.classId = activity.classId != null && !activity.classId.equals("") ? activity.classId : activity.appState.getCurrentClass(activity.context).getClassId();
            // Type 3 loads the conditions of the selected sub class, or of its parent class
            if(activity.eventRegistry.getRequestType() == 3) {
                // Because classId is overwritten here, later type 1 and type 2 requests keep
                // reusing this sub-category or category id as classId.
                if(activity.subCategoryId != null && activity.subCategoryId.length() > 0)
                    activity.classId = activity.subCategoryId;
                else
                if(activity.categoryId != null && activity.categoryId.length() > 0)
                    activity.classId = activity.categoryId;
            }
            return (new ExamRequest()).getClassInfo(activity.context, activity.classId);
        case 2:
            // Null or empty ids become "0" before the call. The click listeners later treat a
            // sub-category of "0" as absent and send the category id instead.
            if(activity.subCategoryId == null || activity.subCategoryId.equals(""))
                activity.subCategoryId = "0";
            if(activity.categoryId == null || activity.categoryId.equals(""))
                activity.categoryId = "0";
            activity.classId = activity.classId != null && !activity.classId.equals("") ? activity.classId : activity.appState.getCurrentClass(activity.context).getClassId();
            // year is the value onSuccess or PopupItemClickListener set last; after a popup
            // selection it is 0.
            return (new ExamRequest()).getCategoryQuestions(activity.context, activity.classId, activity.categoryId, activity.subCategoryId, activity.year);
        default:
            return null;
        }
    }

    final NQ02_ChapterExerciseActivity activity;
}

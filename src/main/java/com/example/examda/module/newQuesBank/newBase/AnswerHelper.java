/*
 * Compares and tallies answers to exam questions, where each answer is a comma-separated string of
 * options. isAnswered decides whether a user answer counts at all: it must be non-null, non-empty
 * and not equal to the q_blank string resource. isAnswerEqual splits both strings into option
 * lists and treats them as equal when every user option appears in the standard answer and the
 * counts match, with getMissingAnswers supplying the extra options. The counting and filtering
 * methods pass lists of ExamDtoListBean through these checks, and the two type checks compare an
 * exam type code against constants of the base package's ExamTypeEnum.
 */
package com.example.examda.module.newQuesBank.newBase;

import android.annotation.SuppressLint;
import android.content.Context;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class AnswerHelper {

	/**
	 * Builds a fresh instance on every call; the class holds no fields, so instances share
	 * nothing.
	 */
	public static AnswerHelper getInstance() {
		return new AnswerHelper();
	}

	/**
	 * @param rightAns
	 *            标准答案
	 * @param UserInputAns
	 *            用户输入的答案
	 * @return 未作答时为 true，否则为答案是否一致
	 */
	public boolean isAnswerEqual(Context context, String rightAns,
			String UserInputAns) {
		boolean result = true;
		List<String> myRightAnswer;
		List<String> userAnswer;
		String[] ansChoice; // 存放答案
		String[] ans; // 存放用户选择结果
		String chooseStr;

		// Unanswered input short-circuits to true, so a blank question never counts as mismatched
		// here.
		if (isAnswered(context, UserInputAns)) {
			// The standard answer may use ", " or "," as separator, tried in that order, while the
			// user answer is split on "," only; e.g. standard "A, B" and user "A,B" both become
			// [A, B].
			if (rightAns != null && rightAns.contains(", ")) {
				ansChoice = rightAns.split(", ");
			} else if (rightAns != null && rightAns.contains(",")) {
				ansChoice = rightAns.split(",");
			} else {
				ansChoice = new String[] { rightAns };
			}
			chooseStr = UserInputAns;
			if (chooseStr != null && chooseStr.contains(",")) {
				ans = chooseStr.split(",");
			} else {
				ans = new String[] { chooseStr };
			}
			myRightAnswer = Arrays.asList(ansChoice);
			userAnswer = Arrays.asList(ans);

			// Order is ignored: standard "A,B" with user "B,A" finds no extra option and equal
			// sizes, giving true, while user "A" finds no extra option but sizes 1 and 2 differ,
			// giving false.
			if (getMissingAnswers(context, rightAns, UserInputAns).size() != 0) {
				result = false;
			} else {
				if (myRightAnswer.size() != userAnswer.size()) {
					result = false;
				}
			}

		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Returns, in the user's order, each user option the standard answer does not contain, so an
	 * empty list means no extra options rather than a complete answer. A null string becomes a
	 * one-element list holding null, which contains() still matches.
	 */
	public List<String> getMissingAnswers(Context context, String rightAns,
			String UserInputAns) {

		String[] ansChoice; // 存放答案
		String[] ans; // 存放用户选择结果
		String chooseStr;
		if (rightAns != null && rightAns.contains(", ")) {
			ansChoice = rightAns.split(", ");
		} else if (rightAns != null && rightAns.contains(",")) {
			ansChoice = rightAns.split(",");
		} else {
			ansChoice = new String[] { rightAns };
		}
		chooseStr = UserInputAns;
		if (chooseStr != null && chooseStr.contains(",")) {
			ans = chooseStr.split(",");
		} else {
			ans = new String[] { chooseStr };
		}
		List<String> myRightAnswer = Arrays.asList(ansChoice);
		List<String> userAnswer = Arrays.asList(ans);
		List<String> missing = new ArrayList<String>();
		for (String uA : userAnswer) {
			if (!myRightAnswer.contains(uA)) {
				missing.add(uA);
			}
		}
		return missing;
	}
	
	/**
	 * 返回去重后升序排列的字符串（用逗号隔开）
	 * 
	 * @param map
	 * @param key
	 * @return
	 */
	public String joinSortedUnique(Map<String, List<String>> map, String key) {
		String str = "";
		if (null != map && map.containsKey(key)) {
			List<String> temp = map.get(key);
			// Sorts the list stored in the map in place, so the caller's map is changed too.
			Collections.sort(temp);

			// Duplicates are dropped after sorting, keeping the first of each; e.g. [C, A, C]
			// becomes [A, C] and the result "A,C".
			List<String> t = new ArrayList<String>();
			for (String s : temp) {
				if (!t.contains(s))
					t.add(s);
			}
			for (String s : t) {
				str += s + ",";
			}
		}

		// Only the trailing comma is stripped; a null map, a missing key or an empty list yields
		// an empty string.
		return str.contains(",") ? str.substring(0, str.lastIndexOf(",")) : "";
	}

	//把用户答案为空白且与标准答案不同的题加入 wrongList
	public List<NQuestionDetailEntity.ExamDtoListBean> collectWrongAnswers(
			Context context, List<NQuestionDetailEntity.ExamDtoListBean> beans,
			List<NQuestionDetailEntity.ExamDtoListBean> wrongList) {
		// Appends to the caller's wrongList and returns that same list; a question is added only
		// when its user answer equals the q_blank string and its standard answer differs.
		if (beans != null && beans.size() != 0) {
			for (NQuestionDetailEntity.ExamDtoListBean temp : beans) {
				if (temp.getUserAnswer()!=null
						&& temp.getUserAnswer().equals(context.getString(R.string.q_blank))) {
					if (!temp.getAnswer().equals(temp.getUserAnswer())) {
						wrongList.add(temp);
					}
				}
			}
		}

		return wrongList;
	}

	public boolean isWrongAnswer(Context context, String userAnswer,
			String standerAnswer) {
		boolean result = false;
		// Empty, null and blank answers never count as wrong here; only a real answer whose
		// options differ from the standard answer's does.
		if (userAnswer != null && userAnswer.length() > 0) {
			if (!userAnswer.equals(context.getString(R.string.q_blank))) {
				// An exact string match settles it before the option-by-option comparison runs.
				if (!userAnswer.equals(standerAnswer) && !isAnswerEqual(context, standerAnswer, userAnswer)) {
					result = true;
				}
			}
		}
		return result;
	}

	public boolean isAnswered(Context context, String answer) {
		boolean result = false;
		if (answer != null && answer.length() > 0 && !answer.equals(context.getString(R.string.q_blank))) {
			result = true;
		}
		return result;
	}


	public int countAnswered(Context context, List<NQuestionDetailEntity.ExamDtoListBean> beans) {
		int i = 0;
		if (beans != null && beans.size() != 0) {
			for (NQuestionDetailEntity.ExamDtoListBean temp : beans) {
				if (isAnswered(context,temp.getUserAnswer())) {
					i++;
				}
			}
		}
		return i;
	}

	public int countCorrect(Context context, List<NQuestionDetailEntity.ExamDtoListBean> beans) {

		int i = 0;
		if (beans != null && beans.size() != 0) {
			for (NQuestionDetailEntity.ExamDtoListBean temp : beans) {
				if (isAnswered(context,temp.getUserAnswer())) {
					// A question counts as correct when its options match the standard answer or
					// its rightOrWrong flag is 1; unanswered questions are counted by neither this
					// method nor countWrong, so for one list countAnswered equals countCorrect
					// plus countWrong.
					if (isAnswerEqual(context,temp.getAnswer(), temp.getUserAnswer())
							|| temp.getRightOrWrong() == 1) {
						i++;
					}
				}
			}
		}
		return i;
	}

	public int countWrong(Context context, List<NQuestionDetailEntity.ExamDtoListBean> beans) {
		int i = 0;
		if (beans != null && beans.size() != 0) {
			for (NQuestionDetailEntity.ExamDtoListBean temp : beans) {
				if (isAnswered(context,temp.getUserAnswer())) {
					// Counted as wrong exactly when countCorrect does not count it, so no
					// question is counted in both countCorrect and countWrong.
					if (!(isAnswerEqual(context,temp.getAnswer(), temp.getUserAnswer())
							|| temp.getRightOrWrong() == 1)
							) {
						i++;
					}
				}
			}
		}
		return i;
	}

	// 考试类型是否为收藏或笔记
	public boolean isFavoriteType(boolean hasCollect, boolean hasNote,
			int examType) {
		// True when either flag is set or the type code equals one of two constants of the base
		// package's ExamTypeEnum.
		return hasCollect
				|| hasNote
				|| examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE
				|| examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.QNOTESEXAMTYPE.TYPEVALUE;
	}

	// 未作答或答错且题目 id 不为空的题
	public List<NQuestionDetailEntity.ExamDtoListBean> filterValidAnswers(
			Context context, AnswerHelper helper,
			List<NQuestionDetailEntity.ExamDtoListBean> beans) {
		List<NQuestionDetailEntity.ExamDtoListBean> list = new ArrayList<NQuestionDetailEntity.ExamDtoListBean>();
		if (null != beans && beans.size() != 0) {
			for (NQuestionDetailEntity.ExamDtoListBean temp : beans) {
				// By operator precedence this reads (answered and not wrong) or empty exam id, so
				// the kept questions are unanswered or wrongly answered and have a non-empty exam
				// id. The helper passed in runs the checks, not this instance.
				if (helper.isAnswered(context,temp.getUserAnswer())
						&& !helper.isWrongAnswer(context,temp.getUserAnswer(), temp.getAnswer())
						|| temp.getExamId().length() <= 0) {
					continue;
				}
				list.add(temp);
			}
		}
		return list;
	}


	public boolean isVipType(int examType) {
		// Matches six constants of the base package's ExamTypeEnum, not the enum in this package.
		return examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.VIPERRORQUES.TYPEVALUE
				|| examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.VIPHISTORYQUES.TYPEVALUE
				|| examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.VIPQUES.TYPEVALUE
				|| examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.VIPSPOTQUES.TYPEVALUE
				|| examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.VIPZHENTI.TYPEVALUE
				|| examType == com.example.examda.module.newQuesBank.base.ExamTypeEnum.VIPFAVQUES.TYPEVALUE;
	}
	//用户答案跟正确答案不符合的所有的题
	public List<NQuestionDetailEntity.ExamDtoListBean> collectUnmatched(Context context, List<NQuestionDetailEntity.ExamDtoListBean> beans) {

		// Null or empty input returns null rather than an empty list. Unanswered questions are
		// never collected, because isAnswerEqual treats them as equal.
		if (beans != null && beans.size() != 0) {
			List<NQuestionDetailEntity.ExamDtoListBean> wrongList = new ArrayList<NQuestionDetailEntity.ExamDtoListBean>();
			for (NQuestionDetailEntity.ExamDtoListBean temp : beans) {
				if (!isAnswerEqual(context, temp.getAnswer(),temp.getUserAnswer()) ) {
					wrongList.add(temp);
				}
			}
			return wrongList;

		}
		return null;
	}
	//未作答的题
	public List<NQuestionDetailEntity.ExamDtoListBean> collectUnanswered(Context context, List<NQuestionDetailEntity.ExamDtoListBean> beans) {

		// As in collectUnmatched, null or empty input returns null.
		if (beans != null && beans.size() != 0) {
			List<NQuestionDetailEntity.ExamDtoListBean> wrongList = new ArrayList<NQuestionDetailEntity.ExamDtoListBean>();
			for (NQuestionDetailEntity.ExamDtoListBean temp : beans) {
				if (!isAnswered(context,temp.getUserAnswer())) {
					wrongList.add(temp);
				}
			}
			return wrongList;

		}
		return null;
	}
}
